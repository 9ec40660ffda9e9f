/*
 * A top navigation bar with a left image button, a title, a right image button and a divider line,
 * which every constructor inflates from a shared layout. Taps on either button are routed by view
 * id to an optional NaviBarClickedListener. Callers can change the button images, the title text
 * and color, the background color, the line's visibility and which buttons are shown.
 */
package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvador.R;

public class MiotNaviBar extends RelativeLayout {

    /**
     * Selectors for hideButton and showButton; any value other than LEFT_BTN acts on the right
     * button.
     */
    public static final int LEFT_BTN = 0;
    public static final int RIGHT_BTN = 1;
    private ImageView ivNaviLeft;
    private ImageView ivNaviRight;
    private TextView tvNaviTitle;
    private View topnaviLine;
    private RelativeLayout relativeLayout;

    private NaviBarClickedListener mNaviBarClickedListener;

    public void setNaviOnClickedListener(NaviBarClickedListener mNaviBarClickedListener) {
        this.mNaviBarClickedListener = mNaviBarClickedListener;
    }

    public MiotNaviBar(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_common_navibar, this);
        this.initUI();
    }

    public MiotNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_common_navibar, this);
        this.initUI();
    }

    public MiotNaviBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_common_navibar, this);
        this.initUI();
    }

    /**
     * Takes a color value, not a drawable resource id, because it is passed to setBackgroundColor.
     */
    public void setMyBackground(int res) {
        relativeLayout.setBackgroundColor(res);
    }

    /**
     * Hiding uses GONE, so the line stops taking layout space.
     */
    public void setLineVisibility(boolean res) {
        if (res) {
            topnaviLine.setVisibility(VISIBLE);
        } else {
            topnaviLine.setVisibility(GONE);
        }
    }

    /**
     * Assigned as a field initializer, so it is already set when the constructors call initUI
     * after super returns; while no listener is set, taps are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNaviBarClickedListener != null) {
                switch (v.getId()) {
                    case R.id.ivNavLeft:
                        mNaviBarClickedListener.onClickedLeftBtn();
                        break;
                    case R.id.tvNavRight:
                        mNaviBarClickedListener.onClickedRightBtn();
                        break;
                }
            }
        }
    };

    private void initUI() {
        ivNaviLeft = (ImageView) findViewById(R.id.ivNavLeft);
        tvNaviTitle = (TextView) findViewById(R.id.tvNavTitle);
        // The right button is an ImageView even though its id has a text prefix; clickListener
        // matches the same id.
        ivNaviRight = (ImageView) findViewById(R.id.tvNavRight);
        relativeLayout = (RelativeLayout) findViewById(R.id.topRelativeLayout);
        topnaviLine = findViewById(R.id.topnaviLine);
        ivNaviLeft.setOnClickListener(clickListener);
        ivNaviRight.setOnClickListener(clickListener);
    }

    public void setLeftBtnImage(int res) {
        ivNaviLeft.setImageResource(res);
    }

    public void setRightBtnImage(int res) {
        ivNaviRight.setImageResource(res);
    }

    public void setRightBtnTextAndLeftDrawable(String text, int leftDrawableRes, int rightDrawableRes) {
    }

    public void setNaviTitle(String res) {
        tvNaviTitle.setText(res);
    }

    /**
     * Uses GONE, so the hidden button gives up its layout space.
     */
    public void hideButton(int button) {
        if (button == LEFT_BTN) {
            this.ivNaviLeft.setVisibility(GONE);
        } else {
            this.ivNaviRight.setVisibility(GONE);
        }
    }

    /**
     * Follows the same selector rule as hideButton and restores VISIBLE.
     */
    public void showButton(int button){
            if(button==LEFT_BTN){
                this.ivNaviLeft.setVisibility(VISIBLE);
            }else{
                this.ivNaviRight.setVisibility(VISIBLE);
            }
    }

    public void setNaviTitle(String res, int color) {
        tvNaviTitle.setText(res);
        tvNaviTitle.setTextColor(color);
    }

    /**
     * Both callbacks are called only from clickListener, on the main thread that delivers the
     * taps.
     */
    public interface NaviBarClickedListener {
        public void onClickedLeftBtn();

        public void onClickedRightBtn();
    }

}
