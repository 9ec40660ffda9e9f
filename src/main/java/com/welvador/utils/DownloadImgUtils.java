/*
 * Saves images into a folder named YZG under external storage, either by downloading a URL through
 * Glide's blocking download and copying the cached file, or by decoding Base64 strings straight
 * into files. The methods that take an activity first ask for storage read and write through
 * RxPermissions, and go on only when the combined result is granted. Each saved file is named from
 * the current millisecond and is then announced with a media-scanner broadcast so gallery apps can
 * list it. Success and failure messages go through toast, which posts to the main thread because
 * much of this work runs on background schedulers.
 */
package com.welvador.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welvador.nfunc.utils.ToastUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 下载图片工具类
 */
public class DownloadImgUtils {

    /**
     * 下载网络图片
     *
     * @param context   上下文
     * @param mActivity 宿主activity
     * @param imgUrl    图片地址
     * @param width     图片宽度
     * @param height    图片高度
     */
    public static void downLoadImgByUrl(final Context context, Activity mActivity, final String imgUrl, final int width, final int height) {
        //申请下载网络图片的必要权限
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // requestEachCombined emits one Permission that is granted only when both storage
        // permissions are. Observing on the io scheduler lets the blocking Glide get() below run
        // off the main thread.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(Schedulers.io())//同步下载，不能在主线程
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A denied request ends here silently, with no toast.
                        if (!permission.granted) {
                            return;
                        }
                        try {
                            //存储路径
                            String savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "YZG" + File.separator;
                            // mkdirs creates every missing level of the path in one call.
                            File file = new File(savePath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            //文件名
                            String fileName = "yzg" + System.currentTimeMillis() + ".jpg";
                            // Names take the form yzg<millis>.jpg, built from the current time in
                            // milliseconds.
                            Logger.d("fileName:" + fileName);
                            File file2 = new File(savePath + fileName);
                            // downloadOnly fetches the image into Glide's disk cache at the given
                            // size. get() blocks until that file is ready, and throws
                            // ExecutionException on a failed load or InterruptedException if the
                            // wait is interrupted; both reach the catches below.
                            File sourceFile = Glide.with(context)
                                    .load(imgUrl)
                                    .downloadOnly(width, height)
                                    .get();
                            // copy has already shown the failure toast, so this path only returns.
                            if (!copy(sourceFile, file2)) {
                                return;
                            }
                            //发送广播，通知相册更新
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file2.getPath()))));
                            //toast提示保存成功
                            toast("图片保存成功");
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            toast("图片保存失败");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            toast("图片保存失败");
                        }
                    }
                });

    }

    /**
     * base64 ---> 图片，批量
     *
     * @param context
     * @param mActivity 宿主activity/fragment
     * @param base64s   base64数组
     */
    public static void decoderBase64FileList(Context context, Activity mActivity, String[] base64s) {
        // Counts successful saves on the main thread. The success toast waits until this count
        // reaches the number of sources.
        List<Boolean> result = new ArrayList<>();
        List<Observable<Boolean>> observables = new ArrayList<>();
        for (int i = 0; i < base64s.length; i++) {
            final String base64Code = base64s[i];
            // Each source is cold and has no subscribeOn. Its decode and write therefore run on
            // the thread that called this method, one source after another as merge subscribes to
            // them.
            Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                    //文件路径、文件名
                    File dir = new File(Environment.getExternalStorageDirectory(), "YZG");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String fileName = System.currentTimeMillis() + ".png";

                    //新建文件
                    File file = new File(dir, fileName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    Logger.d("base64Code:->" + base64Code);
                    // Base64.decode throws IllegalArgumentException on malformed input.
                    // Observable.create routes that throw to onError, so it ends in the failure
                    // toast.
                    byte[] bytes = Base64.decode(base64Code, Base64.DEFAULT);
                    for (int j = 0; j < bytes.length; ++j) {
                        if (bytes[j] < 0) {//调整异常数据
                            bytes[j] += 256;
                        }
                    }
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        out.write(bytes);
                        out.flush();
                        out.close();
                        //发送广播，通知相册更新
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        // Each source emits a single true and never calls onComplete, so
                        // completion of the batch is judged by counting in onNext rather than in
                        // onComplete.
                        e.onNext(true);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        // onError ends the merged stream. After one failure the count can no
                        // longer reach the total, so only the failure toast appears.
                        e.onError(new Error("图片下载失败"));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        e.onError(new Error("图片下载失败"));
                    }
                }
            });
            observables.add(observable);
        }

        // With an empty array, merge completes at once and neither toast is shown.
        Observable.merge(observables).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Logger.d("onNext->" + aBoolean);
                        if (aBoolean) {
                            result.add(aBoolean);
                            // Example: with three strings, the toast fires on the third true, when
                            // result.size() and observables.size() are both 3.
                            if (result.size() == observables.size()) {
                                ToastManager.getManager().showRectangleSuccess(context, "图片已保存到YZG相册下");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(context, "图片保存失败");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onComplete->");
                    }
                });
    }

    /**
     * 文件拷贝
     *
     * @param file1 源文件
     * @param file2 目标文件
     * @return false when the copy failed, which has been told already
     */
    public static boolean copy(File file1, File file2) {

        // Both streams stay null until they are opened, so finally closes only what was actually
        // opened.
        FileInputStream fi = null;

        FileOutputStream fo = null;

        try {
            fi = new FileInputStream(file1);
            fo = new FileOutputStream(file2);
            int numRead;
            byte[] buf = new byte[1024];
            // read returns -1 at end of file, which stops the loop. With the 1024-byte buffer, a
            // 2500-byte file is written as 1024, 1024 and 452 bytes.
            while ((numRead = fi.read(buf)) > 0) {
                fo.write(buf, 0, numRead);
            }
        } catch (Exception e) {
            // Any failure to open, read or write shows the toast here, so callers must not toast
            // again when this returns false.
            e.printStackTrace();
            toast("图片保存失败");
            return false;
        } finally {
            // Both streams are closed even after a failure. A close error is only printed and does
            // not change the returned result.
            try {
                if (fi != null) {
                    fi.close();
                }
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * base64 ---> 图片
     *
     * @param context
     * @param mActivity 宿主
     * @param base64
     */
    public static void decoderBase64File(final Context context, Activity mActivity, final String base64) {
        //申请存储读写权限
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // No observeOn is set here, so the decode and write run on whichever thread RxPermissions
        // delivers its result on.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            return;
                        }
                        //文件路径、文件名
                        File dir = new File(Environment.getExternalStorageDirectory(), "YZG");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + ".png";

                        //新建文件
                        File file = new File(dir, fileName);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        for (int i = 0; i < bytes.length; ++i) {
                            if (bytes[i] < 0) {//调整异常数据
                                bytes[i] += 256;
                            }
                        }
                        OutputStream out = null;
                        try {
                            out = new FileOutputStream(file);
                            out.write(bytes);
                            out.flush();
                            out.close();
                            //发送广播，通知相册更新
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            // ToastManager is called directly here, without the main-thread hop
                            // that toast performs.
                            ToastManager.getManager().showRectangleSuccess(context, "图片已保存到YZG相册下");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastManager.getManager().showRectangleFail(context, "图片保存失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastManager.getManager().showRectangleFail(context, "图片保存失败");
                        }
                    }
                });
    }

    //使用rxjava，链式调用，子线程下载，避免ANR
    public static void savePicture(final Context context, final String imgUrl) {
        // No storage permission is requested here, and no activity is needed.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // SIZE_ORIGINAL keeps the source dimensions. get() blocks, which is why the source
                // subscribes on the io scheduler.
                File sourceFile = Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)//设置下载的图片原始尺寸
                        .get();//同步方式获取文件
                e.onNext(sourceFile);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())//指定产生源事件的线程，io
                .observeOn(Schedulers.newThread())//指定消费者线程,新开启一个线程，
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        //图片保存路径
                        String savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "YZG" + File.separator;
                        File file1 = new File(savePath);
                        if (!file1.exists()) {
                            file1.mkdirs();
                        }

                        //图片文件名
                        String fileName = "yzg" + System.currentTimeMillis() + ".jpg";
                        //文件完整路径
                        File file2 = new File(savePath + fileName);
                        Logger.d(file2.getAbsolutePath());
                        // An IOException from createNewFile, like any other throw in this
                        // consumer, is passed to the error consumer below and shows the failure
                        // toast.
                        if (!file2.exists()) {
                            file2.createNewFile();
                        }
                        //复制图片到保存路径
                        if (!copy(file, file2)) {
                            return;
                        }

                        //发送广播，通知相册更新
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file2.getPath()))));
                        //toast提示保存成功
                        toast("图片保存成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        toast("图片保存失败");
                    }
                });
    }

    /**
     * The saves run off the main thread, and a toast has to be shown from it.
     */
    private static void toast(final String msg) {
        // scheduleDirect queues the Runnable on the main looper, so the toast appears after the
        // caller returns, even when the caller is already on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showSingleLongToast(msg);
            }
        });
    }
}
