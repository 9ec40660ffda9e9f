package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  private View tvTabChatView;

  private View tvTabSystemView;

  private View tvTabFunctionView;

  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_chat, "field 'tvTabChat' and method 'onClick'");
    target.tvTabChat = Utils.castView(view, R.id.tv_tab_chat, "field 'tvTabChat'", TextView.class);
    tvTabChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChatCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_count, "field 'tvChatCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_system, "field 'tvTabSystem' and method 'onClick'");
    target.tvTabSystem = Utils.castView(view, R.id.tv_tab_system, "field 'tvTabSystem'", TextView.class);
    tvTabSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSystemCount = Utils.findRequiredViewAsType(source, R.id.tv_system_count, "field 'tvSystemCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_function, "field 'tvTabFunction' and method 'onClick'");
    target.tvTabFunction = Utils.castView(view, R.id.tv_tab_function, "field 'tvTabFunction'", TextView.class);
    tvTabFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabChat = null;
    target.tvChatCount = null;
    target.tvTabSystem = null;
    target.tvSystemCount = null;
    target.tvTabFunction = null;

    tvTabChatView.setOnClickListener(null);
    tvTabChatView = null;
    tvTabSystemView.setOnClickListener(null);
    tvTabSystemView = null;
    tvTabFunctionView.setOnClickListener(null);
    tvTabFunctionView = null;
  }
}
