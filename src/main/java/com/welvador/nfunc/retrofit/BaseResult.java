package com.welvador.nfunc.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server reply: retCode 0 means success and retData holds the payload;
 * otherwise retMsg says why.
 */
public class BaseResult<T> {

    @SerializedName("ret_code")
    private int retCode;
    @SerializedName("ret_msg")
    private String retMsg;
    @SerializedName("ret_data")
    private T retData;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public T getRetData() {
        return retData;
    }

    public void setRetData(T retData) {
        this.retData = retData;
    }
}
