/*
 * Declares two map-driven requests, level info and new messages. getNewMessages has the same
 * signature in several other models here.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.LevelInfoBean;
import com.welvador.nfunc.bean.NewMessage;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MineModel {
    Observable<LevelInfoBean> getLevelInfo(HashMap<String, Object> map);

    Observable<NewMessage> getNewMessages(HashMap<String, Object> map);

}
