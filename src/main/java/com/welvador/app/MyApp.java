package com.welvador.app;

import android.app.Application;
import android.content.Intent;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.welvador.nfunc.service.UploadLogIntentService;
import com.welvador.nfunc.service.X5NetService;
import com.welvador.push.NotificationUtils;
import com.welvador.utils.ErrorProcessor;

/**
 * The application. myApp is the context that presenters, preferences and toasts use outside a
 * screen. From the start: Logger prints, a crash is saved to the log file before the default
 * handler runs, the notification channels are made, the X5 web core is set up in its service and
 * the saved crash logs are uploaded by theirs. Analytics, push and Bugly wait for
 * the privacy consent and the login (SplashActivity, LoginActivity).
 */
public class MyApp extends Application {

    public static MyApp myApp;

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashLogHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(current));
        }
        NotificationUtils.initNotification(this);
        startService(new Intent(this, X5NetService.class));
        startService(new Intent(this, UploadLogIntentService.class));
    }

    private static class CrashLogHandler implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler defaultHandler;

        CrashLogHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            this.defaultHandler = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            ErrorProcessor.saveErrorLog(e);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            }
        }
    }
}
