package com.welvador.nfunc.widget.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What SpringView shows above (header) or below (footer) its content while it is pulled: an
 * optional logo and a line of text that follows the pull state.
 */
public abstract class BaseHeader {
    public static final int PULL = 0, RELEASE = 1, WORKING = 2;
    private static final String[] TOP = {"下拉刷新", "释放立即刷新", "正在刷新..."};
    private static final String[] BOTTOM = {"上拉加载", "释放立即加载", "正在加载..."};

    protected final Context context;
    private final int logoRes;
    private final boolean showText;
    private View view;
    private TextView textView;

    protected BaseHeader(Context context, int logoRes, boolean showText) {
        this.context = context;
        this.logoRes = logoRes;
        this.showText = showText;
    }

    public View getView() {
        if (view == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            if (logoRes != 0) {
                ImageView logo = new ImageView(context);
                logo.setImageResource(logoRes);
                layout.addView(logo);
            }
            if (showText) {
                textView = new TextView(context);
                layout.addView(textView);
            }
            view = layout;
        }
        return view;
    }

    /** top: shown above the content (refresh) or below it (load more). */
    public void onState(boolean top, int state) {
        if (textView != null) textView.setText((top ? TOP : BOTTOM)[state]);
    }
}
