/*
 * Binds ChatSearchActivity's six view fields and routes clicks on the cancel and clear buttons to
 * its onClick. unbind clears all of these again.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.springview.widget.SpringView;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  private View btnCancelView;

  private View ibCloseView;

  /**
   * The one-argument form looks up views across the whole window through its decor view.
   */
  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent from the layout or its view has another
    // type.
    target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
    // btn_cancel is both the btnClose field and a click target. It is found once, cast with
    // castView, and kept in btnCancelView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_cancel, "field 'btnClose'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ib_close follows the same steps. Both listeners forward to the one onClick, which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", AppCompatImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.svChatList = Utils.findRequiredViewAsType(source, R.id.sv_chat_list, "field 'svChatList'", SpringView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChatList = null;
    target.btnClose = null;
    target.ibClose = null;
    target.etSearch = null;
    target.svChatList = null;
    target.tvNoData = null;

    // Listeners are removed from the kept views so that later clicks no longer call into the
    // activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
