/*
 * Attaches two required TextViews found under a source view to a
 * ScrollablePanelAdapterV2.DateViewHolder, and detaches them later. The constructor resolves each
 * id under source and stores the result in a field of the holder. unbind reverses this and may run
 * only once per binding.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class ScrollablePanelAdapterV2$DateViewHolder_ViewBinding implements Unbinder {
    private ScrollablePanelAdapterV2.DateViewHolder target;

    public ScrollablePanelAdapterV2$DateViewHolder_ViewBinding(ScrollablePanelAdapterV2.DateViewHolder target,
            View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvRemainRooms = Utils.findRequiredViewAsType(source, R.id.tv_room_info_remainrooms, "field 'tvRemainRooms'", TextView.class);
    }

    @Override
    public void unbind() {
        ScrollablePanelAdapterV2.DateViewHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvRemainRooms = null;
    }
}
