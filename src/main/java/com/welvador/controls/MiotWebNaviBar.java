/*
 * A navigation bar for web pages with left, right and close image buttons plus a title, which
 * every constructor inflates from its own layout. Each button's tap is routed by view id to the
 * matching callback of an optional NaviBarClickedListener. Callers can set the button images, the
 * title text and color, the background color and the visibility of each button.
 */
package com.welvador.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvador.R;

public class MiotWebNaviBar extends RelativeLayout {

    /**
     * Selectors for hideButton and showButton: LEFT_BTN and RIGHT_BTN pick those buttons, and any
     * other value, CLOSE_BTN included, picks the close button.
     */
    public static final int LEFT_BTN = 0;
    public static final int RIGHT_BTN = 1;
    public static final int CLOSE_BTN = 2;

    private ImageView ivNaviLeft;
    private TextView tvNaviTitle;
    private ImageView ivNaviRight;
    private ImageView ivNaviClose;
    private RelativeLayout relativeLayout;
    private Activity mActivity;

    private boolean canBack = false;

    private WebView mWebView;

    /**
     * Stays null until setNaviOnClickedListener is called; until then clickListener drops every
     * tap.
     */
    private NaviBarClickedListener mNaviBarClickedListener;

    public MiotWebNaviBar(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_common_webnavibar, this);
        this.initUI();
    }

    public MiotWebNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_common_webnavibar, this);
        this.initUI();
    }

    public MiotWebNaviBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_common_webnavibar, this);
        this.initUI();
    }

    public void setNaviOnClickedListener(NaviBarClickedListener naviBarClickedListener) {
        this.mNaviBarClickedListener = naviBarClickedListener;
    }

    /**
     * Takes a color value passed to setBackgroundColor, not a resource id.
     */
    public void setMyBackground(int res) {
        relativeLayout.setBackgroundColor(res);
    }

    /**
     * Assigned as a field initializer, before the constructor body calls initUI, so all three
     * buttons get a non-null click listener from the start.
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
                    case R.id.ivNavClose:
                        mNaviBarClickedListener.onClickedCloseBtn();
                        break;
                }
            }
        }
    };

    private void initUI() {
        ivNaviLeft = (ImageView) findViewById(R.id.ivNavLeft);
        tvNaviTitle = (TextView) findViewById(R.id.tvNavTitle);
        // The right button is looked up by the same id that clickListener matches for the
        // right-button callback.
        ivNaviRight = (ImageView) findViewById(R.id.tvNavRight);
        ivNaviClose = (ImageView) findViewById(R.id.ivNavClose);
        relativeLayout = (RelativeLayout) findViewById(R.id.topRelativeLayout);
        ivNaviLeft.setOnClickListener(clickListener);
        ivNaviRight.setOnClickListener(clickListener);
        ivNaviClose.setOnClickListener(clickListener);
    }

    public void setLeftBtnImage(int res) {
        ivNaviLeft.setImageResource(res);
    }

    public void setRightBtnImage(int res) {
        ivNaviRight.setImageResource(res);
    }

    public void setNaviTitle(String res) {
        tvNaviTitle.setText(res);
    }

    /**
     * The left and close buttons use GONE and give up their layout space, while the right button
     * uses INVISIBLE and keeps its space in the layout.
     */
    public void hideButton(int button) {
        if (button == LEFT_BTN) {
            this.ivNaviLeft.setVisibility(GONE);
        } else if (button == RIGHT_BTN){
            this.ivNaviRight.setVisibility(INVISIBLE);
        } else {
            this.ivNaviClose.setVisibility(GONE);
        }
    }

    /**
     * Follows hideButton's selector rules and restores VISIBLE for whichever button it picks.
     */
    public void showButton(int button) {
        if (button == LEFT_BTN) {
            this.ivNaviLeft.setVisibility(VISIBLE);
        } else if (button == RIGHT_BTN){
            this.ivNaviRight.setVisibility(VISIBLE);
        } else {
            this.ivNaviClose.setVisibility(VISIBLE);
        }
    }

    public void setNaviTitle(String res, int color) {
        tvNaviTitle.setText(res);
        tvNaviTitle.setTextColor(color);
    }

    /**
     * Implementers must provide all three callbacks; each one is called only from clickListener.
     */
    public interface NaviBarClickedListener {
        public void onClickedLeftBtn();
        public void onClickedRightBtn();
        public void onClickedCloseBtn();
    }

}
