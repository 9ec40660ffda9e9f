/*
 * Uploads the crash log files found in one external-storage directory and deletes them locally
 * once a response comes back. For each intent, a presenter is created with this service as its
 * view, the directory's files are listed into bugFiles, and each file is passed to the presenter
 * as a multipart part. returnUploadLog later reads the same bugFiles array, so findLogFiles must
 * have filled it before that callback runs.
 */
package com.welvador.nfunc.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.presenter.impl.SettingPresenterImpl;
import com.welvador.nfunc.ui.view.SettingView;
import com.welvador.utils.ErrorProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UploadLogIntentService extends IntentService implements SettingView {

    /**
     * Assigned by findLogFiles and read by returnUploadLog, which deletes exactly the files listed
     * here.
     */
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

    /** The crash logs that ErrorProcessor saved, sent with the request's common fields. */
    private void findLogFiles() {
        bugFiles = new File(Environment.getExternalStorageDirectory(),
                ErrorProcessor.FIRST_PATH + File.separator + ErrorProcessor.SECONDARY_PATH).listFiles();
        // listFiles gives null when the directory is missing or cannot be read; in that case, and
        // for an empty directory, no request is sent.
        if (bugFiles == null || bugFiles.length == 0) return;
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File bugFile : bugFiles) {
            // Each file becomes its own part under the same form name "file" and keeps its own
            // file name.
            parts.add(MultipartBody.Part.createFormData("file", bugFile.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), bugFile)));
        }
        HashMap<String, RequestBody> fields = RetrofitClient.generateMap(new HashMap<String, String>());
        presenter.requestUploadLog(parts, fields.get("key"), fields.get("ua"), fields.get("mi"), fields.get("ot"), fields.get("cookiekey"));
    }
}
