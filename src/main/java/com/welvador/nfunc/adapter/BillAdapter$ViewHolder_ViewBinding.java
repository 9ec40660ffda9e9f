/*
 * Fills the view fields of BillAdapter.ViewHolder from a row view and clears them again. The
 * constructor finds each view by id and casts it to the field's type. unbind sets every field to
 * null. Each id here must match the @BindView annotation on the matching field.
 */
package com.welvador.nfunc.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class BillAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BillAdapter.ViewHolder target;

    public BillAdapter$ViewHolder_ViewBinding(BillAdapter.ViewHolder target, View source) {
        this.target = target;

        // If the layout has no such id, or the view cannot be cast to the given class, this throws
        // IllegalStateException, and the quoted field name appears in the message.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BillAdapter.ViewHolder target = this.target;
        // Clearing target first means a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.tvMoney = null;
        target.tvName = null;
        target.tvTime = null;
        target.clLayout = null;
    }
}
