/*
 * Shows one square swatch button per configured color in a flex layout and tracks the selected
 * one. init loads the color list and builds buttons whose tag is their list index, then marks
 * selectedIndex; a tap clears all marks and marks the tapped button. setColorByStyle may prepend a
 * legacy entry and rebuilds the buttons so colorList and buttonList indexes match, and getStyle
 * returns the selected entry's value.
 */
package com.welvador.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.welvador.R;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.Utils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ColorChooserV2 extends LinearLayout {
    private Context context;
    private List<LoginEntity.ColorConfigEntity> colorList;
    private FlexboxLayout flChannelChooser;
    private ArrayList<ImageButton> buttonList;
    /**
     * Shared index into colorList and buttonList; the list must be non-empty, as init marks this
     * index straight away.
     */
    private int selectedIndex = 0;

    public ColorChooserV2(Context context) {
        super(context);
        init(context);

    }

    public ColorChooserV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ColorChooserV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        colorList = SPUtils.getColorConfigList();

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_color_chooser_v2, this, true);
        flChannelChooser = findViewById(R.id.fl_color_chooser);

        generateButtonList();
        judgeSelectedColor();
    }

    private void generateButtonList() {

        buttonList = new ArrayList<>();
        for (int i = 0; i < colorList.size(); i++) {
            LoginEntity.ColorConfigEntity colorConfigEntity= colorList.get(i);
            Logger.d("color:"+colorConfigEntity.getColor());
            ImageButton imageButton = new ImageButton(context);
            // Each swatch is 24dp square with 16dp left and top margins; Color.parseColor throws
            // if an entry's color string cannot be parsed.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(Utils.dp2px(context, 24), Utils.dp2px(context, 24));
            layoutParams.setMargins(Utils.dp2px(context, 16), Utils.dp2px(context, 16), 0, 0);
            imageButton.setLayoutParams(layoutParams);
            imageButton.setTag(i);
            imageButton.setBackgroundColor(Color.parseColor(colorConfigEntity.getColor()));
            imageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    resetColor();
                    // The tag set when the button was built is its index in colorList.
                    int tag = (int) view.getTag();
                    selectedIndex = tag;
                    judgeSelectedColor();
                }
            });
            buttonList.add(imageButton);
            flChannelChooser.addView(imageButton);
        }
    }

    public void setColorByStyle(String styleName) {

        // The buttons are rebuilt after addOldColor because inserting at index 0 shifts every
        // index. Example: [red, blue] with "ogray" becomes [ogray, red, blue] and the loop picks
        // 0. An unmatched, unknown name leaves selectedIndex as it was.
        addOldColor(styleName);
        buttonList.clear();
        flChannelChooser.removeAllViews();
        generateButtonList();
        resetColor();
        for (int i = 0; i < colorList.size(); i++) {
            LoginEntity.ColorConfigEntity colorConfigEntity = colorList.get(i);
            if (styleName.equals(colorConfigEntity.getValue())) {
                selectedIndex = i;
            }
        }

        judgeSelectedColor();
    }

    private void addOldColor(String styleName) {
        // Returns early when an entry already has this value; otherwise only the three legacy
        // names insert an entry at the front, each with black font color, and any other name
        // changes nothing.
        for (LoginEntity.ColorConfigEntity entity : colorList) {
            if (styleName.equals(entity.getValue())) {
                return;
            }
        }
        LoginEntity.ColorConfigEntity coloroldgray= new LoginEntity.ColorConfigEntity();
        if (styleName.equals("ogray")){
            coloroldgray.setColor("#cccccc");
            coloroldgray.setFontColor("black");
            coloroldgray.setLabel("00");
            coloroldgray.setValue("ogray");
            colorList.add(0,coloroldgray);
        } else if (styleName.equals("ofreshorange")) {
            coloroldgray.setColor("#fea406");
            coloroldgray.setFontColor("black");
            coloroldgray.setLabel("00");
            coloroldgray.setValue("ofreshorange");
            colorList.add(0,coloroldgray);
        } else if (styleName.equals("oldgreen")) {
            coloroldgray.setColor("#00c3a4");
            coloroldgray.setFontColor("black");
            coloroldgray.setLabel("00");
            coloroldgray.setValue("oldgreen");
            colorList.add(0,coloroldgray);

        }
    }

    public String getStyle() {
        // Throws if selectedIndex is outside colorList.
        String style = colorList.get(selectedIndex).getValue();
        return style;
    }

    private void resetColor() {
        for (ImageButton imageButton : buttonList) {
            imageButton.setImageDrawable(null);
        }
    }

    private void judgeSelectedColor() {
        // A font color of "black" chooses one check drawable; any other value chooses the other.
        if (colorList.get(selectedIndex).getFontColor().equals("black")) {
            buttonList.get(selectedIndex).setImageResource(R.drawable.color_choose_black);
        }else {
            buttonList.get(selectedIndex).setImageResource(R.drawable.color_choosed);
        }
    }

}
