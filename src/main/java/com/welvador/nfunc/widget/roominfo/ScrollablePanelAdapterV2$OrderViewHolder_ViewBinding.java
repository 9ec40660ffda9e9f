/*
 * Looks up fourteen child views by id under source and stores each in a field of a
 * ScrollablePanelAdapterV2.OrderViewHolder. This happens in the constructor, so the views must
 * already exist under source when the binding is built. unbind nulls the same fourteen fields and
 * the stored holder, so the holder no longer references those views. It may be called at most
 * once.
 */
package com.welvador.nfunc.widget.roominfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvador.R;

public class ScrollablePanelAdapterV2$OrderViewHolder_ViewBinding implements Unbinder {
    private ScrollablePanelAdapterV2.OrderViewHolder target;

    public ScrollablePanelAdapterV2$OrderViewHolder_ViewBinding(ScrollablePanelAdapterV2.OrderViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field through its quoted
        // description, when source has no view with that id or the view is not of the stated
        // class. The first failure aborts construction, and any fields assigned before it stay set
        // on the holder.
        target.roomStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_roomcell_roomstatus_full, "field 'roomStatusImage'", ImageView.class);
        target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_roomcell_guest, "field 'tvGuestName'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_roomcell_top, "field 'tvTop'", TextView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_roomcell_middle, "field 'tvMiddle'", TextView.class);
        target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_roomcell_paystatus, "field 'ivPayStatus'", ImageView.class);
        // The three line views are fetched without a type, so any View under these ids is
        // accepted. The matching holder fields must therefore be declared as View or a supertype.
        target.ivTopLine = Utils.findRequiredView(source, R.id.iv_roomcell_topline, "field 'ivTopLine'");
        target.ivLeftLine = Utils.findRequiredView(source, R.id.iv_roomcell_leftline, "field 'ivLeftLine'");
        target.ivBottomLine = Utils.findRequiredView(source, R.id.iv_roomcell_bottomline, "field 'ivBottomLine'");
        target.ivSelectedBackground = Utils.findRequiredViewAsType(source, R.id.iv_roomcell_selectedbackground, "field 'ivSelectedBackground'", ImageView.class);
        target.ivRoomcellCar = Utils.findRequiredViewAsType(source, R.id.iv_roomcell_car, "field 'ivRoomcellCar'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rlRoomCell, "field 'rl'", RelativeLayout.class);
        target.ivCheckedIn = Utils.findRequiredViewAsType(source, R.id.ivCheckedIn, "field 'ivCheckedIn'", ImageView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.ivRoomcellCarTo = Utils.findRequiredViewAsType(source, R.id.iv_roomcell_car_to, "field 'ivRoomcellCarTo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScrollablePanelAdapterV2.OrderViewHolder target = this.target;
        // target doubles as the bound flag: it is cleared before the fields, so a repeated unbind
        // reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The nulled fields mirror the constructor's assignments one to one, so a field added
        // there must also be cleared here.
        target.roomStatusImage = null;
        target.tvGuestName = null;
        target.tvTop = null;
        target.tvMiddle = null;
        target.ivPayStatus = null;
        target.ivTopLine = null;
        target.ivLeftLine = null;
        target.ivBottomLine = null;
        target.ivSelectedBackground = null;
        target.ivRoomcellCar = null;
        target.rl = null;
        target.ivCheckedIn = null;
        target.ivLock = null;
        target.ivRoomcellCarTo = null;
    }
}
