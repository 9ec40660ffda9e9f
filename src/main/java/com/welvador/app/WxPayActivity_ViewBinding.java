/*
 * Assigns WxPayActivity's two @BindView fields from views found by id under the window's decor
 * view or a given root, and nulls them again in unbind; findRequiredViewAsType fails when a view
 * is missing or of another type.
 */
package com.welvador.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.controls.MiotWebNaviBar;
import com.welvador.nfunc.widget.BaseX5WebView;

public class WxPayActivity_ViewBinding implements Unbinder {
  private WxPayActivity target;

  public WxPayActivity_ViewBinding(WxPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxPayActivity_ViewBinding(WxPayActivity target, View source) {
    this.target = target;

    target.mMWNaviBar = Utils.findRequiredViewAsType(source, R.id.mWNaviBar, "field 'mMWNaviBar'", MiotWebNaviBar.class);
    target.mWvOther = Utils.findRequiredViewAsType(source, R.id.wvOther, "field 'mWvOther'", BaseX5WebView.class);
  }

  @Override
  public void unbind() {
    WxPayActivity target = this.target;
    // unbind works once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMWNaviBar = null;
    target.mWvOther = null;
  }
}
