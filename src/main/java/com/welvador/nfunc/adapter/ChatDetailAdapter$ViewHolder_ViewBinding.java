/*
 * Fills the ten view fields of ChatDetailAdapter.ViewHolder from one chat row and clears them
 * again. The row holds three bubble layouts (guest, system and own), a time label and a status
 * icon. The constructor looks up each id and casts the view to the field's declared type; tvSystem
 * is cast to SelectableTextView. unbind nulls every field and releases target. The ids and types
 * here must stay in step with the @BindView annotations in ChatDetailAdapter.
 */
package com.welvador.nfunc.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.SelectTableTextView.SelectableTextView;

public class ChatDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatDetailAdapter.ViewHolder target;

    public ChatDetailAdapter$ViewHolder_ViewBinding(ChatDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view that cannot be cast to the given class, throws
        // IllegalStateException with the quoted field name, so a layout change fails at row
        // creation.
        target.clOthers = Utils.findRequiredViewAsType(source, R.id.cl_others, "field 'clOthers'", ConstraintLayout.class);
        target.ivOtherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_other_avatar, "field 'ivOtherAvatar'", AppCompatImageView.class);
        target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOthers'", TextView.class);
        target.clSystem = Utils.findRequiredViewAsType(source, R.id.cl_system, "field 'clSystem'", ConstraintLayout.class);
        target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", SelectableTextView.class);
        target.clYours = Utils.findRequiredViewAsType(source, R.id.cl_yours, "field 'clYours'", ConstraintLayout.class);
        target.ivYoursAvatar = Utils.findRequiredViewAsType(source, R.id.iv_yours_avatar, "field 'ivYoursAvatar'", AppCompatImageView.class);
        target.tvYours = Utils.findRequiredViewAsType(source, R.id.tv_yours, "field 'tvYours'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivChatStatus = Utils.findRequiredViewAsType(source, R.id.iv_chat_status, "field 'ivChatStatus'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ChatDetailAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clOthers = null;
        target.ivOtherAvatar = null;
        target.tvOthers = null;
        target.clSystem = null;
        target.tvSystem = null;
        target.clYours = null;
        target.ivYoursAvatar = null;
        target.tvYours = null;
        target.tvTime = null;
        target.ivChatStatus = null;
    }
}
