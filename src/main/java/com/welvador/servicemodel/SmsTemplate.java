package com.welvador.servicemodel;

//信息模板

public class SmsTemplate {
    /**
     * All fields are text and start null until assigned.
     */
    public String id;//模板id
    public String tplname;//模板名称
    public String tplcontent;//模板内容
}
