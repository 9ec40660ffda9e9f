/*
 * Maps the manual SMS template reply into a list of name and content pairs, kept in server order.
 * getTplList is null when tpl_list is absent, and each entry's fields are plain text.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * sms/list_manual_sms_template: {tpl_list: [{tpl_name, tpl_content}]}.
 */
public class ManualSmsEntity {
    @SerializedName("tpl_list")
    private List<TplListEntity> tplList;

    public List<TplListEntity> getTplList() {
        return tplList;
    }

    public static class TplListEntity {
        @SerializedName("tpl_name")
        private String tplName;
        @SerializedName("tpl_content")
        private String tplContent;

        public String getTplName() {
            return tplName;
        }

        public String getTplContent() {
            return tplContent;
        }
    }
}
