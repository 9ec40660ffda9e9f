/*
 * Declares a log upload that sends a list of multipart parts along with lang, area, uid, hid and
 * token as separate request bodies.
 */
package com.welvador.nfunc.ui.presenter;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface SettingPresenter {
    void requestUploadLog(List<MultipartBody.Part> list,
                          RequestBody lang, RequestBody area,RequestBody uid,
                          RequestBody hid, RequestBody token);
}
