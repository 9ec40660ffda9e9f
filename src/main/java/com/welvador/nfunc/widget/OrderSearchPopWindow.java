/*
 * Builds its content in code: a white panel with the inn name, two rows of choice buttons and a
 * confirm button, above a shade that fills the rest of the full-screen popup. The fields type and
 * status hold the current choice. Tapping a choice button writes its code into one of them and
 * re-marks that row, and the confirm button reads both. The constructor dims the activity window;
 * to undo that, the caller calls backgroundAlpha with 1.
 */
package com.welvador.nfunc.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The order list's filter: the inn (tap to choose another), order status and order type. The
 * current type and status come in marked; "确定" hands the chosen pair to onSearch, a tap on the
 * shaded area below asks onHidePoP. The window behind is dimmed while it shows.
 */
public class OrderSearchPopWindow extends PopupWindow {

    /**
     * Callbacks to the screen that opens the popup: onSearch receives the chosen type and status
     * codes, onHidePoP is called when the shade is tapped, and showInn when the inn name is
     * tapped.
     */
    public interface OnButtonClickListener {
        void onSearch(String type, String status);

        void onHidePoP();

        void showInn();
    }

    /** Status codes as the order list sends and shows them (OrderAdapter's labels). */
    private static final String[][] STATUS = {{"全部", "all"}, {"已预订", "reserved"}, {"已入住", "checkin"},
            {"已退房", "checkout"}, {"待确认", "need_confirm"}, {"已确认", "has_confirm"}, {"已支付", "has_payed"},
            {"已拒绝", "has_reject"}, {"交易关闭", "close_order"}, {"已删除", "delete"}};
    /** Order types: all, or hour rooms ("hour_room", as the order detail request names them). */
    private static final String[][] TYPE = {{"全部", ""}, {"时租房", "hour_room"}};

    /**
     * These hold the codes currently chosen, each one the second element of a TYPE or STATUS row.
     * The choice buttons write them and the confirm button reads them.
     */
    private String type;
    private String status;

    public OrderSearchPopWindow(final Activity activity, String innName, String type, String status, final OnButtonClickListener listener) {
        super(activity);
        // A null argument becomes the code of the "全部" row ("" for type, "all" for status). This
        // way a row is marked from the start, and mark always has a non-null code to call equals
        // on.
        this.type = type == null ? "" : type;
        this.status = status == null ? "all" : status;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // 12dp in pixels.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);

        TextView tvInn = new TextView(activity);
        tvInn.setText(innName);
        tvInn.setTextColor(Color.parseColor("#333333"));
        tvInn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be given.
                listener.showInn();
            }
        });
        panel.addView(tvInn);
        panel.addView(choices(activity, "订单状态", STATUS, true));
        panel.addView(choices(activity, "订单类型", TYPE, false));

        Button btnOk = new Button(activity);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the codes chosen when the button is tapped, not the ones passed to the
                // constructor.
                listener.onSearch(OrderSearchPopWindow.this.type, OrderSearchPopWindow.this.status);
            }
        });
        panel.addView(btnOk);
        root.addView(panel);

        View shade = new View(activity);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHidePoP();
            }
        });
        // Height 0 with weight 1 makes the shade take all the height the panel leaves, so any tap
        // below the panel reaches onHidePoP.
        root.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the activity behind the popup to half opacity.
        backgroundAlpha(activity, 0.5f);
    }

    /** A title and one button per choice; the chosen one is green. */
    private View choices(Activity activity, String title, final String[][] items, final boolean isStatus) {
        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        group.addView(tvTitle);
        // FlowLayout wraps the buttons into rows. They are added directly, so FlowLayout's own tag
        // styling and tag listener are not used here.
        final FlowLayout flow = new FlowLayout(activity, null);
        for (final String[] item : items) {
            TextView tv = new TextView(activity);
            tv.setText(item[0]);
            // The tag holds the code that mark compares against; the visible label is the first
            // element.
            tv.setTag(item[1]);
            // This padding is in raw pixels, not dp.
            tv.setPadding(16, 8, 16, 8);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isStatus decides which of the two fields this row writes.
                    if (isStatus) {
                        status = item[1];
                    } else {
                        type = item[1];
                    }
                    mark(flow, item[1]);
                }
            });
            flow.addView(tv);
        }
        // Marks the initial choice when the row is built. A code that matches no row in the table
        // leaves every button in the row unmarked.
        mark(flow, isStatus ? status : type);
        group.addView(flow);
        return group;
    }

    private void mark(FlowLayout flow, String code) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            // The cast holds because choices adds only TextViews to the flow.
            TextView tv = (TextView) flow.getChildAt(i);
            // The chosen code is the receiver of equals, so it must not be null. Since each row's
            // codes are distinct, at most one button in a row is marked.
            boolean on = code.equals(tv.getTag());
            tv.setBackgroundColor(on ? Color.parseColor("#00976F") : Color.parseColor("#EEEEEE"));
            tv.setTextColor(on ? Color.WHITE : Color.parseColor("#333333"));
        }
    }

    /** Sets the activity window's alpha: below 1 dims it behind the popup, 1 restores it. */
    public void backgroundAlpha(Activity activity, float alpha) {
        // This changes the attributes of the activity's window, not the popup's.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
