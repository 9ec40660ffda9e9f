/*
 * Connects a check-in screen's layout views to fields and a click handler on CheckInActivity, and
 * later disconnects them. The constructor looks up each view by resource id, casts it to the
 * field's declared widget class and stores it on the activity. For nine views it also attaches a
 * debounced listener that forwards every click to the activity's single onClick method. unbind
 * reverses all of this exactly once, clearing the activity's fields and detaching each listener so
 * the views and the activity stop referencing each other.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

/**
 * Keeps the bound activity plus a raw View reference for every view that received a listener,
 * because unbind must detach those listeners after the activity's own fields are already cleared.
 */
public class CheckInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind also uses it to detect a second call.
   */
  private CheckInActivity target;

  /**
   * Set only for views with click listeners; unbind reads each of these, so all nine must be
   * assigned by the constructor before unbind is called.
   */
  private View closeBtnCheckinView;
  private View tvGuestPhoneView;
  private View tvPayRoomMoneyTypeView;
  private View ivEditArrow3View;
  private View tvYaJinTypeView;
  private View ivEditArrow1View;
  private View btnAddGusetItemView;
  private View btnCheckInView;
  private View btnCloseView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails and throws.
   */
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener below can capture it and call onClick on it.
   */
  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view is not of the given class. For example, a layout lacking
    // dialog_ordersubmit_title aborts the constructor here, and every later field stays
    // unassigned.
    target.dialogOrdersubmitTitle = Utils.findRequiredViewAsType(source, R.id.dialog_ordersubmit_title, "field 'dialogOrdersubmitTitle'", TextView.class);
    // Clickable views are found and cast in two steps so the uncast View can also be kept in a
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.closeBtn_checkin, "field 'closeBtnCheckin' and method 'onClick'");
    target.closeBtnCheckin = Utils.castView(view, R.id.closeBtn_checkin, "field 'closeBtnCheckin'", ImageButton.class);
    closeBtnCheckinView = view;
    // The debouncing wrapper drops a rapid repeat tap, so a double tap produces one onClick call.
    // All nine listeners share one handler, which must tell the views apart, for example by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    // Bound as a TextView despite the field's prefix; a layout that puts an ImageView under this
    // id makes the cast throw.
    target.ivInnCustomLogo = Utils.findRequiredViewAsType(source, R.id.ivInnCustomLogo, "field 'ivInnCustomLogo'", TextView.class);
    target.ivInnLogo = Utils.findRequiredViewAsType(source, R.id.ivInnLogo, "field 'ivInnLogo'", ImageView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGuestPhone, "field 'tvGuestPhone' and method 'onClick'");
    target.tvGuestPhone = Utils.castView(view, R.id.tvGuestPhone, "field 'tvGuestPhone'", TextView.class);
    tvGuestPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuestPhoneArea = Utils.findRequiredViewAsType(source, R.id.tvGuestPhoneArea, "field 'tvGuestPhoneArea'", TextView.class);
    // Bound as a field only; this binding attaches no listener to it, so its clicks do not reach
    // onClick through this code.
    target.ivCloseBtn = Utils.findRequiredViewAsType(source, R.id.ivCloseBtn, "field 'ivCloseBtn'", ImageButton.class);
    target.rlTopNavi = Utils.findRequiredViewAsType(source, R.id.rlTopNavi, "field 'rlTopNavi'", RelativeLayout.class);
    target.llOrders = Utils.findRequiredViewAsType(source, R.id.llOrders, "field 'llOrders'", LinearLayout.class);
    target.tvCheckInOrderInfo = Utils.findRequiredViewAsType(source, R.id.tvCheckInOrderInfo, "field 'tvCheckInOrderInfo'", TextView.class);
    target.tvCheckInTotal = Utils.findRequiredViewAsType(source, R.id.tvCheckInTotal, "field 'tvCheckInTotal'", TextView.class);
    target.tvCheckInAlready = Utils.findRequiredViewAsType(source, R.id.tvCheckInAlready, "field 'tvCheckInAlready'", TextView.class);
    target.tvCheckInNeed = Utils.findRequiredViewAsType(source, R.id.tvCheckInNeed, "field 'tvCheckInNeed'", TextView.class);
    target.etPayRoomMoney = Utils.findRequiredViewAsType(source, R.id.etPayRoomMoney, "field 'etPayRoomMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPayRoomMoneyType, "field 'tvPayRoomMoneyType' and method 'onClick'");
    target.tvPayRoomMoneyType = Utils.castView(view, R.id.tvPayRoomMoneyType, "field 'tvPayRoomMoneyType'", TextView.class);
    tvPayRoomMoneyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEditArrow3, "field 'ivEditArrow3' and method 'onClick'");
    target.ivEditArrow3 = Utils.castView(view, R.id.ivEditArrow3, "field 'ivEditArrow3'", ImageView.class);
    ivEditArrow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRoomMoneyType = Utils.findRequiredViewAsType(source, R.id.rlRoomMoneyType, "field 'rlRoomMoneyType'", LinearLayout.class);
    target.etYaJin = Utils.findRequiredViewAsType(source, R.id.etYaJin, "field 'etYaJin'", EditText.class);
    target.llYaJin = Utils.findRequiredViewAsType(source, R.id.llYaJin, "field 'llYaJin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvYaJinType, "field 'tvYaJinType' and method 'onClick'");
    target.tvYaJinType = Utils.castView(view, R.id.tvYaJinType, "field 'tvYaJinType'", TextView.class);
    tvYaJinTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEditArrow1, "field 'ivEditArrow1' and method 'onClick'");
    target.ivEditArrow1 = Utils.castView(view, R.id.ivEditArrow1, "field 'ivEditArrow1'", ImageView.class);
    ivEditArrow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlYaJinType = Utils.findRequiredViewAsType(source, R.id.rlYaJinType, "field 'rlYaJinType'", LinearLayout.class);
    target.llYaJinBelow = Utils.findRequiredViewAsType(source, R.id.llYaJinBelow, "field 'llYaJinBelow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddGusetItem, "field 'btnAddGusetItem' and method 'onClick'");
    target.btnAddGusetItem = Utils.castView(view, R.id.btnAddGusetItem, "field 'btnAddGusetItem'", Button.class);
    btnAddGusetItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addGuest = Utils.findRequiredViewAsType(source, R.id.add_guest, "field 'addGuest'", LinearLayout.class);
    target.etCheckInComment = Utils.findRequiredViewAsType(source, R.id.etCheckInComment, "field 'etCheckInComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCheckIn, "field 'btnCheckIn' and method 'onClick'");
    target.btnCheckIn = Utils.castView(view, R.id.btnCheckIn, "field 'btnCheckIn'", Button.class);
    btnCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svShouYinTai = Utils.findRequiredViewAsType(source, R.id.sv_shouyintai, "field 'svShouYinTai'", ScrollView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    // This view gets no field on the activity; its only reference is btnCloseView, kept so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the views are released, so a second call
    // finds null and throws instead of repeating the work.
    CheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so activity code must not touch
    // these views once unbind has run.
    target.dialogOrdersubmitTitle = null;
    target.closeBtnCheckin = null;
    target.llTitle = null;
    target.ivInnCustomLogo = null;
    target.ivInnLogo = null;
    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvGuestPhoneArea = null;
    target.ivCloseBtn = null;
    target.rlTopNavi = null;
    target.llOrders = null;
    target.tvCheckInOrderInfo = null;
    target.tvCheckInTotal = null;
    target.tvCheckInAlready = null;
    target.tvCheckInNeed = null;
    target.etPayRoomMoney = null;
    target.tvPayRoomMoneyType = null;
    target.ivEditArrow3 = null;
    target.rlRoomMoneyType = null;
    target.etYaJin = null;
    target.llYaJin = null;
    target.tvYaJinType = null;
    target.ivEditArrow1 = null;
    target.rlYaJinType = null;
    target.llYaJinBelow = null;
    target.btnAddGusetItem = null;
    target.addGuest = null;
    target.etCheckInComment = null;
    target.btnCheckIn = null;
    target.svShouYinTai = null;
    target.svContent = null;

    // Each listener holds the activity through the captured target, so detaching them stops the
    // views from keeping the activity reachable. This order matches the constructor's nine
    // listener assignments.
    closeBtnCheckinView.setOnClickListener(null);
    closeBtnCheckinView = null;
    tvGuestPhoneView.setOnClickListener(null);
    tvGuestPhoneView = null;
    tvPayRoomMoneyTypeView.setOnClickListener(null);
    tvPayRoomMoneyTypeView = null;
    ivEditArrow3View.setOnClickListener(null);
    ivEditArrow3View = null;
    tvYaJinTypeView.setOnClickListener(null);
    tvYaJinTypeView = null;
    ivEditArrow1View.setOnClickListener(null);
    ivEditArrow1View = null;
    btnAddGusetItemView.setOnClickListener(null);
    btnAddGusetItemView = null;
    btnCheckInView.setOnClickListener(null);
    btnCheckInView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
