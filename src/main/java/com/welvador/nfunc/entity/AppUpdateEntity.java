package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

public class AppUpdateEntity {
    /** 1 when the server has a newer version than the ua header names. */
    @SerializedName("need_update")
    private int needUpdate;
    private String version;
    private String desc;
    @SerializedName("update_url")
    private String updateUrl;

    public int getNeedUpdate() {
        return needUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
