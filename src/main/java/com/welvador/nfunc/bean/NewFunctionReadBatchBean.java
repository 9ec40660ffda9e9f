/*
 * Carries the unread new-function count that Gson reads from unread_new_function_num; as an int it
 * stays 0 when the key is absent.
 */
package com.welvador.nfunc.bean;

import com.google.gson.annotations.SerializedName;

public class NewFunctionReadBatchBean {

    /**
     * unread_new_function_num : 0
     */

    @SerializedName("unread_new_function_num")
    private int unReadNewFunctionNum;

    public int getUnReadNewFunctionNum() {
        return unReadNewFunctionNum;
    }

    public void setUnReadNewFunctionNum(int unReadNewFunctionNum) {
        this.unReadNewFunctionNum = unReadNewFunctionNum;
    }
}
