/*
 * Shows a grid of color buttons for choosing an order's style name. Button i in the flexbox maps
 * to entry i of colorList: entry 0 is the default color for the order status, and the rest follow
 * defaultSupportColors in order. setOrderStatusAndStyle builds colorList, paints the default
 * button's background for the status and marks the initial selection. Until it is called, a click
 * resolves to an empty string. A click clears every checkmark, marks the clicked button and
 * records its name, which getSelectedStyle returns.
 */
package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.welvador.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class OrderColorChooser extends LinearLayout {

    private Context context;
    private ArrayList<ImageButton> buttonList;
    private FlexboxLayout llChannelChooser;
    private ImageButton btnDefaultColor;
    private String[] defaultSupportColors = new String [] { "osapphireblue", "oblue", "ocyan", "ogreen", "oyellow", "oorange", "ored", "oluxuryred", "opurple" };
    private ArrayList<String> colorList;
    /**
     * Returned as-is until a click or a matching non-empty orgStyle replaces it.
     */
    private String selectedColorString = "ofreshgreen";
    private String orderStatus;
    private String orgStyle = "";

    public OrderColorChooser(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_ordercolorchooser, this, true);
        initUI();
    }

    public OrderColorChooser(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_ordercolorchooser, this, true);
        initUI();
    }

    /**
     * Gives ten entries, with the status default at index 0 ahead of the nine fixed colors.
     */
    private void initColorList() {
        colorList = new ArrayList<>();
        colorList.add(getDefaultColorByOrderStatus(orderStatus));
        for(int i = 0; i < defaultSupportColors.length; i++) {
            colorList.add(defaultSupportColors[i]);
        }
    }

    /**
     * Both arguments must be non-null, since equals is called on each of them.
     */
    public void setOrderStatusAndStyle(String orderStatus, String orgStyle) {
        this.orderStatus = orderStatus;
        this.orgStyle = orgStyle;
        initColorList();
        setDefaultColor();
        setDefaultSelectedPosition();
    }

    /**
     * With an empty orgStyle, only the first button is marked and selectedColorString keeps its
     * current value. Otherwise the style's position is looked up, for example "ored" gives 7 (the
     * default at 0, then osapphireblue at 1 through ored at 7). A style that is not in the list
     * falls back to 0.
     */
    private void setDefaultSelectedPosition() {
        if (orgStyle.equals("")) {
            buttonList.get(0).setImageResource(R.drawable.color_choosed);
        } else {
            int position = colorList.indexOf(orgStyle);
            if ((position == -1)) {
                position = 0;
            }
            buttonList.get(position).setImageResource(R.drawable.color_choosed);
            selectedColorString = colorList.get(position);
            Logger.d(colorList);
            Logger.d("setDefaultSelectedPosition：" + position + "," + selectedColorString);
        }
    }

    private void initUI() {
        llChannelChooser = (FlexboxLayout) findViewById(R.id.flex_order_color_chooser);
        btnDefaultColor = (ImageButton) findViewById(R.id.btnDefaultColor);
        initButtonList();
    }

    /**
     * The button order follows the flexbox child order, and every child is cast to ImageButton.
     */
    private void initButtonList() {
        buttonList = new ArrayList<>();
        for(int i = 0; i < llChannelChooser.getChildCount(); i++) {
            buttonList.add((ImageButton)llChannelChooser.getChildAt(i));
            llChannelChooser.getChildAt(i).setOnClickListener(clickListener);
        }
    }

    public void resetChooserStatus() {
        for(int i = 0; i < llChannelChooser.getChildCount(); i++) {
            ((ImageButton)llChannelChooser.getChildAt(i)).setImageDrawable(null);
        }
    }

    /**
     * Clearing every button first keeps the checkmark on only one button at a time.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            OrderColorChooser.this.resetChooserStatus();
            ((ImageButton)v).setImageResource(R.drawable.color_choosed);
            selectedColorString = getSelectedColorString(v);
            System.out.println(selectedColorString);
        }
    };

    /**
     * Matches by view id, so each button needs a distinct id. It returns an empty string when the
     * view is not a known button or colorList has not been built yet.
     */
    private String getSelectedColorString(View v) {
        for(int i = 0; i < buttonList.size(); i++) {
            if(v.getId() == buttonList.get(i).getId()) {
                if (colorList != null) {
                    return colorList.get(i);
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * "reserved" maps to ofreshgreen, "checkin" maps to ofreshorange, and every other status,
     * including unknown ones, maps to ogray.
     */
    private String getDefaultColorByOrderStatus(String orderStatus) {
        if (orderStatus.equals("reserved")) {
            return "ofreshgreen";
        } else if (orderStatus.equals("cancel")) {
            return "ogray";
        } else if (orderStatus.equals("checkin")) {
            return "ofreshorange";
        } else if (orderStatus.equals("checkout")) {
            return "ogray";
        } else if (orderStatus.equals("realcheckout")) {
            return "ogray";
        } else {
            return "ogray";
        }
    }

    /**
     * Uses the same status split as getDefaultColorByOrderStatus, but picks a background drawable
     * for the default button rather than a color name.
     */
    private void setDefaultColor() {
        int backgroundId;
        if (orderStatus.equals("reserved")) {
            // 预订
            backgroundId = R.drawable.bg_ofresh_green;
        } else if (orderStatus.equals("cancel")) {
            // 已取消
            backgroundId = R.drawable.bg_ogray;
        } else if (orderStatus.equals("checkin")) {
            // 入住
            backgroundId = R.drawable.bg_oorange;
        } else if (orderStatus.equals("checkout")) {
            // 已结帐
            backgroundId = R.drawable.bg_ogray;
        } else if (orderStatus.equals("realcheckout")) {
            // 已退房
            backgroundId = R.drawable.bg_ogray;
        } else {
            backgroundId = R.drawable.bg_ogray;
        }
        Logger.d("backgroundId:" + backgroundId);
        btnDefaultColor.setBackgroundResource(backgroundId);
    }

    public String getSelectedStyle() {
        return selectedColorString;
    }
}
