/*
 * Binds the single required ConstraintLayout with id cl_today under a source view into a
 * ScrollablePanelAdapterV2.TitleViewHolder, and nulls it again on the one permitted unbind call.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class ScrollablePanelAdapterV2$TitleViewHolder_ViewBinding implements Unbinder {
    private ScrollablePanelAdapterV2.TitleViewHolder target;

    public ScrollablePanelAdapterV2$TitleViewHolder_ViewBinding(ScrollablePanelAdapterV2.TitleViewHolder target,
            View source) {
        this.target = target;

        target.clToday = Utils.findRequiredViewAsType(source, R.id.cl_today, "field 'clToday'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ScrollablePanelAdapterV2.TitleViewHolder target = this.target;
        // After the first unbind target is null, so any further call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clToday = null;
    }
}
