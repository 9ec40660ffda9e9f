/*
 * Handler subclass that passes every incoming message to a MessageMonitor supplied at
 * construction, then runs Handler's default handling.
 */
package com.welvador.handler;

import android.os.Handler;
import android.os.Message;

public class AbstractHandler extends Handler {
    public static final String SerializeStr="Handler";

    /**
     * message检测接口类
     */
    public interface MessageMonitor
    {
        public void doMessage(Message msg);
    }
    private MessageMonitor monitor;

    public AbstractHandler(MessageMonitor monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {


        // A null monitor from the constructor throws NullPointerException here, on the handler's
        // thread.
        this.monitor.doMessage(msg);
        super.handleMessage(msg);
    }
}
