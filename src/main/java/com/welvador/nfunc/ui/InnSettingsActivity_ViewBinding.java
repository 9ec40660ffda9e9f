/*
 * Copies the views of an InnSettingsActivity layout into the activity's fields, and clears them
 * again on unbind. Both constructors look each view up by id under a root view: either the one
 * passed in or the activity window's decor view.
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

public class InnSettingsActivity_ViewBinding implements Unbinder {
  private InnSettingsActivity target;

  public InnSettingsActivity_ViewBinding(InnSettingsActivity target) {
    // The one-argument form binds against the whole window, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public InnSettingsActivity_ViewBinding(InnSettingsActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted text names the field in the error ButterKnife raises
    // when the id is missing or the view has another type.
    target.mWvInnSettings = Utils.findRequiredViewAsType(source, R.id.wvInnSettings, "field 'mWvInnSettings'", WebView.class);
    target.mWNaviBar = Utils.findRequiredViewAsType(source, R.id.mWNaviBar, "field 'mWNaviBar'", MiotWebNaviBar.class);
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InnSettingsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvInnSettings = null;
    target.mWNaviBar = null;
    target.ivDefaultIcon = null;
    target.tvDefaultTitle = null;
    target.tvDefaultText = null;
    target.btnReload = null;
    target.llDefault = null;
  }
}
