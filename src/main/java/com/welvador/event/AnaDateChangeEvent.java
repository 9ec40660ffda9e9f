/*
 * Carries a chosen statistics period as a code and a display name, plus a flag telling receivers
 * whether to request fresh data. All three values are set together in the constructor, and each
 * can be read or replaced later through its getter and setter.
 */
package com.welvador.event;

/**
 * 经营统计页面，选择周期改变
 */

public class AnaDateChangeEvent {

    private String dateCode;
    private String dateName;
    private boolean needRequest;//true-请求网络，false-不请求

    public AnaDateChangeEvent(String dateCode,String dateName,boolean needRequest) {
        this.dateCode = dateCode;
        this.dateName = dateName;
        this.needRequest = needRequest;
    }

    public boolean isNeedRequest() {
        return needRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getDateCode() {
        return dateCode;
    }

    public void setDateCode(String dateCode) {
        this.dateCode = dateCode;
    }
}
