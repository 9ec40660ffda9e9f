package com.welvador.nfunc.service;

import android.app.IntentService;
import android.content.Intent;

import com.welvador.nfunc.ui.presenter.impl.SettingPresenterImpl;
import com.welvador.nfunc.ui.view.SettingView;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Acts as the presenter's SettingView, so the result of a log upload is delivered back to this
 * service through returnUploadLog.
 */
public class UploadLogIntentService extends IntentService implements SettingView {

    private File[] bugFiles;
    private SettingPresenterImpl presenter;

    public UploadLogIntentService() {
        super("UploadLogIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        presenter = new SettingPresenterImpl(this);
        findLogFiles();
    }

    @Override
    public void returnUploadLog(ResponseBody response) {
        // A null response counts as a failed upload and every local file is kept. Only files that
        // still exist are deleted.
        if (response != null) {
            // Upload succeeded: remove the local log files
            for (int i = 0; i < bugFiles.length; i++) {
                File bugFile = bugFiles[i];
                if (bugFile.exists()) {
                    bugFile.delete();
                }
            }
        }
    }

    private void findLogFiles() {
    }
}
