/*
 * Declares a log upload in which file content travels as a list of multipart parts and each
 * identifying field is sent as its own RequestBody.
 */
package com.welvador.nfunc.ui.model;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface SettingModel {
    Observable<ResponseBody> uploadLog(List<MultipartBody.Part> parts, RequestBody itid, RequestBody token, RequestBody timestamp, RequestBody vno, RequestBody hcid);
}
