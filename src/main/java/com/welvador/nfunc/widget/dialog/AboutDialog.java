/*
 * A dialog that summarises an order. The four-argument constructor keeps a whole-building flag,
 * the sub-order list and a total price. onCreate inflates the layout and binds the views. Every
 * onStart clears and rebuilds the content: a whole-building booking gets one summary line from the
 * first entry; otherwise each sub-order gets a TextView with room, check-in date, nights, price
 * and any checkout time, followed by a total line. The close button dismisses the dialog.
 */
package com.welvador.nfunc.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.dialog.BaseDialog;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.utils.DateTimeUtils;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

public class AboutDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private ImageButton ibClose;
    private LinearLayout llOrderContainer;
    private List<OrderDetailEntity.OrderListEntity.SubOrdersEntity> entities;
    private TextView tvDesc;
    private String totalPrice;
    private boolean isBookAllRoom = false;

    /**
     * This constructor leaves context, entities and totalPrice unassigned, and onStart reads them;
     * the four-argument constructor is the one that sets them.
     */
    public AboutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The list is kept by reference, and the theme is always R.style.dialogStyle.
     */
    public AboutDialog(boolean isBookAllRoom, Context context, List<OrderDetailEntity.OrderListEntity.SubOrdersEntity> list, String totalPrice) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.entities = list;
        this.totalPrice = totalPrice;
        this.isBookAllRoom = isBookAllRoom;
    }


    /**
     * The first show() runs onCreate and then onStart; later shows run onStart again.
     */
    public void showDialog() {
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUI can look up views.
        setContentView(R.layout.dialog_aboutorder);
        initUI();
    }

    private void initUI() {
        ibClose = (ImageButton) findViewById(R.id.ibAboutOrderClose);
        llOrderContainer = (LinearLayout) findViewById(R.id.llAboutOrderContent);
        tvDesc = (TextView) findViewById(R.id.tvAboutOrderDesc);
        ibClose.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing first stops rows from piling up when the dialog is shown again.
        llOrderContainer.removeAllViews();
        if (isBookAllRoom) {
            // Only the first entry's total and room count are used; an empty list leaves the
            // description text as it was.
            if (entities.size() > 0) {
                tvDesc.setText("包栋订单：订单总额¥" + entities.get(0).getTotalPrice() + "," + entities.get(0).getRoomNum() + "间房");
            }
        } else {
            for (int i = 0; i < entities.size(); i++) {
                OrderDetailEntity.OrderListEntity.SubOrdersEntity entity = entities.get(i);
                TextView t = new TextView(context);
                StringBuilder sb = new StringBuilder();
                sb.append(entity.getRoomName() + ",");
                Calendar cal = DateTimeUtils.getCal(entity.getCheckinDate());
                Logger.d(cal.get(Calendar.MONTH) + 1);
                // Calendar.MONTH counts from 0, hence +1, and the month and day are padded to two
                // digits by hand; 5 March becomes "03/05".
                if (cal.get(Calendar.MONTH) + 1 < 10) {
                    sb.append("0");
                    sb.append((cal.get(Calendar.MONTH)) + 1);
                    sb.append("/");
                } else {
                    sb.append((cal.get(Calendar.MONTH)) + 1);
                    sb.append("/");
                }
                if (cal.get(Calendar.DATE) < 10) {
                    sb.append("0" + cal.get(Calendar.DATE));
                } else {
                    sb.append(cal.get(Calendar.DATE));
                }
                // A row reads like "RoomName,03/05入住,2晚,¥300".
                sb.append("入住," + entity.getNights() + "晚," + "¥" + entity.getTotalPrice());

                if (entity.getOrderStatus().equals("checkout")) {//已退房
                    sb.append("[已退房 ");
                    // The checkout moment is parsed with its hour and appended as "[已退房 MM/dd
                    // HH:mm]"; 1 December at 9:07 gives "[已退房 12/01 09:07]".
                    cal = DateTimeUtils.getCalWithHour(entity.getCheckoutOn());
                    if (cal.get(Calendar.MONTH) + 1 < 10) {
                        sb.append("0");
                        sb.append((cal.get(Calendar.MONTH)) + 1);
                        sb.append("/");
                    } else {
                        sb.append((cal.get(Calendar.MONTH)) + 1);
                        sb.append("/");
                    }
                    if (cal.get(Calendar.DATE) < 10) {
                        sb.append("0" + cal.get(Calendar.DATE));
                    } else {
                        sb.append(cal.get(Calendar.DATE));
                    }
                    sb.append(" ");
                    if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
                        sb.append("0");
                    }
                    sb.append(cal.get(Calendar.HOUR_OF_DAY) + ":");
                    if (cal.get(Calendar.MINUTE) < 10) {
                        sb.append("0");
                    }
                    sb.append(cal.get(Calendar.MINUTE) + "]");
                }
                t.setText("" + sb.toString());
                t.setTextColor(Color.BLACK);
                // Each row is added with match-parent width and height.
                llOrderContainer.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            }
            // The total line uses the price passed in and counts one room per sub-order.
            tvDesc.setText("订单总额¥" + totalPrice + "," + entities.size() + "间房");

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button registers this listener, so only its id is handled.
        if (id == R.id.ibAboutOrderClose) {
            this.dismiss();
        }
    }
}
