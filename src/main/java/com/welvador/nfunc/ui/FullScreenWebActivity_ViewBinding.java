/*
 * Binds the full-screen web screen's eight views onto fields of a FullScreenWebActivity; unbind()
 * nulls them and throws on a second call. These include a web view, a progress bar and a fallback
 * panel with a reload button. No listeners are attached here, so nothing in this binding reacts to
 * btnReload.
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

public class FullScreenWebActivity_ViewBinding implements Unbinder {
  private FullScreenWebActivity target;

  /**
   * Searches the decor view, so the content layout must already be set.
   */
  public FullScreenWebActivity_ViewBinding(FullScreenWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenWebActivity_ViewBinding(FullScreenWebActivity target, View source) {
    this.target = target;

    target.mMWNaviBar = Utils.findRequiredViewAsType(source, R.id.mWNaviBar, "field 'mMWNaviBar'", MiotWebNaviBar.class);
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    // The view at this id must be a BaseX5WebView or a subclass, or the cast throws and the
    // remaining fields stay unbound.
    target.wvOther = Utils.findRequiredViewAsType(source, R.id.wvOther, "field 'wvOther'", BaseX5WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_webview, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FullScreenWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind() fails at the check above.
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
