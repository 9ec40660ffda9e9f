/*
 * Binds the views of a WebViewActivity: a navigation bar, the WebView, and a fallback panel with
 * an icon, a title, a text and a reload button. Each view is looked up by id in a source view and
 * cast to its field's type. unbind clears all seven fields and can run once per binding.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.controls.MiotWebNaviBar;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Defaults the lookup root to the window's decor view, which only holds the ids once the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, so a layout without
        // any one of these ids fails here.
        target.mMWNaviBar = Utils.findRequiredViewAsType(source, R.id.mWNaviBar, "field 'mMWNaviBar'", MiotWebNaviBar.class);
        target.mWvOther = Utils.findRequiredViewAsType(source, R.id.wvOther, "field 'mWvOther'", WebView.class);
          target.ivDefaultIcon= Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
          target.tvDefaultText= Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
          target.llDefault= Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
          target.tvDefaultTitle= Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
          target.btnReload= Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated call finds null and throws
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMWNaviBar = null;
        target.mWvOther = null;
        target.ivDefaultIcon=null;
        target.tvDefaultText=null;
        target.llDefault=null;
        target.tvDefaultTitle=null;
        target.btnReload=null;
    }
}
