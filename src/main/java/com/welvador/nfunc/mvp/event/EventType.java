package com.welvador.nfunc.mvp.event;

/**
 * An EventBus message: a type code (600 delete order, 601/602 delete results, 700/701 chosen
 * rooms, 99999 sign in again) and the content that goes with it.
 */
public class EventType {

    private int mType;
    private Object content;

    public EventType(int mType) {
        this.mType = mType;
    }

    public int getmType() {
        return mType;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
