/*
 * Connects OtherWebActivity's navigation bar and web view fields to views found by id, by default
 * in the window's decor view. Each lookup throws if its view is missing or has the wrong type.
 * unbind nulls both fields and may run only once.
 */
package com.welvador.app;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.controls.MiotWebNaviBar;

public class OtherWebActivity_ViewBinding implements Unbinder {
  private OtherWebActivity target;

  public OtherWebActivity_ViewBinding(OtherWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherWebActivity_ViewBinding(OtherWebActivity target, View source) {
    this.target = target;

    target.mMWNaviBar = Utils.findRequiredViewAsType(source, R.id.mWNaviBar, "field 'mMWNaviBar'", MiotWebNaviBar.class);
    target.mWvOther = Utils.findRequiredViewAsType(source, R.id.wvOther, "field 'mWvOther'", WebView.class);
  }

  @Override
  public void unbind() {
    OtherWebActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMWNaviBar = null;
    target.mWvOther = null;
  }
}
