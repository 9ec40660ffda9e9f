/*
 * Writes a throwable's stack trace to a text file under InnLog/Bug on external storage, with each
 * cause in its chain printed again after it. The file's first line and its name both join the
 * stored inn id, the app version name, the handset info from RomUtils and a minute-level
 * timestamp. Failures while creating or writing the file are logged and swallowed.
 */
package com.welvador.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.welvador.app.MyApp;
import com.welvador.nfunc.utils.SharePreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <p>错误日志，异常处理</p>
 */

public class ErrorProcessor {
    /**
     * The folder under the external storage root; the Bug subfolder named below lives inside it.
     */
    public static String FIRST_PATH = "InnLog";
    public static String SECONDARY_PATH = "Bug";

    /**
     * 捕获错误日志，并存本地文件
     *
     * @param e 向上抛出的异常
     */
    public static void saveErrorLog(Throwable e) {
        // 1.构建stacktraceString
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        // Walks getCause until it reaches null, printing each cause into the same writer after the
        // top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String stackTraceString = stringWriter.toString();
        PackageInfo info = null;
        // 2.获取应用信息
        try {
            info = MyApp.myApp.getPackageManager().getPackageInfo(MyApp.myApp
                    .getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // 3.获取错误发生的时间
        Calendar mCal = Calendar.getInstance();
        // Minutes are the finest unit here, so two errors in the same minute with the same other
        // fields map to one file name.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd:hh-mm").format(mCal.getTime());

        // 4.构建输出的内容文本
        String outString = SharePreferencesUtils.getInnId() + "_" + info.versionName + "_" +
                RomUtils.getHandSetInfo() + "_" + timestamp + "\n" + stackTraceString;
        // 5.输出本次保存的错误文件的名字
        printWriter.close();
        String saveFileName = "BUG_" + SharePreferencesUtils.getInnId() + "_" + info.versionName + "_" + RomUtils.getHandSetInfo() + "_" + timestamp + ".txt";
        try {
            // 6.创建目录和文件并写入
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + FIRST_PATH + File.separator;
            String path2 = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + FIRST_PATH + File.separator + SECONDARY_PATH + File.separator;
            File dir = new File(path);
            if (!dir.exists()) {
                Log.d("ErrorProcessor", "Create the path:" + path);
                // mkdir creates only one level, so the InnLog folder must exist before the Bug
                // folder below is made.
                dir.mkdir();
            }

            File file2Path2 = new File(path2);
            if (!file2Path2.exists()) {
                Log.d("ErrorProcessor", "Create the path:" + path2);
                file2Path2.mkdir();
            }
            File file = new File(path2 + saveFileName);
            if (!file.exists()) {
                Log.d("ErrorProcessor", "Create the file:" + file.getName());
                file.createNewFile();
            }
            // The stream is opened without append, so an existing file with the same name is
            // replaced by this report.
            FileOutputStream fileOutput = new FileOutputStream(file);
            try {
                fileOutput.write(outString.getBytes());
            } finally {
                fileOutput.close();
            }
        } catch (Exception er) {
            Log.e("ErrorProcessor", "Error on writeFilToSD.");
            er.printStackTrace();
        }
    }
}
