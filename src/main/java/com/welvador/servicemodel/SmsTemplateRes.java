/*
 * Holds the SMS templates and turns them into two parallel lists of names and contents, each led
 * by a placeholder at index 0, so index i+1 in both points at template i.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//短信模板返回信息

public class SmsTemplateRes extends BaseRes {

    public ArrayList<SmsTemplate> smsTemplatesArray = new ArrayList<SmsTemplate>();

    /**
     * With two templates A and B, this returns the placeholder, A's name and B's name, in that
     * order.
     */
    public ArrayList<String> generateSmsTemplatesNameArray() {
        ArrayList<String> pay_array = new ArrayList<String>();
        pay_array.add("请选择");
        for (int i = 0; i < smsTemplatesArray.size(); i++) {
            pay_array.add(smsTemplatesArray.get(i).tplname);
        }
        return pay_array;
    }

    public ArrayList<String> generateSmsTemplatesContentArray() {
        ArrayList<String> pay_array = new ArrayList<String>();
        // The empty first entry keeps contents aligned with the placeholder in the name list.
        pay_array.add("");
        for (int i = 0; i < smsTemplatesArray.size(); i++) {
            pay_array.add(smsTemplatesArray.get(i).tplcontent);
        }
        return pay_array;
    }
}
