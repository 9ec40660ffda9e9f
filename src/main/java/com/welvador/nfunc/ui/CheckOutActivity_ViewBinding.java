/*
 * Connects a check-out screen's layout views to fields and a click handler on CheckOutActivity,
 * and later disconnects them. The constructor resolves each view by resource id, casts it to the
 * declared widget class and assigns it to the activity. Twelve of these views also get a debounced
 * listener that sends every click to the activity's one onClick method. unbind then clears all
 * bound fields and detaches each listener, and it may run only once per binding.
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
 * Holds the activity and the raw View behind each of the twelve click listeners so unbind can
 * detach them independently of the activity's fields.
 */
public class CheckOutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is what makes a repeated unbind throw.
   */
  private CheckOutActivity target;

  /**
   * Every one of these is assigned in the constructor and dereferenced without a null check in
   * unbind, so adding a listener here means adding both the field and its cleanup.
   */
  private View closeBtnCheckinView;
  private View tvGuestPhoneView;
  private View ivEditArrow5View;
  private View rlCheckOutRoomMoneyTipView;
  private View tvPayRoomMoneyTypeView;
  private View ivEditArrow3View;
  private View tvYaJinTypeView;
  private View ivEditArrow1View;
  private View btnCheckOutView;
  private View tvDelayHourView;
  private View ibDelayHourView;
  private View btnCloseView;

  /**
   * Looks up views under the window's decor view, which requires the layout to be installed first
   * or the first required lookup throws.
   */
  public CheckOutActivity_ViewBinding(CheckOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final parameter is captured by each anonymous listener, so those listeners reach the
   * activity until unbind detaches them.
   */
  public CheckOutActivity_ViewBinding(final CheckOutActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException carrying the quoted field name when an id is
    // missing or has the wrong class. For example, a layout without tv_delay_notice stops the
    // constructor at tvNotice: views bound before it stay assigned, those after stay null, and the
    // listeners already added remain attached.
    target.dialogOrdersubmitTitle = Utils.findRequiredViewAsType(source, R.id.dialog_ordersubmit_title, "field 'dialogOrdersubmitTitle'", TextView.class);
    // Found and cast separately so the uncast View can also be stored for listener removal.
    view = Utils.findRequiredView(source, R.id.closeBtn_checkin, "field 'closeBtnCheckin' and method 'onClick'");
    target.closeBtnCheckin = Utils.castView(view, R.id.closeBtn_checkin, "field 'closeBtnCheckin'", ImageButton.class);
    closeBtnCheckinView = view;
    // The debouncing wrapper suppresses a quick second tap, so double-tapping a button yields a
    // single onClick. Because every listener calls the same onClick, that method must distinguish
    // the source view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    // Lookups go by resource id, not by field name: here tv_channel_logo fills ivInnCustomLogo,
    // and the following lines map iv_channel, tv_guest_name, tv_phone and tv_city similarly.
    // Renaming a field changes only the error text, not which view is found.
    target.ivInnCustomLogo = Utils.findRequiredViewAsType(source, R.id.tv_channel_logo, "field 'ivInnCustomLogo'", TextView.class);
    target.ivInnLogo = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'ivInnLogo'", ImageView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvGuestPhone' and method 'onClick'");
    target.tvGuestPhone = Utils.castView(view, R.id.tv_phone, "field 'tvGuestPhone'", TextView.class);
    tvGuestPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuestPhoneArea = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvGuestPhoneArea'", TextView.class);
    target.tvCheckOutSingleOrder = Utils.findRequiredViewAsType(source, R.id.tvCheckOutSingleOrder, "field 'tvCheckOutSingleOrder'", TextView.class);
    target.llOrders = Utils.findRequiredViewAsType(source, R.id.llOrders, "field 'llOrders'", LinearLayout.class);
    target.tvCheckOutTip = Utils.findRequiredViewAsType(source, R.id.tvCheckOutTip, "field 'tvCheckOutTip'", TextView.class);
    target.tvCheckOutTotal = Utils.findRequiredViewAsType(source, R.id.tvCheckOutTotal, "field 'tvCheckOutTotal'", TextView.class);
    // Field and id names differ here too (tvCheckOutFirstLine into tvFirstLine, and
    // tvCheckOutThirdLine into tvThirdLine below).
    target.tvFirstLine = Utils.findRequiredViewAsType(source, R.id.tvCheckOutFirstLine, "field 'tvFirstLine'", TextView.class);
    target.tvCheckOutSecondLine = Utils.findRequiredViewAsType(source, R.id.tvCheckOutSecondLine, "field 'tvCheckOutSecondLine'", TextView.class);
    target.tvThirdLine = Utils.findRequiredViewAsType(source, R.id.tvCheckOutThirdLine, "field 'tvThirdLine'", TextView.class);
    target.tvCheckOutRoomMoneyTip = Utils.findRequiredViewAsType(source, R.id.tvCheckOutRoomMoneyTip, "field 'tvCheckOutRoomMoneyTip'", TextView.class);
    // Both this arrow and the enclosing rlCheckOutRoomMoneyTip row below are clickable, so a tap
    // may reach onClick from either view depending on which one receives the touch.
    view = Utils.findRequiredView(source, R.id.ivEditArrow5, "field 'ivEditArrow5' and method 'onClick'");
    target.ivEditArrow5 = Utils.castView(view, R.id.ivEditArrow5, "field 'ivEditArrow5'", ImageView.class);
    ivEditArrow5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCheckOutRoomMoneyTip, "field 'rlCheckOutRoomMoneyTip' and method 'onClick'");
    // A LinearLayout is cast under an id whose prefix suggests another layout type; the cast goes
    // only by the class passed here.
    target.rlCheckOutRoomMoneyTip = Utils.castView(view, R.id.rlCheckOutRoomMoneyTip, "field 'rlCheckOutRoomMoneyTip'", LinearLayout.class);
    rlCheckOutRoomMoneyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tvCheckOutYaJinTip = Utils.findRequiredViewAsType(source, R.id.tvCheckOutYaJinTip, "field 'tvCheckOutYaJinTip'", TextView.class);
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
    target.etCheckOutComment = Utils.findRequiredViewAsType(source, R.id.etCheckOutComment, "field 'etCheckOutComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCheckOut, "field 'btnCheckOut' and method 'onClick'");
    target.btnCheckOut = Utils.castView(view, R.id.btnCheckOut, "field 'btnCheckOut'", Button.class);
    btnCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener; the id name and the field name differ.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_delay_notice, "field 'tvNotice'", TextView.class);
    target.svShouYinTai = Utils.findRequiredViewAsType(source, R.id.sv_shouyintai, "field 'svShouYinTai'", ScrollView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    // The delay-hour group: two containers, a clickable text and image that both route to onClick,
    // and an editable price field without a listener.
    target.llHourDelay = Utils.findRequiredViewAsType(source, R.id.ll_hour_delay, "field 'llHourDelay'", LinearLayout.class);
    target.llInputDelayHour = Utils.findRequiredViewAsType(source, R.id.ll_input_delay_hour, "field 'llInputDelayHour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delay_hour, "field 'tvDelayHour' and method 'onClick'");
    target.tvDelayHour = Utils.castView(view, R.id.tv_delay_hour, "field 'tvDelayHour'", TextView.class);
    tvDelayHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_delay_hour, "field 'ibDelayHour' and method 'onClick'");
    // Cast to ImageView although the field's prefix differs; a layout that uses an incompatible
    // class under ib_delay_hour makes this cast throw.
    target.ibDelayHour = Utils.castView(view, R.id.ib_delay_hour, "field 'ibDelayHour'", ImageView.class);
    ibDelayHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDelayPrice = Utils.findRequiredViewAsType(source, R.id.et_delay_price, "field 'etDelayPrice'", EditText.class);
    // This view has no activity field; btnCloseView is its only stored reference and exists purely
    // for unbind.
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
    // Copying and then clearing this.target first means a second unbind sees null and throws
    // rather than running the cleanup twice.
    CheckOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity must not use these
    // views after unbind.
    target.dialogOrdersubmitTitle = null;
    target.closeBtnCheckin = null;
    target.llTitle = null;
    target.ivInnCustomLogo = null;
    target.ivInnLogo = null;
    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvGuestPhoneArea = null;
    target.tvCheckOutSingleOrder = null;
    target.llOrders = null;
    target.tvCheckOutTip = null;
    target.tvCheckOutTotal = null;
    target.tvFirstLine = null;
    target.tvCheckOutSecondLine = null;
    target.tvThirdLine = null;
    target.tvCheckOutRoomMoneyTip = null;
    target.ivEditArrow5 = null;
    target.rlCheckOutRoomMoneyTip = null;
    target.etPayRoomMoney = null;
    target.tvPayRoomMoneyType = null;
    target.ivEditArrow3 = null;
    target.rlRoomMoneyType = null;
    target.tvCheckOutYaJinTip = null;
    target.etYaJin = null;
    target.llYaJin = null;
    target.tvYaJinType = null;
    target.ivEditArrow1 = null;
    target.rlYaJinType = null;
    target.llYaJinBelow = null;
    target.etCheckOutComment = null;
    target.btnCheckOut = null;
    target.tvNotice = null;
    target.svShouYinTai = null;
    target.svContent = null;
    target.llHourDelay = null;
    target.llInputDelayHour = null;
    target.tvDelayHour = null;
    target.ibDelayHour = null;
    target.etDelayPrice = null;

    // Removing each listener drops the view's reference to the captured activity. The twelve pairs
    // here mirror the twelve listener assignments in the constructor, and a missing pair would
    // leave that view pointing at the activity.
    closeBtnCheckinView.setOnClickListener(null);
    closeBtnCheckinView = null;
    tvGuestPhoneView.setOnClickListener(null);
    tvGuestPhoneView = null;
    ivEditArrow5View.setOnClickListener(null);
    ivEditArrow5View = null;
    rlCheckOutRoomMoneyTipView.setOnClickListener(null);
    rlCheckOutRoomMoneyTipView = null;
    tvPayRoomMoneyTypeView.setOnClickListener(null);
    tvPayRoomMoneyTypeView = null;
    ivEditArrow3View.setOnClickListener(null);
    ivEditArrow3View = null;
    tvYaJinTypeView.setOnClickListener(null);
    tvYaJinTypeView = null;
    ivEditArrow1View.setOnClickListener(null);
    ivEditArrow1View = null;
    btnCheckOutView.setOnClickListener(null);
    btnCheckOutView = null;
    tvDelayHourView.setOnClickListener(null);
    tvDelayHourView = null;
    ibDelayHourView.setOnClickListener(null);
    ibDelayHourView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
