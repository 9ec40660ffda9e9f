package com.welvador.nfunc.ui.model;

import com.welvador.nfunc.bean.StartPageAdv;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Declares one request that fetches start-page advertisement data from a parameter map.
 */
public interface SplashModel {
    Observable<StartPageAdv> getStartAdv(HashMap<String, Object> map);
}
