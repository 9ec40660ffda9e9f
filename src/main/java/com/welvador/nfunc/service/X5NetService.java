/*
 * Initializes the X5 web engine through QbSdk on the IntentService worker thread, running preInit
 * first only when the core reports it is not yet initialized, and then starting the environment
 * with a callback that does nothing.
 */
package com.welvador.nfunc.service;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;

public class X5NetService extends IntentService {

    public X5NetService() {
        super("X5NetService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean success) {
        }

        @Override
        public void onCoreInitFinished() {
        }
    };
}
