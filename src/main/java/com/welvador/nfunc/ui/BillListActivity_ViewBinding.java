/*
 * Ties BillListActivity's title, add button and bill list fields to their views and keeps the back
 * button's view so its listener can be removed again. The constructor must run once the layout is
 * in place, since any missing id or wrong view class throws. unbind() nulls the three fields,
 * detaches the listener and throws if called a second time.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

/**
 * Binds the activity's fields to views and routes the back button's click to target.onClick.
 * unbind() reverses both steps.
 */
public class BillListActivity_ViewBinding implements Unbinder {
    private BillListActivity target;

    private View viewIbNormalBack;

    public BillListActivity_ViewBinding(BillListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillListActivity_ViewBinding(final BillListActivity target, View source) {
        this.target = target;

        View view;
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
        target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
        // The back button has no field in the activity, so this kept view is the only reference
        // unbind() can use to reach it.
        view = Utils.findRequiredView(source, R.id.ib_normal_back, "method 'onClick'");
        viewIbNormalBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNormalTitle = null;
        target.ibAdd = null;
        target.rvBill = null;

        viewIbNormalBack.setOnClickListener(null);
        viewIbNormalBack = null;
    }
}
