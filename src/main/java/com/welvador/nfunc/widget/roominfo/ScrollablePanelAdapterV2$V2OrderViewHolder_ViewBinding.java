/*
 * Binds fifteen required views under a source view into a
 * ScrollablePanelAdapterV2.V2OrderViewHolder and clears them on unbind. The views mix AppCompat
 * views, a ConstraintLayout, a TriangleView and three line views looked up without a type. The
 * constructor assigns the fields in order and throws on the first missing or mistyped view. unbind
 * may run only once and nulls every field the constructor set.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;
import com.welvador.nfunc.widget.TriangleView;

public class ScrollablePanelAdapterV2$V2OrderViewHolder_ViewBinding implements Unbinder {
    private ScrollablePanelAdapterV2.V2OrderViewHolder target;

    public ScrollablePanelAdapterV2$V2OrderViewHolder_ViewBinding(ScrollablePanelAdapterV2.V2OrderViewHolder target,
            View source) {
        this.target = target;

        // TriangleView is checked by class cast just like the library views, so the layout must
        // place that exact type or a subclass under tri_order_status.
        target.triOrderStatus = Utils.findRequiredViewAsType(source, R.id.tri_order_status, "field 'triOrderStatus'", TriangleView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", AppCompatTextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", AppCompatImageView.class);
        target.ivUnPaid = Utils.findRequiredViewAsType(source, R.id.iv_unpaid, "field 'ivUnPaid'", AppCompatImageView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.clRoomCell, "field 'cl'", ConstraintLayout.class);
        // iv_roomcell_selectedbackground, iv_roomcell_roomstatus_full, iv_lock and the three line
        // ids are the same ids the OrderViewHolder binding uses, so a layout serving both holders
        // must keep them. Here the selected background and the lock must be AppCompatImageView
        // rather than any ImageView.
        target.ivSelectedBackground = Utils.findRequiredViewAsType(source, R.id.iv_roomcell_selectedbackground, "field 'ivSelectedBackground'", AppCompatImageView.class);
        target.roomStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_roomcell_roomstatus_full, "field 'roomStatusImage'", ImageView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", AppCompatImageView.class);
        // The line views are untyped lookups, accepted as plain View.
        target.ivLeftLine = Utils.findRequiredView(source, R.id.iv_roomcell_leftline, "field 'ivLeftLine'");
        target.ivBottomLine = Utils.findRequiredView(source, R.id.iv_roomcell_bottomline, "field 'ivBottomLine'");
        target.ivTopLine = Utils.findRequiredView(source, R.id.iv_roomcell_topline, "field 'ivTopLine'");
        target.ivHourOrder = Utils.findRequiredViewAsType(source, R.id.iv_hour_order, "field 'ivHourOrder'", ImageView.class);
        target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", AppCompatTextView.class);
        target.tvCheckInNights = Utils.findRequiredViewAsType(source, R.id.tv_check_in_nights, "field 'tvCheckInNights'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ScrollablePanelAdapterV2.V2OrderViewHolder target = this.target;
        // The null check, together with the reset of this.target, makes a second unbind fail
        // loudly instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here. The order differs from the
        // constructor, which does not matter because each assignment stands on its own.
        target.triOrderStatus = null;
        target.tvName = null;
        target.tvChannelName = null;
        target.ivCar = null;
        target.ivUnPaid = null;
        target.cl = null;
        target.ivSelectedBackground = null;
        target.roomStatusImage = null;
        target.ivLock = null;
        target.ivLeftLine = null;
        target.ivBottomLine = null;
        target.ivTopLine = null;
        target.ivHourOrder = null;
        target.tvCheckInDate = null;
        target.tvCheckInNights = null;
    }
}
