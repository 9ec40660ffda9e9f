/*
 * Generated ButterKnife binder for GuestActivity that fills its annotated view fields from a root
 * view and sends clicks on five of those views to onViewClicked. The constructors do all the
 * lookups at once, and unbind reverses them. Each clickable view is also kept in a field of its
 * own, so unbind can detach its listener after the activity's references have been cleared.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.springview.widget.SpringView;

public class GuestActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as spent.
   */
  private GuestActivity target;

  /**
   * This field and the four below each hold one clickable view, so unbind can remove its listener.
   */
  private View view7f0904d7;

  private View view7f0901c2;

  private View view7f0901cb;

  private View view7f0901d0;

  private View view7f0901b5;

  /**
   * Uses the activity window's decor view as the root, so every bound id must be present in the
   * activity's content.
   */
  public GuestActivity_ViewBinding(GuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuestActivity_ViewBinding(final GuestActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field when the id is missing or the view
    // has another type, so layout changes must keep these ids and types.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    // Looked up once and used twice: cast for the field and given the click listener that forwards
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_current_inn, "field 'tvCurrentInn' and method 'onViewClicked'");
    target.tvCurrentInn = Utils.castView(view, R.id.tv_current_inn, "field 'tvCurrentInn'", TextView.class);
    view7f0904d7 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_current_inn, "field 'ibCurrentInn' and method 'onViewClicked'");
    target.ibCurrentInn = Utils.castView(view, R.id.ib_current_inn, "field 'ibCurrentInn'", ImageButton.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGuest = Utils.findRequiredViewAsType(source, R.id.et_guest, "field 'etGuest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_guest_search, "field 'ibGuestSearch' and method 'onViewClicked'");
    target.ibGuestSearch = Utils.castView(view, R.id.ib_guest_search, "field 'ibGuestSearch'", ImageButton.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGuest = Utils.findRequiredViewAsType(source, R.id.rv_guest, "field 'rvGuest'", RecyclerView.class);
    target.svGuest = Utils.findRequiredViewAsType(source, R.id.sv_guest, "field 'svGuest'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.ib_normal_back, "field 'ibNormalBack' and method 'onViewClicked'");
    target.ibNormalBack = Utils.castView(view, R.id.ib_normal_back, "field 'ibNormalBack'", ImageButton.class);
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
    target.ibAdd = Utils.castView(view, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
  }

  @Override
  public void unbind() {
    GuestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tvCurrentInn = null;
    target.ibCurrentInn = null;
    target.etGuest = null;
    target.ibGuestSearch = null;
    target.rvGuest = null;
    target.svGuest = null;
    target.ibNormalBack = null;
    target.ibAdd = null;
    target.ivDefaultIcon = null;
    target.tvDefaultText = null;
    target.llDefault = null;
    target.tvDefaultTitle = null;
    target.btnReload = null;

    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
