/*
 * Binds the views of an X5WebActivity: a navigation bar, the same fallback panel as the plain web
 * screen, a BaseX5WebView and a ProgressBar. Each view is looked up by resource id in a source
 * view and cast to its field's type. unbind clears the eight fields and marks the binding used, so
 * it works once.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.controls.MiotWebNaviBar;
import com.welvador.nfunc.widget.BaseX5WebView;

public class X5WebActivity_ViewBinding implements Unbinder {
    private X5WebActivity target;

    public X5WebActivity_ViewBinding(X5WebActivity target) {
        // The decor view serves as the search root, so this constructor needs the activity's
        // layout to be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    public X5WebActivity_ViewBinding(X5WebActivity target, View source) {
        this.target = target;
        target.mMWNaviBar = Utils.findRequiredViewAsType(source, R.id.mWNaviBar, "field 'mMWNaviBar'", MiotWebNaviBar.class);
        target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
        target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
        // The wvOther id must resolve to a BaseX5WebView here; a plain WebView under that id fails
        // the cast check and throws.
        target.wvOther = Utils.findRequiredViewAsType(source, R.id.wvOther, "field 'wvOther'", BaseX5WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_webview, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        X5WebActivity target = this.target;
        // A second unbind on the same binding throws IllegalStateException, because target was
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMWNaviBar = null;
        target.ivDefaultIcon = null;
        target.tvDefaultTitle = null;
        target.tvDefaultText = null;
        target.btnReload = null;
        target.llDefault = null;
        target.wvOther = null;
        target.mProgressBar = null;
    }
}
