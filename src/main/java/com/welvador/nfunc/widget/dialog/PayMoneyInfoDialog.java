/*
 * Shows an order's payment breakdown in a dialog. The constructor stores the order entity.
 * onCreate inflates the layout and binds the close button. onStart then rebuilds the rows of
 * llDesc from the entity's finance lists each time the dialog appears: room-fee lines first, then
 * deposit lines (one TextView each), then one TextView holding every consumption entry.
 * setPayStatus supplies the bracketed status label that the row code colors. The close button
 * dismisses the dialog through onClick.
 */
package com.welvador.nfunc.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.dialog.BaseDialog;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

public class PayMoneyInfoDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Order whose finance lists feed the rows. It stays null with the theme-only constructor, and
     * then onStart adds nothing.
     */
    private OrderDetailEntity orderDetailEntity;
    /**
     * Context used to create the row TextViews; only the two-argument constructor sets it.
     */
    private Context context;
    private ImageButton ibClose;
    private LinearLayout llDesc;

    /**
     * Leaves the order and context unset, so the dialog shows an empty llDesc.
     */
    public PayMoneyInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    public PayMoneyInfoDialog(Context context, OrderDetailEntity orderDetailEntity) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.orderDetailEntity = orderDetailEntity;
    }

    /**
     * Same as show(). onCreate runs on the first show, and onStart runs on every show.
     */
    public void showDialog() {
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paymoneyinfo);

        // Must come after setContentView, because findViewById searches the inflated layout;
        // onStart relies on llDesc being bound here.
        initUI();
    }

    private void initUI() {
        ibClose = (ImageButton) findViewById(R.id.ibPayMoneyClose);
        llDesc = (LinearLayout) findViewById(R.id.llPayMoneyDesc);
        ibClose.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // Runs on every show. It removes the rows added earlier, then adds them to llDesc again.
        llDesc.removeAllViews();
        if (null != orderDetailEntity) {
            List<OrderDetailEntity.FinanceListEntity.ComsumeListEntity> comsumeList = orderDetailEntity.getFinanceList().getConsumeList();
            List<OrderDetailEntity.FinanceListEntity.RoomFeeListEntity> roomFeeList = orderDetailEntity.getFinanceList().getRoomFeeList();
            List<OrderDetailEntity.FinanceListEntity.DepositListEntity> depositList = orderDetailEntity.getFinanceList().getDepositList();

            // Each room-fee line reads scene name, ¥, formatted amount, then the pay type name in
            // brackets, followed by the status label.
            if (null != roomFeeList && roomFeeList.size() > 0) { // 房费
                for (OrderDetailEntity.FinanceListEntity.RoomFeeListEntity entity : roomFeeList) {
                    String des = "";
                    des += entity.getPaySceneName() + "¥" + TextUtils.formatNumber(Double.parseDouble(entity.getAmount()))
                            + "[" + entity.getPayTypeName() + "]";
                    // the pay status text starts here and gets the colored span
                    int end = des.length();
                    // Only the "shouyintai" pay type gets a non-empty label, so for other types
                    // des ends at end.
                    des += setPayStatus(entity.getPayTypeCode(), entity.getPayStatus());

                    TextView tv = new TextView(context);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(16);
                    tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    // The span from end to end + 5 covers the five-character labels "[已付款]",
                    // "[已关闭]" and "[待付款]". Status "1" passes #20C99C, status "3" passes #ff0000,
                    // and any other status passes #000000, always at size 16.
                    if (entity.getPayTypeCode().equals("shouyintai")) {
                        String color = entity.getPayStatus().equals("1") ? "#20C99C" :
                                (entity.getPayStatus().equals("3") ? "#ff0000" : "#000000");
                        TextUtils.setColorAndSizeSpan(tv, des, color, 16, end, end + 5);
                    } else {
                        tv.setText(des);
                    }
                    llDesc.addView(tv);
                }
            }

            if (null != depositList && depositList.size() > 0) { // 押金
                for (OrderDetailEntity.FinanceListEntity.DepositListEntity entity : depositList) {
                    String des = "";
                    des += entity.getPaySceneName() + "¥" + TextUtils.formatNumber(Double.parseDouble(entity.getAmount()))
                            + "[" + entity.getPayTypeName() + "]";
                    // Deposit lines use the same text layout and coloring as room-fee lines.
                    int end = des.length();
                    des += setPayStatus(entity.getPayTypeCode(), entity.getPayStatus());

                    TextView tv = new TextView(context);
                    tv.setTextSize(16);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    tv.setText(des);

                    if (entity.getPayTypeCode().equals("shouyintai")) {
                        if (entity.getPayTypeCode().equals("shouyintai")) {
                            String color = entity.getPayStatus().equals("1") ? "#20C99C" :
                                    (entity.getPayStatus().equals("3") ? "#ff0000" : "#000000");
                            TextUtils.setColorAndSizeSpan(tv, des, color, 16, end, end + 5);
                        }
                    } else {
                        tv.setText(des);
                    }
                    llDesc.addView(tv);
                }
            }

            String consumeDesc;
            // All consumption entries go into one string and one TextView, each appended directly
            // after the previous one as MM/DD H:M,¥amount[name].
            if (null != comsumeList && comsumeList.size() > 0) { // 消费
                consumeDesc = new String();
                for (OrderDetailEntity.FinanceListEntity.ComsumeListEntity entity : comsumeList) {
                    Calendar calendar = DateTimeUtils.getCalWithHour(entity.getCreateOn());
                    // Calendar.MONTH is zero-based, hence the + 1. Month and day below 10 get a
                    // leading zero, but hour and minute do not, so 7 March at 09:05 renders as
                    // "03/07 9:5,".
                    if (calendar.get(Calendar.MONTH) + 1 < 10) {
                        consumeDesc += "0";
                    }
                    consumeDesc += (calendar.get(Calendar.MONTH) + 1) + "/";
                    if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                        consumeDesc += "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    } else {
                        consumeDesc += calendar.get(Calendar.DAY_OF_MONTH);
                    }

                    consumeDesc += " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ",";
                    consumeDesc += "¥" + TextUtils.formatNumber(Double.parseDouble(entity.getAmount()))
                            + "[" + entity.getSubConsumeName() + "]";
                }

                TextView tv = new TextView(context);
                tv.setTextSize(16);
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv.setText(consumeDesc);
                llDesc.addView(tv);
            }
        }
    }

    /**
     * Returns the bracketed label appended to a line. Any type other than "shouyintai", or any
     * status other than "1", "2" or "3", yields an empty string. Both arguments must be non-null
     * because equals is called on them.
     */
    private String setPayStatus(String payTypeCode, String payStatus) {
        if (payTypeCode.equals("shouyintai")) {
            if (payStatus.equals("1")) {
                return "[已付款]";
            } else if (payStatus.equals("2")) {
                return "[已关闭]";
            } else if (payStatus.equals("3")) {
                return "[待付款]";
            }
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // Only the close button registers this listener, so any other id is ignored.
        switch (view.getId()) {
            case R.id.ibPayMoneyClose:
                dismiss();
                break;
        }
    }
}
