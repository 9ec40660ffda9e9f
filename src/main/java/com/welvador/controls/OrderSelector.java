/*
 * Shows a tappable row with a check icon and a text label, used to select one sub-order.
 * isSelected tracks the icon state. A tap flips it and tells the listener that the stored
 * sonOrderId was selected or unselected. initButtonStatus sets the starting state without telling
 * the listener, while setButtonStatus sets it and does tell the listener. The listener is called
 * without a null check, so it must be set before any tap or setButtonStatus call.
 */
package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.R;

public class OrderSelector extends LinearLayout {

    private Context context;
    private boolean isSelected = false;
    private boolean isCanOpeator = true;
    private OrderSelectorListener orderSelectorListener;
    private ImageView ivOrderSelector;
    private TextView tvOrderSelector;
    private String sonOrderId;

    public OrderSelector(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_orderselector, this);
        this.context = context;
        initUI();
    }

    public OrderSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_orderselector, this);
        this.context = context;
        initUI();
    }

    private void initUI() {
        ivOrderSelector = (ImageView) findViewById(R.id.ivOrderSelector);
        tvOrderSelector = (TextView) findViewById(R.id.tvOrderSelector);
        setOnClickListener(clickListener);
    }

    public void setOrderInfo(String orderInfo) {
        tvOrderSelector.setText(orderInfo);
    }

    /**
     * The flag is negated because the helper takes the state to flip from. For example, status
     * true passes false, which results in the checked icon, isSelected true and a call to
     * OnSelectedOrder.
     */
    public void setButtonStatus(boolean status) {
        setSelectButtonBackground(!status);
    }

    /**
     * Same negation as setButtonStatus, but through the helper that does not notify the listener.
     */
    public void initButtonStatus(boolean status) {
        setInitSelectButtonBackground(!status);
    }

    /**
     * Passing the current isSelected makes each tap toggle the state: a checked row becomes
     * unchecked and reports OnUnSelectedOrder.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setSelectButtonBackground(isSelected);
        }
    };

    private void setInitSelectButtonBackground(boolean isSelected) {
        if (isSelected) {
            ivOrderSelector.setImageResource(R.drawable.icon_orderselect_unchecked);
            this.isSelected = false;
        } else {
            ivOrderSelector.setImageResource(R.drawable.icon_orderselect_checked);
            this.isSelected = true;
        }
    }

    private void setSelectButtonBackground(boolean isSelected) {
        if (isSelected) {
            ivOrderSelector.setImageResource(R.drawable.icon_orderselect_unchecked);
            this.isSelected = false;
            orderSelectorListener.OnUnSelectedOrder(sonOrderId);

        } else {
            ivOrderSelector.setImageResource(R.drawable.icon_orderselect_checked);
            this.isSelected = true;
            orderSelectorListener.OnSelectedOrder(sonOrderId);
        }
    }

    /**
     * Shows the checkout icon in place of the check mark and disables the row, so taps are no
     * longer delivered to the click listener.
     */
    public void hideSelectWithOrder(){
        ivOrderSelector.setVisibility(View.VISIBLE);
        ivOrderSelector.setImageResource(R.drawable.ic_order_checkout);
        setEnabled(false);
    }

    /**
     * Hides the icon and removes the click listener, so taps no longer change or report the
     * selection.
     */
    public void hideSelect() {
        ivOrderSelector.setVisibility(View.GONE);
        setOnClickListener(null);
    }

    public void setOrderSelectorInfo(String id) {
        sonOrderId = id;
    }

    public String getOrderSelectorInfo() {
        return sonOrderId;
    }

    public void setOrderSelectorListener(OrderSelectorListener orderSelectorListener) {
        this.orderSelectorListener = orderSelectorListener;
    }

    /**
     * Greys only the label text; the selection state is left as it is.
     */
    public void setOrderCheckedOutStatus() {
        tvOrderSelector.setTextColor(getResources().getColor(android.R.color.darker_gray));
    }

    public interface  OrderSelectorListener{
        void OnSelectedOrder(String id);

        void OnUnSelectedOrder(String id);
    }
}
