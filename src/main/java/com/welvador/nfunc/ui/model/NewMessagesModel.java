/*
 * Declares only the new-message request, with the signature that other models here repeat.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.NewMessage;

import io.reactivex.Observable;

import java.util.HashMap;

public interface NewMessagesModel {
    Observable<NewMessage> getNewMessages(HashMap<String, Object> map);
}
