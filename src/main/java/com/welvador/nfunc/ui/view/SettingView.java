/*
 * Receives the raw OkHttp ResponseBody returned for a log upload.
 */
package com.welvador.nfunc.ui.view;

import okhttp3.ResponseBody;

public interface SettingView {
    void returnUploadLog(ResponseBody body);
}
