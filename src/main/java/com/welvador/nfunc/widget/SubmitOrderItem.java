/*
 * A LinearLayout whose doMessage is empty, so any message delivered to it through
 * AbstractHandler.MessageMonitor is ignored; it has only the plain Context constructor.
 */
package com.welvador.nfunc.widget;

import android.content.Context;
import android.os.Message;
import android.widget.LinearLayout;

import com.welvador.handler.AbstractHandler;

/**
 * 提交订单的控件
 * 
 */
public class SubmitOrderItem extends LinearLayout implements AbstractHandler.MessageMonitor {

    public SubmitOrderItem(Context context) {
        super(context);
    }

    @Override
    public void doMessage(Message message) {

    }
}
