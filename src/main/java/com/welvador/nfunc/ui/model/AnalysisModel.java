/*
 * Declares two calls, each taking a parameter map and returning an Observable: one for analysis
 * start-up data and one for new messages.
 */
package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.AnalysisInit;
import com.welvador.nfunc.bean.NewMessage;

import io.reactivex.Observable;

import java.util.HashMap;

public interface AnalysisModel {
    Observable<AnalysisInit> analysisInit(HashMap<String, Object> map);

    Observable<NewMessage> getNewMessages(HashMap<String, Object> map);

}
