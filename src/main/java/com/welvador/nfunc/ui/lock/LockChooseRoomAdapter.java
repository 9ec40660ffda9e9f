/*
 * Adapter for a RecyclerView in which each item is one room type, showing all of that type's rooms
 * as generated rows inside one vertical LinearLayout. Each bind empties the holder's container,
 * then builds a 44 dp row for each room, holding a radio icon and the room name. Tapping a row
 * passes the room id to the listener. The icon only mirrors each room's choose flag, so the
 * listener's owner must change the data and notify the adapter before a tap shows.
 */
package com.welvador.nfunc.ui.lock;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.utils.Utils;

import java.util.List;

public class LockChooseRoomAdapter extends RecyclerView.Adapter<LockChooseRoomAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, and positions index straight into it, so changes to it only show after a
     * notify call.
     */
    private List<RoomTypesBean> roomTypesList;
    private OnLockChooseRoomAdapterListener onLockChooseRoomAdapterListener;


    public LockChooseRoomAdapter(Context context, List<RoomTypesBean> room_types,
                                 OnLockChooseRoomAdapterListener onLockChooseRoomAdapterListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.roomTypesList = room_types;
        this.onLockChooseRoomAdapterListener = onLockChooseRoomAdapterListener ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_lock_choose_room_type, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomTypesBean roomType = roomTypesList.get(position);
        // Holders are recycled, so the rows from the room type bound earlier must be removed here
        // or they would pile up under the new ones.
        holder.llRoomType.removeAllViews();
        for (int i = 0; i < roomType.getRoomList().size(); i++) {
            // Final so the click listener below can capture this room.
            final RoomTypesBean.Room room = roomType.getRoomList().get(i);
            LinearLayout view0 = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(context, 44));
            layoutParams2.setMargins(Utils.dp2px(context, 16), 0,
                    Utils.dp2px(context, 16), 0);
            view0.setLayoutParams(layoutParams2);
            view0.setOrientation(LinearLayout.HORIZONTAL);
            view0.setGravity(Gravity.CENTER_VERTICAL);
            view0.setBackgroundResource(R.drawable.border_lock_choose_room);
            // The listener gets only the id; nothing here flips the choose flag or rebinds the
            // row.
            view0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLockChooseRoomAdapterListener.onChooseRoom(room.getRoomId());
                }
            });

            AppCompatImageButton appCompatImageButton = new AppCompatImageButton(context);
            appCompatImageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            appCompatImageButton.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // Replacing the background keeps the button style's padding, which would shrink the
            // icon to a few pixels of the 24 dp.
            appCompatImageButton.setPadding(0, 0, 0, 0);
            appCompatImageButton.setLayoutParams(new LinearLayout.LayoutParams(Utils.dp2px(context, 24), Utils.dp2px(context, 24)));

            if (room.getChoose()) {
                appCompatImageButton.setImageResource(R.drawable.icon_radio_selected);
            } else {
                appCompatImageButton.setImageResource(R.drawable.icon_radio_un_selected);
            }
            AppCompatTextView textView = new AppCompatTextView(context);
            textView.setTextSize(14f);
            textView.setTextColor(Color.parseColor("#d9000000"));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 16 dp row margin, the 24 dp icon and this 12 dp gap put the name 16 + 24 + 12 =
            // 52 dp in from the container's edge, matching the 52 dp text start that
            // LockChooseRoomDecoration uses for its headers.
            layoutParams1.setMargins(Utils.dp2px(context, 12), 0, 0, 0);
            textView.setLayoutParams(layoutParams1);
            textView.setText(room.getRoomName());

            view0.addView(appCompatImageButton);
            view0.addView(textView);
            view0.setBackgroundColor(Color.parseColor("#ffffff"));
            // Set on every pass, but it only has to be vertical so that the rows stack.
            holder.llRoomType.setOrientation(LinearLayout.VERTICAL);
            holder.llRoomType.addView(view0);
        }
    }

    @Override
    public int getItemCount() {
        // One item per room type; the rooms inside a type do not count as items.
        return roomTypesList.size();
    }

    /**
     * Its field is filled by the generated binding when the constructor calls ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_room_type)
        LinearLayout llRoomType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the id of the tapped room row.
     */
    interface OnLockChooseRoomAdapterListener {
        void onChooseRoom(String roomId);
    }
}
