/*
 * Shows what an order still owes: the total of room price and other consumption, the pending
 * amount, the consumption total and one row per consumption entry. Callers pass the figures
 * through showWith, which stores them in fields and calls show(); onStart then writes them into
 * the views on every show. With isCheckout true the dialog is titled 其他消费 and hides the total,
 * pending and divider views, leaving only consumption.
 */
package com.welvador.nfunc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.utils.OtherUtils;

import java.util.List;

public class DialogNotPayDetail extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageButton ivCloseBtn;

    /**
     * These fields hold the values from the last showWith call; notPay is text that is shown
     * unformatted.
     */
    double orderPrice = 0;//订单价格
    String notPay = "";//待付金额
    double consumePrice = 0;//其他消费总价
    private TextView tvConsumePrice;
    private TextView tvNotPayPrice;
    private TextView tvTotalPrice;
    private LinearLayout llConsume;
    private List<OrderInfo.OrderDetail.AccountBean.ConsumeBean> consume;
    private boolean isCheckout;
    private TextView tvTitle;
    private TextView tvLine;

    public DialogNotPayDetail(Context context) {
        super(context, R.style.dialogStyle2);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notpaydetail);

        initUI();

    }

    private void initUI() {
        ivCloseBtn = findViewById(R.id.ivCloseBtn);
        ivCloseBtn.setOnClickListener(this);
        tvConsumePrice = findViewById(R.id.dialog_nopay_consumeprice);
        tvNotPayPrice = findViewById(R.id.dialog_nopay_notpayprice);
        tvTotalPrice = findViewById(R.id.dialog_nopay_totalprice);
        llConsume = findViewById(R.id.dialog_nopay_consumelist);
        tvTitle = findViewById(R.id.dialog_nopay_title);
        tvLine = findViewById(R.id.dialog_nopay_line);

        tvTitle.setText("待付款");
        // initUI runs from onCreate, which happens only on the first show of an instance. onStart
        // applies the isCheckout value from later showWith calls to these views again.
        if (isCheckout){
            tvLine.setVisibility(View.GONE);
            tvTitle.setText("其他消费");
            tvTotalPrice.setVisibility(View.GONE);
            tvNotPayPrice.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The total adds both prices before formatting; for example, 200 and 35.5 pass 235.5 to
        // formatTwoDecimal.
        tvTotalPrice.setText("房费及其他消费总计：¥" + OtherUtils.formatTwoDecimal(orderPrice + consumePrice));
        tvNotPayPrice.setText("待收金额：¥" + notPay);
        tvConsumePrice.setText("其他消费总计："+ "¥" + OtherUtils.formatTwoDecimal(consumePrice));
        tvTitle.setText(isCheckout ? "其他消费" : "待付款");
        int checkoutVisibility = isCheckout ? View.GONE : View.VISIBLE;
        tvLine.setVisibility(checkoutVisibility);
        tvTotalPrice.setVisibility(checkoutVisibility);
        tvNotPayPrice.setVisibility(checkoutVisibility);
        // Clearing first keeps rows from piling up when the same dialog is shown again.
        llConsume.removeAllViews();


        // A null or empty list leaves the consumption area empty; -1 and -2 are MATCH_PARENT width
        // and WRAP_CONTENT height.
        if (consume != null && consume.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            for (int i = 0; i < consume.size(); i++) {
                OrderInfo.OrderDetail.AccountBean.ConsumeBean consumeBean = consume.get(i);
                TextView textView = new TextView(context);
                // Each row shows date, amount and name; the amount is text that Double.valueOf
                // must parse as a number.
                textView.setText(consumeBean.getDate() + " , ¥" + OtherUtils.formatTwoDecimal(Double.valueOf(consumeBean.getAmount())) + "[" + consumeBean.getConsumename1() + "]");
                llConsume.addView(textView, params);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCloseBtn:
                this.dismiss();
                break;
            default:
        }
    }

    /**
     * The fields are set before show() because onStart, which runs during show, reads them.
     */
    public void showWith(double orderPrice, String notPay,List<OrderInfo.OrderDetail.AccountBean.ConsumeBean> consume
    , double consumePrice,boolean isCheckout) {
        this.orderPrice = orderPrice;
        this.notPay = notPay;
        this.isCheckout = isCheckout;
        this.consumePrice = consumePrice;
        this.consume = consume;
        this.show();
    }

}
