package com.welvador.nfunc.bean;

import com.welvador.servicemodel.BaseRes;

/**
 * Reply of Member/getLevelInfo (older API); only its status ("success" or not) is read.
 */
public class LevelInfoBean extends BaseRes {

    public String getStatus() {
        return status;
    }
}
