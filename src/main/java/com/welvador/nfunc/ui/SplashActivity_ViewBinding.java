/*
 * Looks up four views of a SplashActivity by resource id, casts each to its field's type and
 * stores it on the activity. unbind nulls those fields again. The one-argument constructor
 * searches the window's decor view, so the content view must already be set when it runs.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.utils.CircleTextProgressbar;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, and it names the quoted field in that error.
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
        target.splashNext = Utils.findRequiredViewAsType(source, R.id.splash_next, "field 'splashNext'", CircleTextProgressbar.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_adver, "field 'ivAd'", ImageView.class);
        target.tvHotelTotal = Utils.findRequiredViewAsType(source, R.id.tv_hotel_total, "field 'tvHotelTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A null target marks the binding as already cleared, so a second unbind fails at once
        // rather than running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplash = null;
        target.splashNext = null;
        target.ivAd = null;
        target.tvHotelTotal = null;
    }
}
