/*
 * Binds MessageChatFragment's view fields to the views with matching ids in the inflated layout
 * and sends taps on the search row to the fragment's onClick. The constructor fills the fields in
 * one pass over the source view. unbind reverses this: it nulls the fields, removes the click
 * listener and drops the target, and it may run only once.
 */
package com.welvador.nfunc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.springview.widget.SpringView;

public class MessageChatFragment_ViewBinding implements Unbinder {
    private MessageChatFragment target;

    /**
     * The search row is kept here, apart from target.llSearch, because unbind nulls that field
     * before it removes the click listener.
     */
    private View llSearchView;

    public MessageChatFragment_ViewBinding(final MessageChatFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws at bind time if the layout has no view with this id, so a
        // missing id fails at once rather than on a later tap.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // The debouncing listener drops extra taps that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
        target.svChatList = Utils.findRequiredViewAsType(source, R.id.sv_chat_list, "field 'svChatList'", SpringView.class);
        target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
        target.tvDefaultText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'tvDefaultText'", TextView.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
        target.svNoData = Utils.findRequiredViewAsType(source, R.id.sv_no_data, "field 'svNoData'", SpringView.class);
    }

    @Override
    public void unbind() {
        MessageChatFragment target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.tvSearch = null;
        target.rvChatList = null;
        target.svChatList = null;
        target.ivDefaultIcon = null;
        target.tvDefaultText = null;
        target.llDefault = null;
        target.svNoData = null;

        // Removing the listener means the row's view no longer holds a reference to the fragment
        // through the anonymous click handler.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
