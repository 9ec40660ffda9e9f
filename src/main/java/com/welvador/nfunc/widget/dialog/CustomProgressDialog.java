/*
 * Shows the app's standalone dialogs: two loading dialogs that the caller must show, a dialog for
 * a missing permission, and a version-update dialog. When the user taps update, the APK is
 * installed if a file for that version already exists on external storage. Otherwise storage
 * permissions are requested through RxPermissions, the file is downloaded on a worker thread while
 * a horizontal ProgressDialog shows the byte count, and the download is renamed into place.
 * installApk then launches the system installer, first sending the user to the unknown-sources
 * setting when the app cannot yet request installs.
 */
package com.welvador.nfunc.widget.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvador.R;
import com.welvador.nfunc.adapter.UpdateAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class CustomProgressDialog {

    /**
     * Builds but does not show a loading dialog; the caller must call show() and dismiss() itself.
     * Back still cancels it because only outside touches are disabled.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_progress_loading, null);// 得到加载view
        // The dialog_view layout, not the inflated root, becomes the dialog content, so the
        // LayoutParams below apply to this inner layout.
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局 提示文字动画

        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCanceledOnTouchOutside(false);// 点击外部不可取消


        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return loadingDialog;

    }

    /**
     * 新风格进度条dialog
     */
    public static Dialog createNewDialog(Context context, String msg){
        // Same pattern as createLoadingDialog but with the dialog_loading layout; the ProgressBar
        // lookup does not change anything and the dialog is returned unshown.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = v.findViewById(R.id.ll_rectangle);

        TextView tvContent = v.findViewById(R.id.tv_dialog_content);
        ProgressBar progressBar = v.findViewById(R.id.iv_dialog_icon);
        tvContent.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);//可用返回键取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return loadingDialog;
    }

    /**
     * Shows the dialog right away; the OK button is its only close action besides back.
     */
    public static void ShowNoPowerDialog(Context context, String noAuthTitle, String noAuthContent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_no_power, null);
        LinearLayout layout = v.findViewById(R.id.ll_no_power);
        final Button okBtn = v.findViewById(R.id.btn_ok);
        TextView title = v.findViewById(R.id.tv_no_auth_title);
        TextView authContent = v.findViewById(R.id.tv_no_auth_content);

        //设置标题
        if (!noAuthTitle.equals("")) {
            title.setText(noAuthTitle);
        }

        //设置内容
        if (!noAuthContent.equals("")) {
            authContent.setText(noAuthContent);
        }
        // Declared final so the anonymous click listener can capture it and dismiss it.
        final Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);//可用返回键取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
            }
        });
        loadingDialog.show();
    }

    /**
     * 版本检测更新
     */
    public static void showUpdateDialog(Context context, String newVersionStr, String newFeatures,
                                        Activity activity, String downloadUrl) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_update, null);
        LinearLayout layout = v.findViewById(R.id.ll_layout_update);

        TextView newVersion = v.findViewById(R.id.tv_new_version);
        RecyclerView rvVersion = v.findViewById(R.id.rv_version);
        LinearLayout llUpdate = v.findViewById(R.id.ll_update);

        newVersion.setText(newVersionStr);
        // Features arrive as one comma-separated string, each part a list row: "a,b,c" gives three
        // rows, and an empty string gives one empty row.
        List<String> list = Arrays.asList(newFeatures.split(","));
        UpdateAdapter updateAdapter = new UpdateAdapter(list, context);
        rvVersion.setLayoutManager(new LinearLayoutManager(context));
        rvVersion.setAdapter(updateAdapter);

        llUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path that getFileFromServer writes to, so a finished earlier download is
                // installed instead of being fetched again.
                File file = new File(Environment.getExternalStorageDirectory(), "yzg_" + newVersionStr + ".apk");
                if (fileIsExists(file)){
                    installApk(file,activity, context);
                } else {
                    loadNewVersionProgress(downloadUrl, context, newVersionStr, activity);
                }

            }
        });

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // Neither back nor an outside touch closes it; the update button is the only action.
        loadingDialog.setCancelable(false);//不可用返回键取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingDialog.show();
    }

    /**
     * Any exception while checking (for example a SecurityException) counts as the file not
     * existing.
     */
    private static boolean fileIsExists(File file){
        try{
            if(!file.exists()){
                return false;
            }
        }catch (Exception e){
            return false;
        }
        return true;

    }

    /**
     * Shows the progress dialog before asking for permissions, so a denial has to dismiss it
     * before returning.
     */
    private static void loadNewVersionProgress(final String url, final Context context, final String version, final Activity activity) {
        final ProgressDialog pd; // 进度条对话框
        pd = new ProgressDialog(context);
        // 设置进度条风格，风格为水平进度条
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置提示信息
        pd.setMessage("正在下载更新");

        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // requestEachCombined emits one Permission that is granted only when both storage
        // permissions are granted.
        new RxPermissions(activity)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            pd.dismiss();
                            return;
                        }
                        //开始下载
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    File file = getFileFromServer(url, pd, version);
                                    // Waits 3 seconds after the download finishes, then closes the
                                    // progress dialog and starts the install.
                                    sleep(3000);
                                    pd.dismiss(); //结束掉进度条对话框
                                    installApk(file, activity, context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pd.dismiss(); // 结束掉进度条对话框
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setTitle("提示").setMessage("下载新版本失败").setPositiveButton("确定", null).show();
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                });


    }

    /**
     * Streams the URL into a ".tmp" file, moves it to the final APK name, and returns that file.
     * It returns null when external storage is not mounted.
     */
    private static File getFileFromServer(String path, ProgressDialog pd, String newVersionStr) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                conn.setConnectTimeout(5000);
                // 获取到文件的大小
                pd.setMax(conn.getContentLength());
                is = conn.getInputStream();
                System.currentTimeMillis();
                File file = new File(Environment.getExternalStorageDirectory(), "yzg_" + newVersionStr + ".apk");
                File tmpFile = new File(Environment.getExternalStorageDirectory(), "yzg_" + newVersionStr + ".apk.tmp");
                // Writing to a temp name means a partial download never sits under the final name,
                // so the existence check in showUpdateDialog cannot pick up an incomplete APK.
                fos = new FileOutputStream(tmpFile);

                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    // 获取当前下载量
                    pd.setProgress(total);
                }
                // The stream is closed before the rename so every byte is flushed; fos is set to
                // null so the finally block does not close it a second time.
                fos.close();
                fos = null;
                bis.close();
                // If the rename fails, an exception is thrown, and the caller's catch shows the
                // download-failed alert.
                if (!tmpFile.renameTo(file)) {
                    throw new Exception("rename failed");
                }
                return file;
            } finally {
                if (fos != null) {
                    try { fos.close(); } catch (Exception ignored) { }
                }
                if (is != null) {
                    try { is.close(); } catch (Exception ignored) { }
                }
                conn.disconnect();
            }
        } else {

            return null;
        }

    }

    /**
     * Opens the package installer for the APK. How the file is handed over depends on the API
     * level.
     */
    private static void installApk(File file, Activity activity, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数1 上下文, 参数2 Provider主机地址和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(activity, "com.welvador.fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // 兼容8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    startInstallPermissionSettingActivity(context);
                    return;
                }
            }
        } else {
            // Before N, a plain file URI works; NEW_TASK is added, which starting the activity
            // from a non-Activity context requires.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Only reached from the O-and-later branch of installApk, where
     * ACTION_MANAGE_UNKNOWN_APP_SOURCES exists.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
