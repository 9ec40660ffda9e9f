// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): answers from the app's real permission
// state. What is not granted is asked of Android; from a ComponentActivity (the app's activities)
// the answer is emitted when Android's result comes back through the activity's result registry,
// from any other activity the state right after asking is emitted. requestEachCombined emits one
// Permission for the whole set.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static int requests;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer for all: granted if every one is; rationale if Android would explain a refused one. */
    private Permission combined(String[] permissions) {
        boolean granted = true, rationale = false;
        for (String p : permissions) {
            if (!isGranted(p)) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        return new Permission(TextUtils.join(", ", permissions), granted, rationale);
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(p)) missing.add(p);
        if (missing.isEmpty()) return Observable.just(combined(permissions));
        String[] ask = missing.toArray(new String[0]);
        if (!(activity instanceof ComponentActivity)) {
            ActivityCompat.requestPermissions(activity, ask, 0);
            return Observable.just(combined(permissions));
        }
        final PublishSubject<Permission> subject = PublishSubject.create();
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> l = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "rxpermissions-" + (++requests), new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    subject.onNext(combined(permissions));
                    subject.onComplete();
                });
        launcher[0] = l;
        l.launch(ask);
        return subject;
    }
}
