/*
 * Binds five required views found under a source view into a
 * ScrollablePanelAdapterV2.RoomViewHolder: three TextViews, an AppCompatImageButton and a
 * ConstraintLayout. unbind drops them again and is allowed once.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class ScrollablePanelAdapterV2$RoomViewHolder_ViewBinding implements Unbinder {
    private ScrollablePanelAdapterV2.RoomViewHolder target;

    public ScrollablePanelAdapterV2$RoomViewHolder_ViewBinding(ScrollablePanelAdapterV2.RoomViewHolder target,
            View source) {
        this.target = target;

        // tv_room_name and tv_room_name_2 must both be present under the same source. A missing
        // one throws IllegalStateException naming its field.
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        target.tvRoomName2 = Utils.findRequiredViewAsType(source, R.id.tv_room_name_2, "field 'tvRoomName2'", TextView.class);
        target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
        target.ibClean = Utils.findRequiredViewAsType(source, R.id.ib_clean, "field 'ibClean'", AppCompatImageButton.class);
        target.clRoom = Utils.findRequiredViewAsType(source, R.id.cl_room, "field 'clRoom'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ScrollablePanelAdapterV2.RoomViewHolder target = this.target;
        // Throwing here, rather than returning, makes a double unbind visible, because the first
        // call already cleared the holder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRoomName = null;
        target.tvRoomName2 = null;
        target.tvRoomType = null;
        target.ibClean = null;
        target.clRoom = null;
    }
}
