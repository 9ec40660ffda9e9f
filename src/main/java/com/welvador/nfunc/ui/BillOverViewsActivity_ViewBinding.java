/*
 * Connects BillOverViewsActivity to its layout: each annotated field is looked up by ID under a
 * source view and assigned, and five views get click listeners that forward to target.onClick. The
 * click views are also kept in fields of this class, because unbind needs them to detach their
 * listeners after it has cleared the activity's fields. unbind may run only once, and a second
 * call throws.
 */
package com.welvador.nfunc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

/**
 * Holds the target activity until unbind, and holds the views that carry click listeners.
 */
public class BillOverViewsActivity_ViewBinding implements Unbinder {
    private BillOverViewsActivity target;

    /**
     * The view whose click listener unbind must remove; each of the next four fields plays the
     * same part for another clickable view.
     */
    private View view7f090089;

    private View view7f090087;

    private View view7f0901be;

    private View view7f09008d;

    private View view7f0901d0;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's layout can be
     * found.
     */
    public BillOverViewsActivity_ViewBinding(BillOverViewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing ID or a wrong view type fails here, with a message
     * that names the field or method involved.
     */
    public BillOverViewsActivity_ViewBinding(final BillOverViewsActivity target, View source) {
        this.target = target;

        View view;
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
        // Views that are both a field and a click target are looked up once, cast to the field
        // type, stored for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_choose_start_time, "field 'btnChooseStartTime' and method 'onClick'");
        target.btnChooseStartTime = Utils.castView(view, R.id.btn_choose_start_time, "field 'btnChooseStartTime'", Button.class);
        view7f090089 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before it forwards the click to
        // the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose_end_time, "field 'btnChooseEndTime' and method 'onClick'");
        target.btnChooseEndTime = Utils.castView(view, R.id.btn_choose_end_time, "field 'btnChooseEndTime'", Button.class);
        view7f090087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_choose_date, "field 'ibChooseDate' and method 'onClick'");
        target.ibChooseDate = Utils.castView(view, R.id.ib_choose_date, "field 'ibChooseDate'", ImageButton.class);
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llLayoutChooseDate = Utils.findRequiredViewAsType(source, R.id.ll_layout_choose_date, "field 'llLayoutChooseDate'", LinearLayout.class);
        target.tvAllLabel = Utils.findRequiredViewAsType(source, R.id.tv_all_label, "field 'tvAllLabel'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onClick'");
        target.btnDetail = Utils.castView(view, R.id.btn_detail, "field 'btnDetail'", AppCompatButton.class);
        view7f09008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
        target.tvLabelIn = Utils.findRequiredViewAsType(source, R.id.tv_label_in, "field 'tvLabelIn'", TextView.class);
        target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
        target.tvLabelOut = Utils.findRequiredViewAsType(source, R.id.tv_label_out, "field 'tvLabelOut'", TextView.class);
        target.tvNoAuth = Utils.findRequiredViewAsType(source, R.id.tv_no_auth, "field 'tvNoAuth'", TextView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.tvMoneyIn = Utils.findRequiredViewAsType(source, R.id.tv_money_in, "field 'tvMoneyIn'", TextView.class);
        target.tvMoneyOut = Utils.findRequiredViewAsType(source, R.id.tv_money_out, "field 'tvMoneyOut'", TextView.class);
        // The back button only needs a click handler, so it is stored for unbind but not assigned
        // to any activity field.
        view = Utils.findRequiredView(source, R.id.ib_normal_back, "method 'onClick'");
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target and then nulls it first, so a second unbind throws instead of clearing the
        // fields twice.
        BillOverViewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNormalTitle = null;
        target.ibAdd = null;
        target.btnChooseStartTime = null;
        target.btnChooseEndTime = null;
        target.ibChooseDate = null;
        target.llLayoutChooseDate = null;
        target.tvAllLabel = null;
        target.tvAll = null;
        target.btnDetail = null;
        target.tvIn = null;
        target.tvLabelIn = null;
        target.tvOut = null;
        target.tvLabelOut = null;
        target.tvNoAuth = null;
        target.llAll = null;
        target.tvMoneyIn = null;
        target.tvMoneyOut = null;

        // Removes each listener so these views no longer hold the activity through their
        // forwarding callbacks.
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f090087.setOnClickListener(null);
        view7f090087 = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
    }
}
