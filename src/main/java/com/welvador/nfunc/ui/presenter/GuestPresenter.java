/*
 * Declares guest list, save and detail requests, each taking a map of multipart RequestBody parts
 * plus six string arguments that GuestPresenterImpl passes on to its model in the same order.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface GuestPresenter {
    void requestGuestList(HashMap<String, RequestBody> mapChannel, String search, String sort, String skip, String limit, String totalPage, String currentPage);

    void saveGuest(HashMap<String, RequestBody> mapChannel, String search, String sort, String skip, String limit, String totalPage, String currentPage);

    void getGuestDetail(HashMap<String, RequestBody> mapChannel, String search, String sort, String skip, String limit, String totalPage, String currentPage);
}
