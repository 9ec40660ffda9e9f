/*
 * Binds a two-axis room-status grid: one axis lists rooms, the other lists dates, with a corner
 * title cell, header cells along the top row and left column, and order cells that paint
 * reservations, check-ins, check-outs, locks and hourly orders.
 * APPDATA.getIsHorizontalVerticalChanged decides which axis runs across, and counts, view types,
 * holder layouts and margins all read that flag. Order painters always receive (room position,
 * date position), whichever axis the rooms are on. The caller supplies three lists that must line
 * up by index (rooms, dates and per-room status), plus a current-date string and a listener that
 * gets every cell tap. Tapped selections live in two parallel lists of room id and date. The bg_*
 * drawable fields are shared state: style resolution rewrites them during a bind, and the legacy
 * painters read them afterwards.
 */
package com.welvador.nfunc.widget.roominfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.nfunc.bean.SubmitOrderInfo;
import com.welvador.nfunc.dialog.CheckedInDialog;
import com.welvador.nfunc.dialog.CheckedOutDialog;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.ui.fragment.RoomInfoFragment;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.TriangleView;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.OtherUtils;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements PanelAdapter's grid callbacks. Row 0 and column 0 are headers that hold no list data,
 * so a data cell at grid position n reads list index n - 1 on each axis.
 */
public class ScrollablePanelAdapterV2 extends PanelAdapter {

    /**
     * Used to read the orientation flag on every call, to resolve colors, and to look up drawables
     * by name in setCustomColorResourceByName.
     */
    private Context context;
    /**
     * Only its isSelected() result is read. A detail window for an existing order opens only while
     * that call returns false.
     */
    private RoomInfoFragment roomInfoFragment;
    /**
     * The five cell kinds take the values 0 to 4, which stay below LAYOUT_TYPES, so viewType %
     * LAYOUT_TYPES always recovers the kind. TITLE_TYPE is the corner cell at row 0, column 0.
     */
    private static final int TITLE_TYPE = 3;
    private static final int ROOM_TYPE = 0;
    private static final int DATE_TYPE = 1;
    private static final int ORDER_TYPE = 2;
    private static final int V2_ORDER_TYPE = 4;
    /**
     * Offset added to each cell kind in horizontal mode. For example, a V2 order cell is type 4 in
     * vertical mode and 9 in horizontal mode, and onCreateViewHolder turns 9 back into 4 with 9 %
     * 5.
     */
    private static final int LAYOUT_TYPES = 5;
    private static final int ROOM_PADDING = 2;
    private static final int ROOM_LINE_PADDING = 1;
    /**
     * Grid position of the last date header bound as today, along the date axis. It stays -1 until
     * such a header binds, goes back to -1 on resetToday, and is what the corner tap reports.
     */
    private int todayIndex = -1;

    /**
     * Room headers. Index i is the room shown at grid position i + 1. It must line up with
     * roomList by index, because the order painters read both lists with the same row - 1.
     */
    private List<RoomInfo> roomInfoList = new ArrayList<>();
    /**
     * Date headers. The index of a date here also picks the matching entry inside every room's
     * status, lock and hour lists, so those lists follow this order.
     */
    private List<DateInfo> dateInfoList = new ArrayList<>();
    /**
     * Per-room status in the same order as roomInfoList. Each entry's getRoomStatusData,
     * getLockDays and getHourRoomStatusData lists are read at the date index, so each needs an
     * entry for every date shown.
     */
    private List<RoomStatusEntity.RoomStatusListEntity> roomList = new ArrayList<>();
    /**
     * Reference day string passed to Utils.judgeTwoDays and Utils.isSameDate by every painter. It
     * stays empty until setCurrnetDate is called.
     */
    private String currnetDate = "";
    /**
     * Receives every tap from title, room and order cells. The tap handlers call it without a null
     * check, so it must be set before the grid can be tapped.
     */
    private OnSelectedEmptyRoomListener onSelectedEmptyRoomListener;
    /**
     * Set through setShowRoomFold. Together with the stored direction setting, it chooses which
     * room header labels are visible and which separator lines order cells draw.
     */
    private boolean isShowRoomFold = false;
    private Activity activity;
    private CheckedOutDialog checkedOutDialog;
    private CheckedInDialog checkedInDialog;
    /**
     * Room ids of selected cells, parallel to dateArray: entry i of both lists together names one
     * selected cell. Every add or remove touches both lists at the same index to keep them
     * aligned.
     */
    private List<String> roomArray;
    /**
     * Dates of selected cells. They are matched with Date.compareTo == 0, which means the same
     * instant. The taps store dateInfo.getDate() itself, so later lookups from the same
     * dateInfoList entries match.
     */
    private List<Date> dateArray;

    /**
     * Legacy order backgrounds. They start as the vertical defaults, and setOTAOrderStyle and
     * setCustomColorResourceByName overwrite them while a styled order is bound.
     * setOrderedRoomView, setCheckedInOrderType and setCheckedOutOrderType then read them, so each
     * bind uses whatever the most recent style resolution left.
     */
    private int bg_booked_top = R.drawable.room_booked_top;
    private int bg_booked_middle = R.drawable.room_booked_middle;
    private int bg_booked_bottom = R.drawable.room_booked_bottom;
    private int bg_booked_single = R.drawable.room_booked_single;
    private int bg_checkedin_top = R.drawable.room_checkedin_top;
    private int bg_checkedin_middle = R.drawable.room_checkedin_middle;
    private int bg_checkedin_bottom = R.drawable.room_checkedin_bottom;
    private int bg_checkedin_single = R.drawable.room_checkedin_single;
    private int bg_checkedout_top = R.drawable.room_checkedout_top;
    private int bg_checkedout_middle = R.drawable.room_checkedout_middle;
    private int bg_checkedout_bottom = R.drawable.room_checkedout_bottom;
    private int bg_checkedout_single = R.drawable.room_checkedout_single;
    /**
     * Lock backgrounds. setBgLockedStyle reassigns all four at the start of every bind, choosing
     * the horizontal (_h) or vertical set from the current flag.
     */
    private int bg_locked_top = R.drawable.room_locked_top;
    private int bg_locked_middle = R.drawable.room_locked_middle;
    private int bg_locked_bottom = R.drawable.room_locked_bottom;
    private int bg_locked = R.drawable.room_locked_single;

    /**
     * Style value marking an order whose background comes from its channel code through
     * setOTAOrderStyle. Painters also compare it to choose the _ota variants of the bed, car,
     * checkout and unpaid icons.
     */
    public static final String OOTA = "oota";
    /**
     * A lock entry paints a cell only when its action equals this string. Any other action leaves
     * the cell as the order pass left it.
     */
    public static final String LOCK_ACTION = "close";
    /**
     * Declared constant; no method of this adapter reads it.
     */
    public static final double WIDTHOFFSET = 0.95;

    /**
     * Formats the date header label as two-digit month, slash, two-digit day. It is static, so
     * every adapter instance shares this one formatter.
     */
    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM/dd");

    /**
     * Keeps the references and starts with empty selection lists. The data lists stay empty until
     * the setters run, so until then rows are zero and columns are just the header column.
     */
    public ScrollablePanelAdapterV2(Context context, RoomInfoFragment roomInfoFragment, Activity activity) {
        this.context = context;
        this.roomInfoFragment = roomInfoFragment;
        this.activity = activity;
        roomArray = new ArrayList<>();
        dateArray = new ArrayList<>();
    }

    @Override
    public int getRowCount() {
        // Horizontal mode puts rooms on the rows. Vertical mode puts dates on the rows.
        return APPDATA.getIsHorizontalVerticalChanged(context) ? roomInfoList.size() : dateInfoList.size();
    }

    @Override
    public int getColumnCount() {
        // One header column plus the count on the axis that runs across. For example, 7 dates in
        // horizontal mode give 8 columns, and 20 rooms in vertical mode give 21.
        return (1 + (APPDATA.getIsHorizontalVerticalChanged(context) ? dateInfoList.size() : roomInfoList.size()));
    }

    /**
     * Each layout has its own view types (the horizontal ones LAYOUT_TYPES above the vertical
     * ones), so a holder made for one layout is never bound in the other.
     */
    @Override
    public int getItemViewType(int row, int column) {
        // For example, an ORDER_TYPE cell (2) reports 7 in horizontal mode and 2 in vertical mode,
        // so RecyclerView pools keep the two layouts apart.
        return cellType(row, column) + (APPDATA.getIsHorizontalVerticalChanged(context) ? LAYOUT_TYPES : 0);
    }

    /**
     * The checks run in a fixed order: the corner first, then the whole header column, then the
     * header row. For example, (0,0) gives TITLE_TYPE, (4,0) gives ROOM_TYPE, (0,3) gives
     * DATE_TYPE and (2,3) gives an order kind. The names describe the slot, not what it shows.
     */
    private int cellType(int row, int column) {
        if (column == 0 && row == 0) {
            return TITLE_TYPE;
        }
        if (column == 0) {
            return ROOM_TYPE;
        }
        if (row == 0) {
            return DATE_TYPE;
        }
        // The stored room-status version is read on every call and compared after lower-casing, so
        // "V2" and "v2" both choose the V2 holder. Any other value, including an empty one, gives
        // the legacy ORDER_TYPE holder.
        return SPUtils.getRoomStatusVersion().toLowerCase().equals("v2") ? V2_ORDER_TYPE : ORDER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type names describe the slot, not the content. In vertical mode the left column
        // (ROOM_TYPE) lists dates and the top row (DATE_TYPE) lists rooms, so the holder classes
        // are swapped there. onBindViewHolder casts by the same rule; the view type carries the
        // layout, so both read the same flag.
        switch (viewType % LAYOUT_TYPES) {
            case TITLE_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // The horizontal corner uses the _top layout variant. Both variants need a
                    // view with id cl_today for TitleViewHolder to bind.
                    return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title_top, parent, false));
                }
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
            case ROOM_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // Horizontal left column: rooms down the side, so a RoomViewHolder with the
                    // side room layout.
                    return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false));
                }
                // Vertical left column lists dates, so a ROOM_TYPE slot gets a DateViewHolder
                // here.
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false));

            case DATE_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // Horizontal top row lists dates, using the _top date layout.
                    return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info_top, parent, false));
                }
                // Vertical top row lists rooms, so a DATE_TYPE slot gets a RoomViewHolder with the
                // _top room layout.
                return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info_top, parent, false));
            case ORDER_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // Legacy order cell. The horizontal variant uses the _top layout, and both
                    // must carry the ids OrderViewHolder binds.
                    return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info_top, parent, false));
                }
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));

            case V2_ORDER_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // V2 order cell, with the _top layout in horizontal mode. Its ids must match
                    // those bound in V2OrderViewHolder.
                    return new V2OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_order_info_top, parent, false));
                }
                return new V2OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_order_info, parent, false));

            default:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Runs before any cell is bound, so the lock painters always see drawables for the current
        // orientation even if the flag changed since the last bind.
        setBgLockedStyle();
        // Dispatches on the bare cell kind. The layout offset is not needed here, because each
        // branch reads the orientation flag again.
        switch (cellType(row, column)) {
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) holder);
                break;

            case ROOM_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // Horizontal mode: the header column lists rooms, so the grid row is the room
                    // position.
                    setRoomView(row, (RoomViewHolder) holder);
                } else {
                    // Vertical mode: the header column lists dates, so the grid row is the date
                    // position.
                    setDateView(row, (DateViewHolder) holder);
                }
                break;
            case DATE_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // Horizontal mode: the top row lists dates, so the grid column is the date
                    // position.
                    setDateView(column, (DateViewHolder) holder);
                } else {
                    // Vertical mode: the top row lists rooms, so the grid column is the room
                    // position.
                    setRoomView(column, (RoomViewHolder) holder);
                }
                break;
            case ORDER_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // Order painters take (room position, date position). Horizontal rows are
                    // rooms, and vertical rows are dates, so the arguments are swapped in the else
                    // branch. For example, vertical grid row 3, column 2 calls setOrderView(2, 3):
                    // the second room on the third date.
                    setOrderView(row, column, (OrderViewHolder) holder);
                } else {
                    setOrderView(column, row, (OrderViewHolder) holder);
                }
                break;
            case V2_ORDER_TYPE:
                if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                    // Same room-then-date argument order as the legacy branch above, for V2
                    // holders.
                    setV2OrderView(row, column, (V2OrderViewHolder) holder);
                } else {
                    setV2OrderView(column, row, (V2OrderViewHolder) holder);
                }
                break;
        }
    }

    /**
     * Binds no text. It only sets a tap handler on the corner cell, replacing any handler from an
     * earlier bind.
     */
    private void setTitleView(TitleViewHolder viewHolder) {
        viewHolder.clToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads todayIndex when the tap happens, not at bind time. The listener therefore
                // gets the position of the last today header bound, or -1 if none has bound since
                // resetToday.
                onSelectedEmptyRoomListener.onTodayClicked(todayIndex);
            }
        });
    }

    /**
     * row is the date's grid position on whichever axis holds dates, and the label data comes from
     * dateInfoList[row - 1]. An empty date list returns before anything is written.
     */
    private void setDateView(int row, DateViewHolder viewHolder) {
        if (dateInfoList.size() == 0) {
            return;
        }
        DateInfo dateInfo = dateInfoList.get(row - 1);
        if (dateInfo != null && row > 0) {
            // Both days are formatted as yyyy-MM-dd strings so the comparison ignores time of day.
            // The "today" check uses the device clock, not currnetDate.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            //系统当前时间
            Date systemDate = Calendar.getInstance().getTime();
            String systemDateStr = format.format(systemDate);
            Date day = dateInfo.getDate();
            String dayStr = format.format(day);
            String dateStr = DAY_UI_MONTH_DAY_FORMAT.format(dateInfo.getDate());
            // The today decision is stored as the label's tag and read back on the next line, so
            // the tag always reflects the latest bind.
            if (systemDateStr.equals(dayStr)) {
                viewHolder.tvDate.setTag(WEEK_STATE.ISTODAY);
            } else {
                viewHolder.tvDate.setTag(WEEK_STATE.NOTTODAY);
            }
            if (viewHolder.tvDate.getTag() == WEEK_STATE.ISTODAY) {
                // Today's label gets the suffix 今 in place of the weekday, and both labels take
                // the tab_menu_selected color.
                viewHolder.tvDate.setText(dateStr + " 今");
                viewHolder.tvDate.setTextColor(context.getResources().getColor(R.color.tab_menu_selected));
                viewHolder.tvRemainRooms.setTextColor(context.getResources().getColor(R.color.tab_menu_selected));
                // Stores the grid position, not the list index. For example, when the third date
                // header is today, todayIndex becomes 3.
                todayIndex = row;
            } else {
                // The weekday text comes from DateTimeUtils.getWeekOfDay applied to the entry's
                // week value.
                viewHolder.tvDate.setText(dateStr + " " + DateTimeUtils.getWeekOfDay(dateInfo.getWeek()));
                // Non-today colors are set explicitly, because a reused holder may still carry
                // today's highlight from an earlier bind.
                viewHolder.tvDate.setTextColor(Color.parseColor("#FF262626"));
                viewHolder.tvRemainRooms.setTextColor(Color.parseColor("#FF262626"));
            }
            // Compared as the string "0". A full day shows 满房 in a fixed color that replaces both
            // the today and the default colors. Any other value shows 剩N间; for example, "5" gives
            // 剩5间.
            if (dateInfo.getRemainRooms().equals("0")) {
                viewHolder.tvRemainRooms.setText("满房");
                viewHolder.tvRemainRooms.setTextColor(0xFFE00008);
            } else {
                viewHolder.tvRemainRooms.setText("剩" + dateInfo.getRemainRooms() + "间");
            }
        }
    }

    /**
     * row is the room's grid position on whichever axis holds rooms. Labels read roomInfoList[row
     * - 1], and the cleaning state reads roomList[row - 1], so the two lists must line up.
     */
    private void setRoomView(int row, RoomViewHolder viewHolder) {
        //第一排左边的title
        if (roomInfoList.size() == 0) {
            return;
        }
        final RoomInfo roomInfo = roomInfoList.get(row - 1);
        // Label choice: horizontal with the direction setting on shows tvRoomName2 only.
        // Horizontal otherwise shows type and name when folded, and tvRoomName2 otherwise.
        // Vertical shows tvRoomName when folded and tvRoomName2 otherwise; the direction setting
        // is not read in vertical mode.
        if (APPDATA.getIsHorizontalVerticalChanged(context)) {//横屏
            //更改排房显示
            if (SharePreferencesUtils.getIsDirectionOn()) {//展开方向
                viewHolder.tvRoomType.setVisibility(View.GONE);
                viewHolder.tvRoomName.setVisibility(View.GONE);
                viewHolder.tvRoomName2.setVisibility(View.VISIBLE);
            } else {//横向
                if (isShowRoomFold) {//按房间款型分类
                    viewHolder.tvRoomType.setVisibility(View.VISIBLE);
                    viewHolder.tvRoomName.setVisibility(View.VISIBLE);
                    viewHolder.tvRoomName2.setVisibility(View.GONE);
                }else{
                    viewHolder.tvRoomType.setVisibility(View.GONE);
                    viewHolder.tvRoomName.setVisibility(View.GONE);
                    viewHolder.tvRoomName2.setVisibility(View.VISIBLE);
                }
            }
        }else{//竖屏
            if (isShowRoomFold) {//按房间款型排房
                viewHolder.tvRoomType.setVisibility(View.GONE);
                viewHolder.tvRoomName.setVisibility(View.VISIBLE);
                viewHolder.tvRoomName2.setVisibility(View.GONE);
            }else{
                viewHolder.tvRoomType.setVisibility(View.GONE);
                viewHolder.tvRoomName.setVisibility(View.GONE);
                viewHolder.tvRoomName2.setVisibility(View.VISIBLE);
            }
        }
        if (roomInfo != null && row > 0) {
            // All three labels get text whatever their visibility, so every variant of the header
            // shows the current room.
            String roomName = roomInfo.getRoomName();
            String roomType = roomInfo.getRoomTypeName();
            viewHolder.tvRoomName.setText(TextUtils.isNull(roomName));
            viewHolder.tvRoomName2.setText(TextUtils.isNull(roomName));
            viewHolder.tvRoomType.setText(TextUtils.isNull(roomType));
        }
        //如果开启了保洁房功能，改变状态
        if ("1".equals(SharePreferencesUtils.getDirtyRoom())) {
            //标识的是保洁的状态
            //根据保洁状态来显示这个房间
            if (roomList.get(row - 1).getCleanStatus() == 0) {
                // A cleanStatus of 0 marks the room dirty, and any other value counts as cleaned.
                // The tag keeps that state for the tap handler below.
                viewHolder.clRoom.setTag(CLEAN_STATUS.DIRTY);
            } else {
                viewHolder.clRoom.setTag(CLEAN_STATUS.CLEANED);
            }
            if (viewHolder.clRoom.getTag() == CLEAN_STATUS.DIRTY) {
                // The clean button appears only on dirty rooms.
                viewHolder.ibClean.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ibClean.setVisibility(View.GONE);
            }
            // Reset on every bind while the cleaning feature is on. The tap changes nothing
            // locally; it only reports to the listener, which is expected to refresh the data.
            viewHolder.clRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends 2 for a room tagged DIRTY and 1 otherwise, along with the room info
                    // and the room's grid position. For example, cleanStatus 0 gives tag DIRTY,
                    // and a tap sends 2.
                    int cleanStatus = viewHolder.clRoom.getTag() == CLEAN_STATUS.DIRTY ? 2 : 1;
                    onSelectedEmptyRoomListener.onSetCleanStatus(cleanStatus, roomInfo, row);

                }
            });
        }
    }

    /**
     * The holder is cleared before the empty-data check, so even with no data a reused cell shows
     * no icons, text or colors from its previous cell.
     */
    private void setV2OrderView(int row, int column, V2OrderViewHolder holder) {
            resetV2RoomCellInfo(holder);
        if (roomList.size() == 0 || dateInfoList.size() == 0) {
            return;
        }
        // All five lookups share the same offsets: room at row - 1 and date at column - 1. The
        // status, lock and hour lists of this room are read at the same date index.
        List<RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity> roomstatusData = roomList.get(row - 1).getRoomStatusData();
        final RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomstatusBean = roomstatusData.get(column - 1);
        final RoomStatusEntity.RoomStatusListEntity.LockDaysEntity roomLocksBean = roomList.get(row - 1).getLockDays().get(column - 1);
        final RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusDataBean = roomList.get(row - 1).getHourRoomStatusData().get(column - 1);
        final RoomInfo roomInfo = roomInfoList.get(row - 1);
        final DateInfo dateInfo = dateInfoList.get(column - 1);
        // Linear scan of the parallel selection lists. A cell counts as selected when some index
        // holds an equal room id (String.equals) and a date with compareTo == 0.
        boolean isSelected = false;
        for (int i = 0; i < roomArray.size(); i++) {
            String roomId = roomArray.get(i);
            Date date = dateArray.get(i);
            if (roomId.equals(roomInfo.getRoomId()) && date.compareTo(dateInfo.getDate()) == 0) {
                isSelected = true;
                break;
            }
        }

        // Separator lines for folded rooms with the direction setting on. They are drawn only in
        // horizontal mode, where rooms are rows; vertical mode changes no lines in this block.
        if (isShowRoomFold && SharePreferencesUtils.getIsDirectionOn()) {//展开方向
            if(APPDATA.getIsHorizontalVerticalChanged(context)){//横屏
            //展开方向，要判断类型，
            //第一排加线
            holder.ivLeftLine.setVisibility(View.VISIBLE);
            //中间相同的不用再加底线部分：如果上一个房间和当前的不同则加顶部，或者最后一个房间则加底部
            if (row > 1) {
                // The top line shows when the room above has the same room type id, and hides on
                // the first room or at a type change. For example, type ids A, A, B give lines
                // hidden, shown, hidden.
                if (roomInfoList.get(row - 2).getRoomTypeId().equals(roomInfo.getRoomTypeId())) {
                    holder.ivTopLine.setVisibility(View.VISIBLE);
                } else {
                    holder.ivTopLine.setVisibility(View.GONE);
                }
            } else {
                holder.ivTopLine.setVisibility(View.GONE);
            }
            //加最后一排底线
            if (row == roomInfoList.size()) {
                // The bottom line is drawn only for the last room. For example, with 12 rooms only
                // position 12 shows it.
                holder.ivBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.ivBottomLine.setVisibility(View.GONE);
            }
            }
        } else {
            // Outside that mode only the bottom line is managed; the top line is not touched here.
            if (row == roomInfoList.size()) {
                holder.ivBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.ivBottomLine.setVisibility(View.GONE);
            }
        }
        //第一列加个左线
        if(APPDATA.getIsHorizontalVerticalChanged(context)){//横屏
        // The left line hides on the first date column in horizontal mode, and on the first room
        // in vertical mode, where rooms are columns. This runs after the fold block, so it decides
        // the final left-line visibility.
        if (column == 1) {
            holder.ivLeftLine.setVisibility(View.GONE);
        } else {
            holder.ivLeftLine.setVisibility(View.VISIBLE);
        }}else{//竖屏
            if (row == 1) {
                holder.ivLeftLine.setVisibility(View.GONE);
            } else {
                holder.ivLeftLine.setVisibility(View.VISIBLE);
            }
        }
        //选中背景
        if (isSelected) {
            // Marks the cell as selected. The order and lock passes below can still replace this
            // tag with a status, while the selected background stays shown.
            holder.ivSelectedBackground.setVisibility(View.VISIBLE);
            holder.cl.setTag(CELL_ORDER_TYPE.SELECTED);
        } else {
            holder.ivSelectedBackground.setVisibility(View.GONE);
            holder.cl.setTag(CELL_ORDER_TYPE.EMPTY);
        }
        // The handler reads the tags at tap time, so selections toggled by earlier taps count even
        // before the cell is bound again.
        holder.cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built on every tap from the cell's date, week and room fields with a count of 1.
                // Only the onSelected calls use it.
                SubmitOrderInfo submitOrderInfo = new SubmitOrderInfo(dateInfo.getDate(), dateInfo.getWeek(), roomInfo.getRoomId(), roomInfo.getRoomName(), roomInfo.getRoomTypeId(), roomInfo.getRoomTypeName(), 1);
                // First case: an hour order is present and the cell carries no day order or
                // selection.
                if ((holder.ivHourOrder.getTag() == CELL_ORDER_TYPE.HOUR_ORDER_CHECKOUT || holder.ivHourOrder.getTag() == CELL_ORDER_TYPE.HOUR_ORDER_CHECK_IN || holder.ivHourOrder.getTag() == CELL_ORDER_TYPE.HOUR_ORDER_RESERVED) && holder.cl.getTag() == CELL_ORDER_TYPE.EMPTY) {
                    // Only a checked-out hour order lets the cell be selected: it is added to both
                    // lists and reported with isAdd true. This path does not consult the order-add
                    // list that plain empty cells need.
                    if (holder.ivHourOrder.getTag() == CELL_ORDER_TYPE.HOUR_ORDER_CHECKOUT) {//小时房退房才可添加订单
                        holder.ivSelectedBackground.setVisibility(View.VISIBLE);
                        holder.cl.setTag(CELL_ORDER_TYPE.SELECTED);
                        roomArray.add(roomInfo.getRoomId());
                        dateArray.add(dateInfo.getDate());
                        onSelectedEmptyRoomListener.onSelected(submitOrderInfo, true, row, column);
                    } else {
                        // A reserved or checked-in hour order opens the hour order window instead
                        // of selecting.
                        onSelectedEmptyRoomListener.onOpenHourOrderDetailWindow(hourRoomStatusDataBean, dateInfo);
                    }
                } else if ((holder.ivHourOrder.getTag() == CELL_ORDER_TYPE.HOUR_ORDER_CHECKOUT || holder.ivHourOrder.getTag() == CELL_ORDER_TYPE.HOUR_ORDER_RESERVED || holder.ivHourOrder.getTag() == CELL_ORDER_TYPE.HOUR_ORDER_CHECK_IN) && (holder.cl.getTag() == CELL_ORDER_TYPE.ORDERED || holder.cl.getTag() == CELL_ORDER_TYPE.CHECKEDIN || holder.cl.getTag() == CELL_ORDER_TYPE.CHECKOUT)) {
                    //弹出对话框
                    if (holder.cl.getTag() == CELL_ORDER_TYPE.ORDERED) {
                        // Second case: the cell holds both an hour order and a day order. The pop
                        // receives both beans plus the status string "reserved", "checkin" or
                        // "checkout".
                        onSelectedEmptyRoomListener.onOpenDetailPop(roomstatusBean, hourRoomStatusDataBean,dateInfo, ORDERED);

                    } else if (holder.cl.getTag() == CELL_ORDER_TYPE.CHECKEDIN) {
                        onSelectedEmptyRoomListener.onOpenDetailPop(roomstatusBean, hourRoomStatusDataBean,dateInfo, CHECKEDIN);
                    } else if (holder.cl.getTag() == CELL_ORDER_TYPE.CHECKOUT) {
                        onSelectedEmptyRoomListener.onOpenDetailPop(roomstatusBean, hourRoomStatusDataBean,dateInfo, CHECKOUT);
                    }
                } else {
                    // Third case, also reached by hour-tagged cells that are selected or locked. A
                    // day order needs UserUtils.hasInnOrderView for the order's inn id as a
                    // string. Without it the tap logs and calls noAuthority, and with it the
                    // window opens only while roomInfoFragment.isSelected() is false.
                    if (holder.cl.getTag() == CELL_ORDER_TYPE.ORDERED) {
                        if (UserUtils.hasInnOrderView(roomstatusBean.getInnid() + "")) {
                            if (!roomInfoFragment.isSelected()) {
                                onSelectedEmptyRoomListener.onOpenDetailWindow(roomstatusBean, dateInfo, ORDERED);
                            }
                        } else {
                            Logger.d("没有权限");
                            onSelectedEmptyRoomListener.noAuthority();
                        }
                    } else if (holder.cl.getTag() == CELL_ORDER_TYPE.CHECKEDIN) {
                        if (UserUtils.hasInnOrderView(roomstatusBean.getInnid() + "")) {
                            if (!roomInfoFragment.isSelected()) {
                                onSelectedEmptyRoomListener.onOpenDetailWindow(roomstatusBean, dateInfo, CHECKEDIN);
                            }
                        } else {
                            Logger.d("没有权限");
                            onSelectedEmptyRoomListener.noAuthority();
                        }
                    } else if (holder.cl.getTag() == CELL_ORDER_TYPE.CHECKOUT) {
                        if (UserUtils.hasInnOrderView(roomstatusBean.getInnid() + "")) {
                            if (!roomInfoFragment.isSelected()) {
                                onSelectedEmptyRoomListener.onOpenDetailWindow(roomstatusBean, dateInfo, CHECKOUT);
                            }
                        } else {
                            Logger.d("没有权限");
                            onSelectedEmptyRoomListener.noAuthority();
                        }
                    } else if (holder.cl.getTag() == CELL_ORDER_TYPE.LOCKED) {
                        // A locked cell hands its lock entry to the listener; it does not check
                        // permission here.
                        onSelectedEmptyRoomListener.onSelectLockRoom(roomLocksBean);
                    } else if (holder.cl.getTag() == CELL_ORDER_TYPE.EMPTY) {
						//如果是设置了关闭预定才能操作此处
					if(SharePreferencesUtils.getOrderAddList().contains(SharePreferencesUtils.getInnId())){
						// An empty cell becomes selectable only when the stored order-add list
						// contains the current inn id. Otherwise noAuthority is called and nothing
						// changes.
						holder.ivSelectedBackground.setVisibility(View.VISIBLE);
						holder.cl.setTag(CELL_ORDER_TYPE.SELECTED);
						roomArray.add(roomInfo.getRoomId());
						dateArray.add(dateInfo.getDate());
						onSelectedEmptyRoomListener.onSelected(submitOrderInfo, true, row, column);
					}else{
						onSelectedEmptyRoomListener.noAuthority();
					}
                    } else {
                        // Reached by SELECTED cells: the tap deselects the cell and marks it
                        // EMPTY.
                        holder.ivSelectedBackground.setVisibility(View.GONE);
                        holder.cl.setTag(CELL_ORDER_TYPE.EMPTY);
                        // Clearing the hour tag means a later tap, before the cell is bound again,
                        // goes through the plain empty-cell path, including the order-add check.
                        holder.ivHourOrder.setTag(null);
                        // Removes every match from both lists at the same index, so room ids and
                        // dates stay paired.
                        for (int i = 0; i < roomArray.size(); i++) {
                            String roomId = roomArray.get(i);
                            Date date = dateArray.get(i);
                            if (roomId.equals(roomInfo.getRoomId()) && date.compareTo(dateInfo.getDate()) == 0) {
                                roomArray.remove(i);
                                dateArray.remove(i);
                            }
                        }
                        // Reports removal with the same room and date positions used when the cell
                        // was added.
                        onSelectedEmptyRoomListener.onSelected(submitOrderInfo, false, row, column);
                    }
                }
            }
        });

        // The check-in texts are hidden and emptied here, because setV2RoomView shows them only on
        // cells it tags SHOW_TIME.
        holder.tvCheckInDate.setVisibility(View.GONE);
        holder.tvCheckInNights.setVisibility(View.GONE);
        holder.tvCheckInDate.setText("");
        holder.tvCheckInNights.setText("");

        // Order pass. It runs first, so the hour and lock passes below can add to or override what
        // it sets.
        if (roomstatusBean != null) {
            Logger.d("roomstatusBean");
            try {
                String color = roomstatusBean.getStyle();
                String orderstatus = roomstatusBean.getOrderStatus();
                String channelname = roomstatusBean.getChannelName();
                Date date = dateInfo.getDate();
                Calendar cal = DateTimeUtils.getCalFromStr(roomstatusBean.getCheckinDate());
                Date checkinDay = cal.getTime();
                // dayIndex is what DateTimeUtils.calulateBetweenDays returns for this cell's date
                // and the check-in date. The cell is part of the stay only for 0 or 1 to nights -
                // 1. For example, with 3 nights the values 0, 1 and 2 paint and 3 does not.
                int dayIndex = DateTimeUtils.calulateBetweenDays(date, checkinDay);
                if (dayIndex == 0 || (dayIndex > 0 && dayIndex < roomstatusBean.getNights())) {
                    // Status strings map to cell tags and the shared V2 painter. Any other status
                    // leaves the tag from the selection step and paints nothing.
                    if (orderstatus.equals("reserved")) {
                        holder.cl.setTag(CELL_ORDER_TYPE.ORDERED);
                        setV2RoomView(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate(), orderstatus);
                    } else if (orderstatus.equals("checkin")) {
                        holder.cl.setTag(CELL_ORDER_TYPE.CHECKEDIN);
                        setV2RoomView(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate(), orderstatus);
                    } else if (orderstatus.equals("checkout")) {
                        holder.cl.setTag(CELL_ORDER_TYPE.CHECKOUT);
                        setV2RoomView(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate(), orderstatus);
                    }
                }

            } catch (Exception e) {
                // Any exception in this pass prints and stops it, and the cell keeps whatever tag
                // and paint it had reached. This includes an unparsable check-in date or a color
                // string that Color.parseColor rejects.
                e.printStackTrace();
            }
        }

        //设置钟点房标记
        if (hourRoomStatusDataBean != null) {
            // The hour pass only sets the hour icon and its tag, never the cell tag, so one cell
            // can show a day order and an hour order together.
            Logger.d("钟点房->" + hourRoomStatusDataBean.getGuestName());
            setHourOrderView(row, column, holder, hourRoomStatusDataBean);
        }else{
            // resetV2RoomCellInfo hides the hour icon but leaves its tag, so the tag is cleared
            // here when the cell has no hour data.
            holder.ivHourOrder.setTag(null);
        }

        //设置锁房
        if (roomLocksBean != null) {
            // Lock pass, run last. A covered cell ends tagged LOCKED even if the order pass tagged
            // it first.
            Logger.d(roomLocksBean.getRoomId());
            try {
                String actionFromLRdata = roomLocksBean.getAction();
                Date date = dateInfo.getDate();
                Calendar checkinCal = DateTimeUtils.getCalFromStr(roomLocksBean.getDate());
                Date checkInDate = checkinCal.getTime();
                int dayIndex = DateTimeUtils.calulateBetweenDays(date, checkInDate);
                // The window rule matches the order pass: 0, or 1 to nights - 1, counted from the
                // lock's start date.
                if (dayIndex == 0 || (dayIndex > 0 && dayIndex < roomLocksBean.getNights())) {
                    if (actionFromLRdata.equals(LOCK_ACTION)) {
                        holder.cl.setTag(CELL_ORDER_TYPE.LOCKED);
                        setV2LockedType(roomLocksBean, holder, dayIndex, dateInfo.getDate());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps getHourOrderColor to an icon and a tag. The two checkout values share
     * HOUR_ORDER_CHECKOUT and differ only in icon. Any other value shows the icon view without
     * setting an image or tag here. row and column are not read.
     */
    private void setHourOrderView(int row, int column, V2OrderViewHolder holder, RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusDataBean) {
        holder.ivHourOrder.setVisibility(View.VISIBLE);
        switch (hourRoomStatusDataBean.getHourOrderColor()) {
            case "reserved":
                holder.ivHourOrder.setImageResource(R.drawable.icon_hour_reserved);
                holder.ivHourOrder.setTag(CELL_ORDER_TYPE.HOUR_ORDER_RESERVED);
                break;
            case "checkin":
                holder.ivHourOrder.setImageResource(R.drawable.icon_hour_check_in);
                holder.ivHourOrder.setTag(CELL_ORDER_TYPE.HOUR_ORDER_CHECK_IN);
                break;
            case "checkout_1":
                holder.ivHourOrder.setImageResource(R.drawable.icon_hour_checkout_1);
                holder.ivHourOrder.setTag(CELL_ORDER_TYPE.HOUR_ORDER_CHECKOUT);
                break;
            case "checkout_2":
                holder.ivHourOrder.setImageResource(R.drawable.icon_hour_chckout_2);
                holder.ivHourOrder.setTag(CELL_ORDER_TYPE.HOUR_ORDER_CHECKOUT);
                break;
        }
    }

    //设置订单格子
    private void setOrderView(int row, int column, OrderViewHolder holder) {
        // Legacy order cell. Clearing the content first keeps a reused holder from showing the
        // previous cell's guest, icons or background.
        resetRoomCellInfo(holder);
        if (roomList.size() == 0 || dateInfoList.size() == 0) {
            return;
        }

        // Same offsets as the V2 cell, but no hour list is read, because legacy cells have no hour
        // order view.
        List<RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity> roomstatusData = roomList.get(row - 1).getRoomStatusData();
        final RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomstatusBean = roomstatusData.get(column - 1);
        final RoomStatusEntity.RoomStatusListEntity.LockDaysEntity roomLocksBean = roomList.get(row - 1).getLockDays().get(column - 1);
        final RoomInfo roomInfo = roomInfoList.get(row - 1);
        final DateInfo dateInfo = dateInfoList.get(column - 1);
        // Separator lines for folded rooms with the direction setting on, handled exactly as in
        // the V2 cell and only in horizontal mode.
        if (isShowRoomFold && SharePreferencesUtils.getIsDirectionOn()) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                //展开方向，要判断类型，

                //第一排加线
                holder.ivLeftLine.setVisibility(View.VISIBLE);
                //中间相同的不用再加底线部分：如果上一个房间和当前的不同则加顶部，或者最后一个房间则加底部
                if (row > 1) {
                    // For example, two consecutive rooms of the same type id: the lower one shows
                    // its top line, and the first room of a new type does not.
                    if (roomInfoList.get(row - 2).getRoomTypeId().equals(roomInfo.getRoomTypeId())) {
                        holder.ivTopLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivTopLine.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivTopLine.setVisibility(View.GONE);
                }
                //加最后一排底线
                if (row == roomInfoList.size()) {
                    // Bottom line only on the last room position.
                    holder.ivBottomLine.setVisibility(View.VISIBLE);
                } else {
                    holder.ivBottomLine.setVisibility(View.GONE);
                }

            }

        } else {
            // Other modes manage only the bottom line, again only for the last room.
            if (row == roomInfoList.size()) {
                holder.ivBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.ivBottomLine.setVisibility(View.GONE);
            }
        }

        //第一列加个左线
        if(APPDATA.getIsHorizontalVerticalChanged(context)){
            if (column == 1) {
                holder.ivLeftLine.setVisibility(View.GONE);
            } else {
                holder.ivLeftLine.setVisibility(View.VISIBLE);
            }
        }else{
            if (row == 1) {
                holder.ivLeftLine.setVisibility(View.GONE);
            } else {
                holder.ivLeftLine.setVisibility(View.VISIBLE);
            }
        }
        //遍历选中，
        boolean flag = false;
        // Same selection scan as the V2 cell: room id equality plus an exact date match.
        for (int i = 0; i < roomArray.size(); i++) {
            String roomId = roomArray.get(i);
            Date date = dateArray.get(i);
            if (roomId.equals(roomInfo.getRoomId()) && date.compareTo(dateInfo.getDate()) == 0) {
                flag = true;
                break;
            }
        }
        // The selection sets the starting tag, which the status and lock passes below may replace.
        if (flag) {
            holder.ivSelectedBackground.setVisibility(View.VISIBLE);
            holder.rl.setTag(CELL_ORDER_TYPE.SELECTED);
        } else {
            holder.ivSelectedBackground.setVisibility(View.GONE);
            holder.rl.setTag(CELL_ORDER_TYPE.EMPTY);
        }
        // Same tap rules as the V2 cell's third case, without any hour-order handling.
        holder.rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The submit info is built for every tap and used only when selecting or
                // deselecting.
                SubmitOrderInfo submitOrderInfo = new SubmitOrderInfo(dateInfo.getDate(), dateInfo.getWeek(), roomInfo.getRoomId(), roomInfo.getRoomName(), roomInfo.getRoomTypeId(), roomInfo.getRoomTypeName(), 1);
                // Existing orders need inn order-view permission, and open only while the
                // fragment's isSelected() is false.
                if (holder.rl.getTag() == CELL_ORDER_TYPE.ORDERED) {
                    if (UserUtils.hasInnOrderView(roomstatusBean.getInnid() + "")) {
                        if (!roomInfoFragment.isSelected()) {
                            onSelectedEmptyRoomListener.onOpenDetailWindow(roomstatusBean, dateInfo, ORDERED);
                        }
                    } else {
                        Logger.d("没有权限");
                        onSelectedEmptyRoomListener.noAuthority();
                    }
                } else if (holder.rl.getTag() == CELL_ORDER_TYPE.CHECKEDIN) {
                    if (UserUtils.hasInnOrderView(roomstatusBean.getInnid() + "")) {
                        if (!roomInfoFragment.isSelected()) {
                            onSelectedEmptyRoomListener.onOpenDetailWindow(roomstatusBean, dateInfo, CHECKEDIN);
                        }
                    } else {
                        Logger.d("没有权限");
                        onSelectedEmptyRoomListener.noAuthority();
                    }
                } else if (holder.rl.getTag() == CELL_ORDER_TYPE.CHECKOUT) {
                    if (UserUtils.hasInnOrderView(roomstatusBean.getInnid() + "")) {
                        if (!roomInfoFragment.isSelected()) {
                            onSelectedEmptyRoomListener.onOpenDetailWindow(roomstatusBean, dateInfo, CHECKOUT);
                        }
                    } else {
                        Logger.d("没有权限");
                        onSelectedEmptyRoomListener.noAuthority();
                    }
                } else if (holder.rl.getTag() == CELL_ORDER_TYPE.LOCKED) {
                    // Locked cells pass their lock entry to the listener.
                    onSelectedEmptyRoomListener.onSelectLockRoom(roomLocksBean);
                } else if (holder.rl.getTag() == CELL_ORDER_TYPE.EMPTY) {
					//如果是设置了关闭预定才能操作此处
					if(SharePreferencesUtils.getOrderAddList().contains(SharePreferencesUtils.getInnId())){
							// Selecting requires the current inn id in the stored order-add list.
							// The cell, both lists and the listener are updated together.
							holder.ivSelectedBackground.setVisibility(View.VISIBLE);
							holder.rl.setTag(CELL_ORDER_TYPE.SELECTED);
							roomArray.add(roomInfo.getRoomId());
							dateArray.add(dateInfo.getDate());
							onSelectedEmptyRoomListener.onSelected(submitOrderInfo, true, row, column);
					}else{
							onSelectedEmptyRoomListener.noAuthority();
					}
                } else {
                    // A SELECTED cell is deselected: background hidden, tag EMPTY, matches removed
                    // from both lists, and the listener told with isAdd false.
                    holder.ivSelectedBackground.setVisibility(View.GONE);
                    holder.rl.setTag(CELL_ORDER_TYPE.EMPTY);
                    for (int i = 0; i < roomArray.size(); i++) {
                        String roomId = roomArray.get(i);
                        Date date = dateArray.get(i);
                        if (roomId.equals(roomInfo.getRoomId()) && date.compareTo(dateInfo.getDate()) == 0) {
                            roomArray.remove(i);
                            dateArray.remove(i);
                        }
                    }
                    onSelectedEmptyRoomListener.onSelected(submitOrderInfo, false, row, column);
                }

            }
        });

        // Status pass for legacy cells. Style resolution comes first, because the legacy painters
        // read the bg_* fields it assigns.
        if (roomstatusBean != null) {
            try {
                String color = roomstatusBean.getStyle();
                String orderstatus = roomstatusBean.getOrderStatus();
                String channelname = roomstatusBean.getChannelName();
                // Styles are resolved only when the stored version is not "v2". An empty style
                // skips resolution, so the drawables from the previous resolution stay in force.
                if (!SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
                    if (!"".equals(color)) {
                        // "oota" resolves by channel code through setOTAOrderStyle. Any other
                        // non-empty style picks named drawables directly.
                        if (color.equals(OOTA)) {
                            setOTAOrderStyle(roomstatusBean.getChannelCode());
                        } else {
                            setCustomColorResourceByName(color, roomstatusBean.getGuestName());
                        }
                    }
                }
                Date date = dateInfo.getDate();
                Calendar cal = DateTimeUtils.getCalFromStr(roomstatusBean.getCheckinDate());
                Date checkinDay = cal.getTime();
                // Same dayIndex window as the V2 cell: 0, or 1 to nights - 1.
                int dayIndex = DateTimeUtils.calulateBetweenDays(date, checkinDay);
                if (dayIndex == 0 || (dayIndex > 0 && dayIndex < roomstatusBean.getNights())) {
                    //渠道名称长度大于4时截取
                    if (channelname != null && channelname.length() > 4) {
                        // Long channel names keep their first four characters; for example, a
                        // six-character name is cut to its first four. A null name or one of four
                        // or fewer characters is unchanged.
                        channelname = channelname.substring(0, 4);
                    }
                    // Each status sets the cell tag and then paints. With version "v2" the V2
                    // painters tag positions and use the order's color; otherwise the legacy
                    // painters draw the bg_* drawables.
                    if (orderstatus.equals("reserved")) {
                        holder.rl.setTag(CELL_ORDER_TYPE.ORDERED);
                        if(SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")){
                            setOrderRoomViewV2(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate());
                        }else{
                         setOrderedRoomView(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate());
                        }
                    } else if (orderstatus.equals("checkin")) {
                        holder.rl.setTag(CELL_ORDER_TYPE.CHECKEDIN);
                        if(SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")){
                            setCheckInRoomViewV2(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate());
                        }else{
                         setCheckedInOrderType(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate());
                        }
                    } else if (orderstatus.equals("checkout")) {
                        holder.rl.setTag(CELL_ORDER_TYPE.CHECKOUT);
                        if(SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")){
                            Logger.d(roomstatusBean.toString());
                            setCheckOutRoomViewV2(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate());
                        }else{
                        setCheckedOutOrderType(roomstatusBean, holder, dayIndex, channelname, dateInfo.getDate());
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Lock pass, run last, so a locked day overrides any order tag on the same cell.
        if (roomLocksBean != null) {
            Logger.d(roomLocksBean.getRoomId());
            try {
                String actionFromLRdata = roomLocksBean.getAction();
                Date date = dateInfo.getDate();
                Calendar checkinCal = DateTimeUtils.getCalFromStr(roomLocksBean.getDate());
                Date checkInDate = checkinCal.getTime();
                int dayIndex = DateTimeUtils.calulateBetweenDays(date, checkInDate);
                // A lock paints only inside its window and only when its action is "close".
                if (dayIndex == 0 || (dayIndex > 0 && dayIndex < roomLocksBean.getNights())) {
                    if (actionFromLRdata.equals(LOCK_ACTION)) {
                        holder.rl.setTag(CELL_ORDER_TYPE.LOCKED);
                        setLockedType(roomLocksBean, holder, dayIndex, dateInfo.getDate());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the lock background by the cell's place in the run and sets margins, given as
     * setMargins(left, top, right, bottom). Horizontal runs go across columns, so joined cells
     * drop left and right margins; vertical runs drop top and bottom.
     */
    public void setV2LockedType(RoomStatusEntity.RoomStatusListEntity.LockDaysEntity lockDaysEntity, V2OrderViewHolder holder, int dayIndex, Date date) {
        // The run length is the lock's night count. An unparsable lock date falls back to the
        // current instant.
        int totalCount = lockDaysEntity.getNights();
        String checkinDay = lockDaysEntity.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. For example, a 3-night horizontal lock
            // paints dayIndex 0 as top (3,3,0,2), dayIndex 1 as middle (0,3,0,2) and dayIndex 2 as
            // bottom (0,3,2,2).
            if (dayIndex == 0) {
                // A one-night lock is closed on every side with margins 3, 3, 2, 2.
                if (totalCount == 1) {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                } else {
                    // The first cell of a longer run keeps its outer margins and opens only the
                    // side that joins the next cell.
                    holder.roomStatusImage.setImageResource(bg_locked_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // The lock icon is set only on the run's first cell in this branch.
                holder.ivLock.setImageResource(R.drawable.icon_lock);
            } else if (dayIndex == totalCount - 1) {
                // The last cell opens only the side facing the previous cell.
                holder.roomStatusImage.setImageResource(bg_locked_bottom);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else{
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(3, 0, 2, 2);
                holder.roomStatusImage.setLayoutParams(params);
            }} else {
                // Middle cells open both joining sides.
                holder.roomStatusImage.setImageResource(bg_locked_middle);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else{
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(3, 0, 2, 0);
                holder.roomStatusImage.setLayoutParams(params);
            }}

        } else {
            // This branch compares currnetDate with the cell's own date, not the lock start.
            // Utils.isSameDate's result picks the case: 0, 1 or anything else.
            int daysCompare = Utils.isSameDate(currnetDate, date);
            // Result 0: a non-last cell gets the top drawable but margins joined on both sides,
            // and the lock icon. A last cell gets the bottom drawable.
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_locked_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else{
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                }} else {
                    holder.roomStatusImage.setImageResource(bg_locked_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else{
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }}
                holder.ivLock.setImageResource(R.drawable.icon_lock);
            }
            else if (daysCompare == 1) {
                // Result 1: last cell bottom, others middle. No lock icon is set here.
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_locked_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    // Middle drawable for cells before the last when the compare result is 1.
                    holder.roomStatusImage.setImageResource(bg_locked_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else{
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }}
                // These params replace whatever the if/else above chose, so in this case every
                // cell ends with margins joined on both sides, while keeping its own drawable.
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
            else {
                // Any other compare result: bottom drawable for the last cell and middle
                // otherwise, with no lock icon.
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_locked_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_locked_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
            }
        }
    }

    /**
     * First decides two tags, the position on roomStatusImage and the time box on tvCheckInDate.
     * Then background, margins and date text are applied from those tags in one place at the end.
     */
    private void setV2RoomView(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomstatusBean, V2OrderViewHolder holder, int dayIndex, String channelname, Date date, String orderstatus) {
        int totalCount = roomstatusBean.getNights();
        String checkinDay = roomstatusBean.getCheckinDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        Logger.d("corner->"+roomstatusBean.getCornerMarker());
        // Defaults to no time box; only the paths below can switch it to SHOW_TIME.
        holder.tvCheckInDate.setTag(BOX_INFO.NOT_SHOW_TIME);
        //入住在当前时间之后 单独判断 单/首/中间/末End 格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays(currnetDate, check-in) returns 1. The first night
            // carries the name, channel, corner and icons.
            if (dayIndex == 0) {
                if (totalCount == 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.SINGLE);
                    // An empty corner marker hides the triangle. Any other value is parsed as a
                    // color, and a string parseColor rejects throws to the caller's catch.
                    if("".equals(roomstatusBean.getCornerMarker())){
                        holder.triOrderStatus.setVisibility(View.GONE);
                    }else{
                        holder.triOrderStatus.setVisibility(View.VISIBLE);
                        holder.triOrderStatus.setColor(Color.parseColor(roomstatusBean.getCornerMarker()));
                    }
                    holder.tvCheckInDate.setTag(BOX_INFO.NOT_SHOW_TIME);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.FIRST);
                    if("".equals(roomstatusBean.getCornerMarker())){
                        holder.triOrderStatus.setVisibility(View.GONE);
                    }else{
                        holder.triOrderStatus.setVisibility(View.VISIBLE);
                        holder.triOrderStatus.setColor(Color.parseColor(roomstatusBean.getCornerMarker()));
                    }
                    holder.tvCheckInDate.setTag(BOX_INFO.NOT_SHOW_TIME);
                }
                // The unpaid icon shows only when appendMoney is exactly "0.00"; values such as
                // "0" or "0.0" do not match.
                if (roomstatusBean.getAppendMoney()!= null &&roomstatusBean.getAppendMoney().equals("0.00")) {
                    holder.ivUnPaid.setImageResource(R.drawable.icon_black_unpaid);
                    holder.ivUnPaid.setVisibility(View.VISIBLE);
                }else{
                    holder.ivUnPaid.setVisibility(View.GONE);
                }

                // The car icon shows when either the needCar or the needCarTo flag is 1.
                if(roomstatusBean.getNeedCar() == 1 || roomstatusBean.getNeedCarTo() == 1){
                    holder.ivCar.setImageResource(R.drawable.icon_black_car);
                    holder.ivCar.setVisibility(View.VISIBLE);
                }else{
                    holder.ivCar.setVisibility(View.GONE);
                }
                // Guest name and channel appear only on the cell that carries the order's label.
                holder.tvName.setText(TextUtils.isNull(roomstatusBean.getGuestName()));
                holder.tvChannelName.setText(channelname);
            } else if (dayIndex == totalCount - 1) {
                // In the last cell, dayIndex 1 means a two-night stay, so the time box goes on
                // this second cell.
                holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                //判断显示时间的逻辑
                if (dayIndex == 1) {
                    holder.tvCheckInDate.setTag(BOX_INFO.SHOW_TIME);
                } else {
                    holder.tvCheckInDate.setTag(BOX_INFO.NOT_SHOW_TIME);
                }
            } else {
                holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                //判断显示时间的逻辑
                if (dayIndex == 1) {
                    // For longer stays the time box goes on the second night. For example, with 4
                    // nights, dayIndex 1 shows it while 2 and the last (3) do not.
                    holder.tvCheckInDate.setTag(BOX_INFO.SHOW_TIME);
                } else {
                    holder.tvCheckInDate.setTag(BOX_INFO.NOT_SHOW_TIME);
                }
            }
        } else {
            //与本天比较的结果
            int daysCompare = Utils.isSameDate(currnetDate, date);
            // Result 0 from Utils.isSameDate for the cell date: this cell carries the label and
            // icons, tagged LAST or MIDDLE, never FIRST.
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }
                if("".equals(roomstatusBean.getCornerMarker())){
                    holder.triOrderStatus.setVisibility(View.GONE);
                }else{
                    holder.triOrderStatus.setVisibility(View.VISIBLE);
                    holder.triOrderStatus.setColor(Color.parseColor(roomstatusBean.getCornerMarker()));
                }
                if (roomstatusBean.getAppendMoney()!= null &&roomstatusBean.getAppendMoney().equals("0.00")) {
                    holder.ivUnPaid.setImageResource(R.drawable.icon_black_unpaid);
                    holder.ivUnPaid.setVisibility(View.VISIBLE);
                }else{
                    holder.ivUnPaid.setVisibility(View.GONE);
                }
                if(roomstatusBean.getNeedCar() == 1 || roomstatusBean.getNeedCarTo() == 1){
                    holder.ivCar.setImageResource(R.drawable.icon_black_car);
                    holder.ivCar.setVisibility(View.VISIBLE);
                }else{
                    holder.ivCar.setVisibility(View.GONE);
                }
                holder.tvName.setText(TextUtils.isNull(roomstatusBean.getGuestName()));
                holder.tvChannelName.setText(channelname);
                holder.tvCheckInDate.setTag(BOX_INFO.NOT_SHOW_TIME);
            } else if (daysCompare == 1) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }

                // Result 1: this cell shows the check-in date and night count.
                holder.tvCheckInDate.setTag(BOX_INFO.SHOW_TIME);
            } else {
                // Any other result: position only, with no label and no time box.
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }
                holder.tvCheckInDate.setTag(BOX_INFO.NOT_SHOW_TIME);
            }

        }
        // The fill comes from the order's color string. Color.parseColor accepts forms such as
        // #RRGGBB and #AARRGGBB; anything else throws to the caller's catch.
        holder.roomStatusImage.setBackgroundColor(Color.parseColor(roomstatusBean.getColorStyle()));
        // Margins are zeroed first and then replaced by the params for the position tag. Every
        // path above sets a tag, so one of the four branches below applies.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        holder.roomStatusImage.setLayoutParams(params);

        // SINGLE is closed on all sides. FIRST opens the trailing side, MIDDLE opens both, and
        // LAST opens the leading side. Horizontal mode uses left/right as the joining sides and
        // vertical mode top/bottom.
        if (holder.roomStatusImage.getTag() == ORDER_POSITION.SINGLE) {
            ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 2);
            holder.roomStatusImage.setLayoutParams(params1);
        } else if (holder.roomStatusImage.getTag() == ORDER_POSITION.FIRST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else{
            ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 0);
            holder.roomStatusImage.setLayoutParams(params1);
        }}else if (holder.roomStatusImage.getTag() == ORDER_POSITION.MIDDLE) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else {
                ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 0, 2, 0);
                holder.roomStatusImage.setLayoutParams(params1);
            }
        }else if (holder.roomStatusImage.getTag() == ORDER_POSITION.LAST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else {
                ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 0, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }
        }

        // Debug logging of the time-box decision for this order.
        Logger.d("tvCheckInDate:" + holder.tvCheckInDate.getTag());
        Logger.d("tvCheckInDate:" + roomstatusBean.getRoomName());
        Logger.d("tvCheckInDate:" + roomstatusBean.getCheckinDate());
        // The time box shows the check-in as MM-dd followed by 入住, and the night count followed by
        // 晚. For example, 3 nights gives "3晚".
        if (holder.tvCheckInDate.getTag() == BOX_INFO.SHOW_TIME) {
            holder.tvCheckInDate.setVisibility(View.VISIBLE);
            holder.tvCheckInNights.setVisibility(View.VISIBLE);
            // The check-in string is parsed again here through DateTimeUtils.getCal, separately
            // from the yyyy-MM-dd parse above.
            Calendar cal = DateTimeUtils.getCal(roomstatusBean.getCheckinDate());
            String time = DateTimeUtils.getStringFromCal("MM-dd", cal) + "入住";
            holder.tvCheckInDate.setText(time);
            holder.tvCheckInNights.setText(roomstatusBean.getNights() + "晚");

        } else if (holder.tvCheckInDate.getTag() == BOX_INFO.NOT_SHOW_TIME) {
            // Hides and empties both texts, so a cell without the time box shows nothing from an
            // earlier bind.
            holder.tvCheckInDate.setVisibility(View.GONE);
            holder.tvCheckInNights.setVisibility(View.GONE);
            holder.tvCheckInDate.setText("");
            holder.tvCheckInNights.setText("");
        }
    }

    /**
     * 设置锁房布局方式和背景
     */
    public void setLockedType(RoomStatusEntity.RoomStatusListEntity.LockDaysEntity entity, OrderViewHolder holder, int dayIndex, Date date) {
        // Legacy lock painting. Every position uses the single bg_locked drawable, so only the
        // margins show where the cell sits in the run. An unparsable lock date falls back to now.
        int totalCount = entity.getNights();
        String checkinDay = entity.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. For example, a 2-night horizontal lock gets
            // (3,3,0,2) then (0,3,2,2).
            if (dayIndex == 0) {
                if (totalCount == 1) {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                } else {
                    // A multi-night first cell still uses bg_locked; only its open trailing side
                    // differs from a single night.
                    holder.roomStatusImage.setImageResource(bg_locked);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // The lock icon is set on the first cell in this branch.
                holder.ivLock.setImageResource(R.drawable.icon_lock);
            } else if (dayIndex == totalCount - 1) {
                holder.roomStatusImage.setImageResource(bg_locked);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }} else {
                holder.roomStatusImage.setImageResource(bg_locked);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else{
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(3, 0, 2, 0);
                holder.roomStatusImage.setLayoutParams(params);
            }}

        } else {
            // Compares currnetDate with this cell's date; the result 0, 1 or other picks the
            // margins below.
            int daysCompare = Utils.isSameDate(currnetDate, date);
            // Result 0: both-joined margins unless this is the last cell, plus the lock icon.
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else{
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }}
                holder.ivLock.setImageResource(R.drawable.icon_lock);
            }
            else if (daysCompare == 1) {
                // Result 1: margins depend on whether the cell is last, but the block after the
                // if/else replaces them.
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }}

                 else {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // These params replace those set above, so with result 1 every cell ends joined on
                // both sides.
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
            else {
                // Any other result: last cell closes its trailing side, and earlier cells are
                // joined on both sides.
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_locked);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
            }
        }

    }

    /**
     * 设置退房布局方式和背景
     */
    private void setCheckedOutOrderType(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity entity, OrderViewHolder holder, int dayIndex, String channelname, Date date) {
        // Legacy checked-out painting with the bg_checkedout_* drawables, which may have just been
        // replaced by style resolution in setOrderView.
        int totalCount = entity.getNights();
        String checkinDay = entity.getCheckinDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        // Debug log of the whole order entity.
        Logger.d(entity.toString());
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. The first cell carries the guest name and
            // channel; a one-night stay also gets the checkout icon.
            if (dayIndex == 0) {
                if (totalCount == 1) {
                    holder.roomStatusImage.setImageResource(bg_checkedout_single);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                    // The "oota" style selects the OTA checkout icon; every other style uses the
                    // plain one.
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivCheckedIn.setImageResource(R.drawable.ic__room_checkout_ota);
                    } else {
                        holder.ivCheckedIn.setImageResource(R.drawable.ic_room_checkout);
                    }
                } else {
                    // A longer stay's first cell gets the top drawable and no checkout icon.
                    holder.roomStatusImage.setImageResource(bg_checkedout_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // Guest name is written as returned, without the TextUtils.isNull wrapper used by
                // other painters.
                holder.tvGuestName.setText(entity.getGuestName());
                holder.tvMiddle.setText(channelname);
            } else if (dayIndex == totalCount - 1) {
                // The last cell gets the bottom drawable, the unpaid icon when appendMoney is
                // "0.00", and the checkout icon.
                holder.roomStatusImage.setImageResource(bg_checkedout_bottom);
                if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }
                // The unpaid icon is set only when appendMoney is exactly "0.00", with the OTA
                // variant for "oota" styles.
                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                    } else {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                }
                // The checkout icon is repeated on the last cell, so a multi-night stay shows it
                // at its end.
                if (entity.getStyle().equals(OOTA)) {
                    holder.ivCheckedIn.setImageResource(R.drawable.ic__room_checkout_ota);
                } else {
                    holder.ivCheckedIn.setImageResource(R.drawable.ic_room_checkout);
                }

            } else {
                //设置入住日期
                if (dayIndex == 1) {
                    // Only middle cells at dayIndex 1 show check-in time and nights. A 2-night
                    // stay never shows them, because its dayIndex 1 is the last cell; for example,
                    // 3 nights shows them on dayIndex 1.
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                    holder.tvMiddle.setText(totalCount + "晚");
                }
                holder.roomStatusImage.setImageResource(bg_checkedout_middle);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
        } else {
            // Branches on Utils.isSameDate for the cell date, as in the lock painters.
            int daysCompare = Utils.isSameDate(currnetDate, date);
            // Result 0: this cell carries guest name and channel, with the bottom drawable if it
            // is the last cell and top otherwise.
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_checkedout_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_checkedout_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                holder.tvGuestName.setText(entity.getGuestName());
                holder.tvMiddle.setText(channelname);
            }
            else if (daysCompare == 1) {
                // Result 1: bottom or middle drawable, then check-in time and nights on this cell.
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_checkedout_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_checkedout_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else{
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // Check-in time and night count go on this cell whatever its position.
                holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                holder.tvMiddle.setText(totalCount + "晚");
                // These params replace the ones set just above, so this cell ends joined on both
                // sides.
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
            else {
                // Any other result: bottom drawable for the last cell and middle otherwise, with
                // text left as cleared by the reset.
                if (dayIndex == totalCount - 1) {
                    Logger.d("最后一晚1:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_checkedout_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    Logger.d("最后一晚2:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_checkedout_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
            }
        }
    }

    /**
     * 已入住
     */
    private void setCheckInRoomViewV2(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity entity, OrderViewHolder holder, int dayIndex, String channelname, Date date) {
        // V2 checked-in painting: tags positions, sets bed, car and unpaid icons, then applies the
        // order color, margins and font color.
        int totalCount = entity.getNights();
        String checkinDay = entity.getCheckinDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. A single night gets car, unpaid and bed
            // icons together on its only cell.
            if (dayIndex == 0) {
                if (totalCount == 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.SINGLE);
                    // The pickup car icon shows when needCarTo is 1: always for "oota" styles, and
                    // for others only when the stored needCar setting is "1".
                    if (entity.getNeedCarTo() == 1) {
                        if (entity.getStyle().equals(OOTA)) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car_ota);
                        } else {
                            if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                                holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car);
                            }
                        }
                    }
                    // The unpaid icon is set when appendMoney is exactly "0.00", with the OTA
                    // variant for "oota".
                    if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                        if (entity.getStyle().equals(OOTA)) {
                            holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                        } else {
                            holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                        }
                    }
                    // Bed icon marking an occupied stay, with the OTA variant for "oota" styles.
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed_ota);
                    } else {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed);
                    }
                } else {
                    // The first cell of a longer stay gets only the bed icon; car and unpaid icons
                    // wait for the last cell.
                    holder.roomStatusImage.setTag(ORDER_POSITION.FIRST);
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed_ota);
                    } else {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed);
                    }
                }
                // Guest name and channel appear on the first cell.
                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            } else if (dayIndex == totalCount - 1) {
                // The last cell repeats the car and unpaid checks so they show at the end of the
                // stay.
                holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                if (entity.getNeedCarTo() == 1) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car_ota);
                    } else {
                        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car);
                        }
                    }
                }
                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                    } else {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                }

            } else {
                //设置入住日期
                if (dayIndex == 1) {
                    // For example, a 3-night stay shows check-in time and nights on dayIndex 1,
                    // while a 2-night stay's dayIndex 1 is the last cell and shows neither.
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                    holder.tvMiddle.setText(totalCount + "晚");
                }
                // Middle cells take the MIDDLE tag, so both joining sides open.
                holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
            }
        } else {
            //与本天比较的结果
            int daysCompare = Utils.isSameDate(currnetDate, date);
            // The style is read once for this branch and compared for the bed icon.
            String style = entity.getStyle();
            // Result 0 from Utils.isSameDate: the label cell, tagged LAST or MIDDLE, with bed
            // icon, name and channel.
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }
                if (style.equals(OOTA)) {
                    holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed_ota);
                } else {
                    holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed);
                }

                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            } else if (daysCompare == 1) {
                // Result 1: this cell shows check-in time and nights.
                Logger.d("第二个格子:" + entity.getGuestName());
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }

                holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                holder.tvMiddle.setText(totalCount + "晚");

            } else {
                Logger.d("其他格子:" + entity.getGuestName());
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }

            }
            // After any compare result, the last cell of the stay gets the car and unpaid checks.
            if (dayIndex == totalCount - 1) {
                if (entity.getNeedCarTo() == 1) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car_ota);
                    } else {
                        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car);
                        }
                    }
                }

                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                    } else {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                }
            }
        }
        // Fill from the order's color string; a rejected string throws to setOrderView's catch.
        holder.roomStatusImage.setBackgroundColor(Color.parseColor(entity.getColorStyle()));
        // Margins are zeroed first and then replaced by the position's params below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        holder.roomStatusImage.setLayoutParams(params);

        // Same margin table as the V2 holder: SINGLE closed, FIRST open trailing, MIDDLE open
        // both, LAST open leading.
        if (holder.roomStatusImage.getTag() == ORDER_POSITION.SINGLE) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 2);
            holder.roomStatusImage.setLayoutParams(params1);
        } else if (holder.roomStatusImage.getTag() == ORDER_POSITION.FIRST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else{
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 0);
            holder.roomStatusImage.setLayoutParams(params1);
        }}else if (holder.roomStatusImage.getTag() == ORDER_POSITION.MIDDLE) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else{
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 0, 2, 0);
            holder.roomStatusImage.setLayoutParams(params1);
        }}else if (holder.roomStatusImage.getTag() == ORDER_POSITION.LAST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else {
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 0, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }
        }
        //字体样式
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            // fontStyle is compared with "black", the lower-cased enum name, case-sensitively.
            // "black" gives #000000 on the name, top and middle labels; any other value, including
            // "Black", gives #FFFFFF.
            if (entity.getFontStyle().equals(ORDER_TEXT_COLOR.BLACK.toString().toLowerCase())) {
                holder.tvGuestName.setTag(ORDER_TEXT_COLOR.BLACK);
            } else {
                holder.tvGuestName.setTag(ORDER_TEXT_COLOR.WHITE);
            }
            if (holder.tvGuestName.getTag() == ORDER_TEXT_COLOR.BLACK) {
                holder.tvGuestName.setTextColor(Color.parseColor(COLOR_BLACK));
                holder.tvTop.setTextColor(Color.parseColor(COLOR_BLACK));
                holder.tvMiddle.setTextColor(Color.parseColor(COLOR_BLACK));
            } else {
                holder.tvGuestName.setTextColor(Color.parseColor(COLOR_WHITE));
                holder.tvTop.setTextColor(Color.parseColor(COLOR_WHITE));
                holder.tvMiddle.setTextColor(Color.parseColor(COLOR_WHITE));
            }
        }

    }

    /**
     * 已订房
     */
    private void setOrderedRoomView(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity entity, OrderViewHolder holder, int dayIndex, String channelname, Date date) {
        // Legacy reserved-order painting with the bg_booked_* drawables and icons, placed by the
        // cell's position in the stay.
        int totalCount = entity.getNights();
        String checkinDay = entity.getCheckinDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. The first cell carries the guest name and
            // channel.
            if (dayIndex == 0) {

                // A single night gets the single drawable, closed margins and every icon on its
                // only cell.
                if (totalCount == 1) {
                    holder.roomStatusImage.setImageResource(bg_booked_single);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                    // The unpaid icon is set when appendMoney is exactly "0.00", with the OTA
                    // variant for "oota" styles.
                    if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                        if (entity.getStyle().equals(OOTA)) {
                            holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                        } else {
                            holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                        }
                    }
                    // needCar fills ivRoomcellCar with the roomcell_bed drawables, and needCarTo
                    // fills ivRoomcellCarTo with the car drawables. For non-OTA styles both also
                    // need the stored needCar setting "1".
                    if (entity.getNeedCar() == 1) {
                        if (entity.getStyle().equals(OOTA)) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_bed_ota);
                        } else {
                            if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                                holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_bed);
                            }
                        }
                    }
                    // Pickup icon; same OTA and setting rule as the line above.
                    if (entity.getNeedCarTo() == 1) {
                        if (entity.getStyle().equals(OOTA)) {
                            holder.ivRoomcellCarTo.setImageResource(R.drawable.roomcell_car_ota);
                        } else {
                            if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                                holder.ivRoomcellCarTo.setImageResource(R.drawable.roomcell_car);
                            }
                        }
                    }
                } else {
                    // The first cell of a longer stay gets the top drawable and opens its trailing
                    // side.
                    holder.roomStatusImage.setImageResource(bg_booked_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // Name and channel are written on the first cell only.
                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            } else if (dayIndex == totalCount - 1) {
                // The last cell gets the bottom drawable and opens its leading side.
                holder.roomStatusImage.setImageResource(bg_booked_bottom);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }
                // In a 2-night stay the last cell is dayIndex 1, which the middle branch never
                // reaches, so the check-in time is written here.
                if (totalCount == 2) {
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                }
                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                    } else {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                }
                if (entity.getNeedCar() == 1) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_bed_ota);
                    } else {
                        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_bed);
                        }
                    }
                }
                if (entity.getNeedCarTo() == 1) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivRoomcellCarTo.setImageResource(R.drawable.roomcell_car_ota);
                    } else {
                        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                            holder.ivRoomcellCarTo.setImageResource(R.drawable.roomcell_car);
                        }
                    }
                }
            } else {
                //设置入住日期
                if (dayIndex == 1) {
                    // Middle cell at dayIndex 1 shows check-in time and nights, taken from
                    // getNights.
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                    holder.tvMiddle.setText(entity.getNights() + "晚");
                }
                // Middle cells open both joining sides.
                holder.roomStatusImage.setImageResource(bg_booked_middle);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    Logger.d("getIsHorizontalVerticalChanged:" + entity.getGuestName());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
        } else {
            // Compares currnetDate with the cell date, as the other legacy painters do.
            int daysCompare = Utils.isSameDate(currnetDate, date);
            // Result 0: name and channel on this cell, with bottom drawable if last, top
            // otherwise, and margins joined on both sides.
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    Logger.d("第一个格子1:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_booked_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_booked_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        Logger.d("第一个格子2:" + entity.getGuestName());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // Name and channel are written in the result-0 case only.
                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            }
            else if (daysCompare == 1) {
                // Result 1: bottom or middle drawable, then check-in time and nights.
                if (dayIndex == totalCount - 1) {
                    Logger.d("第二个格子1:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_booked_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    Logger.d("第二个格子2:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_booked_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // Check-in time and night count go on the result-1 cell whatever its position.
                holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                holder.tvMiddle.setText(totalCount + "晚");
                // These params replace those chosen above, so the result-1 cell ends joined on
                // both sides.
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
            else {
                // Any other result: bottom for the last cell, middle otherwise, no text.
                if (dayIndex == totalCount - 1) {
                    Logger.d("最后一晚1:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_booked_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    Logger.d("最后一晚2:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_booked_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
            }
        }

    }

    /**
     * V2 reserved-order painting for the legacy holder. Icons are set with no OTA or
     * stored-setting checks, only from the order's own flags.
     */
    private void setOrderRoomViewV2(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity entity, final OrderViewHolder holder, int dayIndex, String channelname, Date date) {
        int totalCount = entity.getNights();
        String checkinDay = entity.getCheckinDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. A single night gets SINGLE and its icons,
            // and a longer stay's first cell gets FIRST only.
            if (dayIndex == 0) {
                if (totalCount == 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.SINGLE);
                    // The unpaid icon shows when appendMoney is exactly "0.00".
                    if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                    // needCar fills ivRoomcellCar with roomcell_bed, and needCarTo fills
                    // ivRoomcellCarTo with roomcell_car.
                    if(entity.getNeedCar() == 1){
                        holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_bed);
                    }
                    if(entity.getNeedCarTo() == 1){
                        holder.ivRoomcellCarTo.setImageResource(R.drawable.roomcell_car);
                    }
                } else {
                    // The first cell of a longer stay gets name and channel below but no icons;
                    // those go on the last cell.
                    holder.roomStatusImage.setTag(ORDER_POSITION.FIRST);
                }
                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            } else if (dayIndex == totalCount - 1) {
                holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                // A 2-night stay's last cell is dayIndex 1, so it shows the check-in time here.
                if(totalCount == 2){
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                }

                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                }

                if(entity.getNeedCar() == 1){
                    holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_bed);
                }
                if(entity.getNeedCarTo() == 1){
                    holder.ivRoomcellCarTo.setImageResource(R.drawable.roomcell_car);
                }
            } else {
                //设置入住日期
                if (dayIndex == 1) {
                    // Middle cell at dayIndex 1 shows check-in time and nights.
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                    holder.tvMiddle.setText(entity.getNights() + "晚");
                }
                holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
            }
        } else {
            // Result of Utils.isSameDate: 0 puts name and channel here, 1 puts check-in time and
            // nights here, and any other value only sets the position.
            int daysCompare = Utils.isSameDate(currnetDate, date);
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }

                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            }
            else if (daysCompare == 1) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }
                // Check-in time and night count on the result-1 cell.
                holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                holder.tvMiddle.setText(totalCount + "晚");
            }
            else {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }
            }
        }
        // Fill from the order's color string, then margins by position tag, as in the other V2
        // painters.
        holder.roomStatusImage.setBackgroundColor(Color.parseColor(entity.getColorStyle()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        holder.roomStatusImage.setLayoutParams(params);

        if (holder.roomStatusImage.getTag() == ORDER_POSITION.SINGLE) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 2);
            holder.roomStatusImage.setLayoutParams(params1);
        } else if (holder.roomStatusImage.getTag() == ORDER_POSITION.FIRST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else{
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 0);
            holder.roomStatusImage.setLayoutParams(params1);
        }}else if (holder.roomStatusImage.getTag() == ORDER_POSITION.MIDDLE) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else{
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 0, 2, 0);
            holder.roomStatusImage.setLayoutParams(params1);
        }}else if (holder.roomStatusImage.getTag() == ORDER_POSITION.LAST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else {
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 0, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }
        }
        //字体样式
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            // Same font rule: exactly "black" gives black text on all three labels, and anything
            // else gives white.
            if (entity.getFontStyle().equals(ORDER_TEXT_COLOR.BLACK.toString().toLowerCase())) {
                holder.tvGuestName.setTag(ORDER_TEXT_COLOR.BLACK);
            } else {
                holder.tvGuestName.setTag(ORDER_TEXT_COLOR.WHITE);
            }
            if (holder.tvGuestName.getTag() == ORDER_TEXT_COLOR.BLACK) {
                holder.tvGuestName.setTextColor(Color.parseColor(COLOR_BLACK));
                holder.tvTop.setTextColor(Color.parseColor(COLOR_BLACK));
                holder.tvMiddle.setTextColor(Color.parseColor(COLOR_BLACK));
            } else {
                holder.tvGuestName.setTextColor(Color.parseColor(COLOR_WHITE));
                holder.tvTop.setTextColor(Color.parseColor(COLOR_WHITE));
                holder.tvMiddle.setTextColor(Color.parseColor(COLOR_WHITE));
            }
        }
    }

    /**
     * 设置已入住的布局方式和背景
     */
    private void setCheckedInOrderType(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity entity, OrderViewHolder holder, int dayIndex, String channelname, Date date) {
        // Legacy checked-in painting with the bg_checkedin_* drawables plus bed, pickup car and
        // unpaid icons.
        int totalCount = entity.getNights();
        String checkinDay = entity.getCheckinDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. A single night gets every icon on its only
            // cell.
            if (dayIndex == 0) {
                if (totalCount == 1) {
                    holder.roomStatusImage.setImageResource(bg_checkedin_single);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);

                    // The pickup icon needs needCarTo 1, plus the stored needCar setting "1" for
                    // non-OTA styles.
                    if (entity.getNeedCarTo() == 1) {
                        if (entity.getStyle().equals(OOTA)) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car_ota);
                        } else {
                            if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                                holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car);
                            }
                        }
                    }
                    if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                        if (entity.getStyle().equals(OOTA)) {
                            holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                        } else {
                            holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                        }
                    }
                    // Bed icon, with the OTA variant for "oota" styles.
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed_ota);
                    } else {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed);
                    }
                } else {
                    // The first cell of a longer stay gets the top drawable and the bed icon.
                    holder.roomStatusImage.setImageResource(bg_checkedin_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)){
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 3, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                    // The bed icon also goes on the first cell of longer stays.
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed_ota);
                    } else {
                        holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed);
                    }
                }
                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            } else if (dayIndex == totalCount - 1) {
                // The last cell gets the bottom drawable with the pickup and unpaid checks.
                holder.roomStatusImage.setImageResource(bg_checkedin_bottom);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }
                // Pickup icon on the last cell, under the same OTA and setting rule.
                if (entity.getNeedCarTo() == 1) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car_ota);
                    } else {
                        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car);
                        }
                    }
                }
                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                    } else {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                }
            } else {
                //设置入住日期
                if (dayIndex == 1) {
                    // A middle cell at dayIndex 1 shows check-in time and nights. For example,
                    // with 4 nights only dayIndex 1 does.
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                    holder.tvMiddle.setText(totalCount + "晚");
                }
                holder.roomStatusImage.setImageResource(bg_checkedin_middle);
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    Logger.d("getIsHorizontalVerticalChanged:" + entity.getGuestName());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
        } else {
            // Compares currnetDate with the cell date and picks the case from the result: 0, 1 or
            // other.
            int daysCompare = Utils.isSameDate(currnetDate, date);
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_checkedin_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_checkedin_top);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        Logger.d("第一个格子2:" + entity.getGuestName());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // Result 0 places the bed icon, guest name and channel on this cell.
                if (entity.getStyle().equals(OOTA)) {
                    holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed_ota);
                } else {
                    holder.ivCheckedIn.setImageResource(R.drawable.roomcell_bed);
                }
                holder.tvGuestName.setText(TextUtils.isNull(entity.getGuestName()));
                holder.tvMiddle.setText(channelname);
            }
            else if (daysCompare == 1) {
                // Result 1: bottom or middle drawable, then check-in time and nights; the margins
                // are then replaced with both-joined ones.
                Logger.d("第二个格子:" + entity.getGuestName());
                if (dayIndex == totalCount - 1) {
                    Logger.d("第二个格子1:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_checkedin_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    Logger.d("第二个格子2:" + entity.getGuestName());
                    holder.roomStatusImage.setImageResource(bg_checkedin_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
                // Check-in time and nights on the result-1 cell.
                holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                holder.tvMiddle.setText(totalCount + "晚");
                if(APPDATA.getIsHorizontalVerticalChanged(context)){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 3, 0, 2);
                    holder.roomStatusImage.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(3, 0, 2, 0);
                    holder.roomStatusImage.setLayoutParams(params);
                }
            }
            else {
                Logger.d("其他格子:" + entity.getGuestName());
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setImageResource(bg_checkedin_bottom);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }} else {
                    holder.roomStatusImage.setImageResource(bg_checkedin_middle);
                    if(APPDATA.getIsHorizontalVerticalChanged(context)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 3, 0, 2);
                        holder.roomStatusImage.setLayoutParams(params);
                    }else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(3, 0, 2, 0);
                        holder.roomStatusImage.setLayoutParams(params);
                    }
                }
            }
            // After any compare result, the last cell of the stay gets the pickup and unpaid
            // checks.
            if (dayIndex == totalCount - 1) {
                if (entity.getNeedCarTo() == 1) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car_ota);
                    } else {
                        if ("1".equals(SharePreferencesUtils.getNeedCar())) {
                            holder.ivRoomcellCar.setImageResource(R.drawable.roomcell_car);
                        }
                    }
                }

                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                    } else {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                }
            }
        }

    }


    /**
     * V2 checked-out painting for the legacy holder: tags positions, sets the checkout icon and
     * the unpaid icon, then applies color, margins and font color.
     */
    private void setCheckOutRoomViewV2(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity entity, OrderViewHolder holder, int dayIndex, String channelname, Date date) {
        int totalCount = entity.getNights();
        String checkinDay = entity.getCheckinDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(checkinDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        //入住在当前时间之后 单独判断 单/首End 中间格子 的背景
        if (Utils.judgeTwoDays(currnetDate, date1) == 1) {
            // Used when Utils.judgeTwoDays returns 1. The first cell carries the guest name and
            // channel.
            if (dayIndex == 0) {
                if (totalCount == 1) {
                    // A one-night stay gets SINGLE and the checkout icon, OTA or plain.
                    holder.roomStatusImage.setTag(ORDER_POSITION.SINGLE);
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivCheckedIn.setImageResource(R.drawable.ic__room_checkout_ota);
                    } else {
                        holder.ivCheckedIn.setImageResource(R.drawable.ic_room_checkout);
                    }
                }
                // The name is written as returned, without the TextUtils.isNull wrapper.
                holder.tvGuestName.setText(entity.getGuestName());
                holder.tvMiddle.setText(channelname);
            } else if (dayIndex == totalCount - 1) {
                // The last cell gets LAST, the unpaid check and the checkout icon.
                holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                if (entity.getAppendMoney() != null &&entity.getAppendMoney().equals("0.00")) {
                    if (entity.getStyle().equals(OOTA)) {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid_ota);
                    } else {
                        holder.ivPayStatus.setImageResource(R.drawable.icon_unpaid);
                    }
                }
                // The checkout icon also goes on the last cell, so longer stays show it at their
                // end.
                if (entity.getStyle().equals(OOTA)) {
                    holder.ivCheckedIn.setImageResource(R.drawable.ic__room_checkout_ota);
                } else {
                    holder.ivCheckedIn.setImageResource(R.drawable.ic_room_checkout);
                }
            } else {
                //设置入住日期
                if (dayIndex == 1) {
                    // A middle cell at dayIndex 1 shows check-in time and nights.
                    holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                    holder.tvMiddle.setText(totalCount + "晚");
                }
                holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
            }
        } else {
            //与本天比较的结果
            int daysCompare = Utils.isSameDate(currnetDate, date);
            // Result 0: LAST or MIDDLE tag, checkout icon, name and channel on this cell.
            if (daysCompare == 0) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }
                if (entity.getStyle().equals(OOTA)) {
                    holder.ivCheckedIn.setImageResource(R.drawable.ic__room_checkout_ota);
                } else {
                    holder.ivCheckedIn.setImageResource(R.drawable.ic_room_checkout);
                }
                holder.tvGuestName.setText(entity.getGuestName());
                holder.tvMiddle.setText(channelname);
            } else if (daysCompare == 1) {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }
                // Result 1: check-in time and nights on this cell.
                holder.tvTop.setText(DateTimeUtils.generateRoomCellCheckInDisplayTime(entity.getCheckinDate()));
                holder.tvMiddle.setText(totalCount + "晚");

            } else {
                if (dayIndex == totalCount - 1) {
                    holder.roomStatusImage.setTag(ORDER_POSITION.LAST);
                } else {
                    holder.roomStatusImage.setTag(ORDER_POSITION.MIDDLE);
                }

            }
        }
        Logger.d("backcolor:" + entity.getColorStyle());
        // Fill from the order's color string; a rejected string throws to setOrderView's catch.
        holder.roomStatusImage.setBackgroundColor(Color.parseColor(entity.getColorStyle()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        holder.roomStatusImage.setLayoutParams(params);

        // Margin table by position tag, matching the other V2 painters.
        if (holder.roomStatusImage.getTag() == ORDER_POSITION.SINGLE) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 2);
            holder.roomStatusImage.setLayoutParams(params1);
        } else if (holder.roomStatusImage.getTag() == ORDER_POSITION.FIRST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else{
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 3, 2, 0);
            holder.roomStatusImage.setLayoutParams(params1);
        }}else if (holder.roomStatusImage.getTag() == ORDER_POSITION.MIDDLE) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 0, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else{
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(3, 0, 2, 0);
            holder.roomStatusImage.setLayoutParams(params1);
        }}else if (holder.roomStatusImage.getTag() == ORDER_POSITION.LAST) {
            if(APPDATA.getIsHorizontalVerticalChanged(context)){
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 3, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }else {
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(3, 0, 2, 2);
                holder.roomStatusImage.setLayoutParams(params1);
            }
        }
        if (SPUtils.getRoomStatusVersion().toLowerCase().equals("v2")) {
            // Same case-sensitive "black" test for the three text colors.
            if (entity.getFontStyle().equals(ORDER_TEXT_COLOR.BLACK.toString().toLowerCase())) {
                holder.tvGuestName.setTag(ORDER_TEXT_COLOR.BLACK);
            } else {
                holder.tvGuestName.setTag(ORDER_TEXT_COLOR.WHITE);
            }
            if (holder.tvGuestName.getTag() == ORDER_TEXT_COLOR.BLACK) {
                holder.tvGuestName.setTextColor(Color.parseColor(COLOR_BLACK));
                holder.tvTop.setTextColor(Color.parseColor(COLOR_BLACK));
                holder.tvMiddle.setTextColor(Color.parseColor(COLOR_BLACK));
            } else {
                holder.tvGuestName.setTextColor(Color.parseColor(COLOR_WHITE));
                holder.tvTop.setTextColor(Color.parseColor(COLOR_WHITE));
                holder.tvMiddle.setTextColor(Color.parseColor(COLOR_WHITE));
            }
        }


    }

    /**
     * Called at the start of every bind, so the four lock drawables always match the orientation
     * flag.
     */
    private void setBgLockedStyle(){

        // Horizontal mode uses the _h lock drawables, and vertical mode the plain ones.
        if (APPDATA.getIsHorizontalVerticalChanged(context)) {
            bg_locked_top = R.drawable.room_locked_top_h;
            bg_locked_middle = R.drawable.room_locked_middle_h;
            bg_locked_bottom = R.drawable.room_locked_bottom_h;
            bg_locked = R.drawable.room_locked_single_h;
        }else{
            bg_locked_top = R.drawable.room_locked_top;
            bg_locked_middle = R.drawable.room_locked_middle;
            bg_locked_bottom = R.drawable.room_locked_bottom;
            bg_locked = R.drawable.room_locked_single;
        }
    }

    //按渠道代码查找渠道样式，找不到则用默认背景
    private void setOTAOrderStyle(String channleCode) {
        // The two stored lists are parallel: the style for a channel code sits at the same index
        // in the style list.
        List<String> channelCodeList = SharePreferencesUtils.getChannelCodeList();
        List<String> channelStyleList = SharePreferencesUtils.getChannelStyleList();
        String channelStyle = "";
        Logger.d("channleCode:" + channleCode);
        // Linear search in which the first equal code wins. The style list is read at that index,
        // so it needs at least as many entries as the code list up to the match.
        for (int i = 0; i < channelCodeList.size(); i++) {
            String code = channelCodeList.get(i);
            Logger.d("channleCode2:" + code);
            // String.equals on each stored code. A null channel code matches no stored code.
            if (code.equals(channleCode)) {
                channelStyle = channelStyleList.get(i);
                break;
            }
        }
        // No match leaves the style empty, and all twelve legacy order drawables go back to the
        // defaults for the current orientation.
        if (channelStyle.equals("")) {
            if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                bg_booked_top = R.drawable.room_booked_top_h;
                bg_booked_middle = R.drawable.room_booked_middle_h;
                bg_booked_bottom = R.drawable.room_booked_bottom_h;
                bg_booked_single = R.drawable.room_booked_single_h;
                bg_checkedin_top = R.drawable.room_checkedin_top_h;
                bg_checkedin_middle = R.drawable.room_checkedin_middle_h;
                bg_checkedin_bottom = R.drawable.room_checkedin_bottom_h;
                bg_checkedin_single = R.drawable.room_checkedin_single_h;
                bg_checkedout_top = R.drawable.room_checkedout_top_h;
                bg_checkedout_middle = R.drawable.room_checkedout_middle_h;
                bg_checkedout_bottom = R.drawable.room_checkedout_bottom_h;
                bg_checkedout_single = R.drawable.room_checkedout_single_h;
            } else {
                bg_booked_top = R.drawable.room_booked_top;
                bg_booked_middle = R.drawable.room_booked_middle;
                bg_booked_bottom = R.drawable.room_booked_bottom;
                bg_booked_single = R.drawable.room_booked_single;
                bg_checkedin_top = R.drawable.room_checkedin_top;
                bg_checkedin_middle = R.drawable.room_checkedin_middle;
                bg_checkedin_bottom = R.drawable.room_checkedin_bottom;
                bg_checkedin_single = R.drawable.room_checkedin_single;
                bg_checkedout_top = R.drawable.room_checkedout_top;
                bg_checkedout_middle = R.drawable.room_checkedout_middle;
                bg_checkedout_bottom = R.drawable.room_checkedout_bottom;
                bg_checkedout_single = R.drawable.room_checkedout_single;
            }
        } else {
                // A matched channel style is resolved like a named order style, with an empty
                // guest name.
                setCustomColorResourceByName(channelStyle, "");
        }
    }
	//重置
	public void resetRoomCellInfo(OrderViewHolder holder){
        // Clears icons, text, fill, image, selection background and lock icon so a reused holder
        // shows nothing from its previous cell. Tags are not reset here; setOrderView retags the
        // cell right after.
        holder.ivCheckedIn.setImageDrawable(null);
        holder.roomStatusImage.setBackgroundColor(0);
        holder.roomStatusImage.setImageResource(0);
        holder.tvGuestName.setText("");
        holder.tvTop.setText("");
        holder.tvMiddle.setText("");
        holder.ivPayStatus.setImageDrawable(null);
        holder.ivRoomcellCar.setImageDrawable(null);
        holder.ivRoomcellCarTo.setImageDrawable(null);
        holder.ivSelectedBackground.setVisibility(View.GONE);
		// The lock icon is cleared with resource 0 so only lock painters restore it.
		holder.ivLock.setImageResource(0);
	}
    /**
     * V2 counterpart: hides the corner triangle and hour icon, and clears fill, image, texts, car,
     * unpaid, selection and lock.
     */
    public void resetV2RoomCellInfo(V2OrderViewHolder holder){
        holder.triOrderStatus.setVisibility(View.GONE);
        holder.roomStatusImage.setBackgroundColor(0);
        holder.roomStatusImage.setImageResource(0);

        // The hour icon is cleared and hidden, but its tag is left; setV2OrderView clears the tag
        // itself when the cell has no hour data.
        holder.ivHourOrder.setBackgroundColor(0);
        holder.ivHourOrder.setImageResource(0);
        holder.ivHourOrder.setVisibility(View.GONE);

        // Name and channel texts are emptied; only label cells write them again.
        holder.tvName.setText("");
        holder.tvChannelName.setText("");
        holder.ivCar.setImageDrawable(null);
        holder.ivUnPaid.setImageDrawable(null);
        holder.ivSelectedBackground.setVisibility(View.GONE);
        holder.roomStatusImage.setImageDrawable(null);
        holder.ivLock.setImageResource(0);
    }

    private void setOrderColor(String colorName) {
        APPDATA.getIsHorizontalVerticalChanged(context);
    }


    /**
     * 设置自定义的背景颜色
     *
     */
    private void setCustomColorResourceByName(String style, String guestName) {
        // The suffixes pick drawable names for the current orientation: horizontal adds _h, as in
        // _top_h.
        String bottom;
        String middle;
        String top;
        String single;
        // The orientation flag is read twice in this method, once for suffixes and once for the
        // default set below.
        if (APPDATA.getIsHorizontalVerticalChanged(context)) {
            bottom = "_bottom_h";
            middle = "_middle_h";
            top = "_top_h";
            single = "_single_h";
        } else {
            bottom = "_bottom";
            middle = "_middle";
            top = "_top";
            single = "_single";
        }
        // These three style values fall back to the default drawables, the same as an unmatched
        // channel.
        if (style.equals("ogray") || style.equals("ofreshgreen") || style.equals("ofreshorange")) {
            if (APPDATA.getIsHorizontalVerticalChanged(context)) {
                bg_booked_top = R.drawable.room_booked_top_h;
                bg_booked_middle = R.drawable.room_booked_middle_h;
                bg_booked_bottom = R.drawable.room_booked_bottom_h;
                bg_booked_single = R.drawable.room_booked_single_h;
                bg_checkedin_top = R.drawable.room_checkedin_top_h;
                bg_checkedin_middle = R.drawable.room_checkedin_middle_h;
                bg_checkedin_bottom = R.drawable.room_checkedin_bottom_h;
                bg_checkedin_single = R.drawable.room_checkedin_single_h;
                bg_checkedout_top = R.drawable.room_checkedout_top_h;
                bg_checkedout_middle = R.drawable.room_checkedout_middle_h;
                bg_checkedout_bottom = R.drawable.room_checkedout_bottom_h;
                bg_checkedout_single = R.drawable.room_checkedout_single_h;
            } else {
                bg_booked_top = R.drawable.room_booked_top;
                bg_booked_middle = R.drawable.room_booked_middle;
                bg_booked_bottom = R.drawable.room_booked_bottom;
                bg_booked_single = R.drawable.room_booked_single;
                bg_checkedin_top = R.drawable.room_checkedin_top;
                bg_checkedin_middle = R.drawable.room_checkedin_middle;
                bg_checkedin_bottom = R.drawable.room_checkedin_bottom;
                bg_checkedin_single = R.drawable.room_checkedin_single;
                bg_checkedout_top = R.drawable.room_checkedout_top;
                bg_checkedout_middle = R.drawable.room_checkedout_middle;
                bg_checkedout_bottom = R.drawable.room_checkedout_bottom;
                bg_checkedout_single = R.drawable.room_checkedout_single;
            }

        } else {
            // All twelve fields come from drawable names built as room_booked_ + style + suffix.
            // For example, style "teal" in vertical mode gives room_booked_teal_top for the top
            // cell.
            bg_booked_top = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + top);
            bg_booked_middle = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + middle);
            bg_booked_bottom = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + bottom);
            bg_booked_single = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + single);
            // Checked-in backgrounds reuse the same room_booked_ names, so a named style paints
            // every status with the same drawables.
            bg_checkedin_top = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + top);
            bg_checkedin_middle = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + middle);
            bg_checkedin_bottom = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + bottom);
            bg_checkedin_single = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + single);
            // Checked-out backgrounds also reuse the room_booked_ names.
            bg_checkedout_top = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + top);
            bg_checkedout_middle = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + middle);
            bg_checkedout_bottom = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + bottom);
            bg_checkedout_single = OtherUtils.getDrawableResourceIdByImageName(context, "room_booked_" + style + single);
        }
    }


    /**
     * Keeps the caller's list object itself. Later edits by the caller show up in the next bind,
     * and the order must match roomList.
     */
    public void setRoomInfoList(List<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    /**
     * Keeps the caller's list. Its order defines date positions and the index into each room's
     * status, lock and hour lists.
     */
    public void setDateInfoList(List<DateInfo> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    /**
     * Despite the name, this holds per-room status entries and must line up by index with
     * roomInfoList.
     */
    public void setOrdersList(List<RoomStatusEntity.RoomStatusListEntity> roomList) {
        this.roomList = roomList;
    }

    /**
     * Sets the reference day every painter compares against through Utils.judgeTwoDays and
     * Utils.isSameDate.
     */
    public void setCurrnetDate(String currnetDate) {
        this.currnetDate = currnetDate;
    }


    /**
     * Must be called before any cell can be tapped, since every tap handler calls it directly.
     */
    public void setOnSelectedEmptyRoomListener(OnSelectedEmptyRoomListener onSelectedEmptyRoomListener) {
        this.onSelectedEmptyRoomListener = onSelectedEmptyRoomListener;
    }

    /**
     * Clears both selection lists together so they stay paired. If either is null, both are
     * replaced with new empty lists.
     */
    public void clearSelectedRoom() {
        if (dateArray != null && roomArray != null) {
            dateArray.clear();
            roomArray.clear();
        } else {
            dateArray = new ArrayList<>();
            roomArray = new ArrayList<>();
        }
    }

    /**
     * Sets the today position back to -1 until a today header binds again.
     */
    public void resetToday() {
        this.todayIndex = -1;
    }

    /**
     * Callbacks through which the grid hands taps back. Row and column arguments are room and date
     * positions counted from 1.
     */
    public interface OnSelectedEmptyRoomListener {
        /**
         * status is 2 when the room was dirty and 1 otherwise; row is the room's position.
         */
        void onSetCleanStatus(int status, RoomInfo roomInfo, int row);

        /**
         * isAdd is true when the cell joined the selection and false when it left. Both come with
         * the room and date positions of the tapped cell.
         */
        void onSelected(SubmitOrderInfo submitOrderInfo, boolean isAdd, int row, int col);

        /**
         * index is the grid position of today's header, or -1 if none bound since the last reset.
         */
        void onTodayClicked(int index);

        /**
         * orderStatus is "reserved", "checkin" or "checkout". It is called only after the
         * permission check passes and while the fragment's isSelected() is false.
         */
        void onOpenDetailWindow(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomstatusBean, DateInfo dateInfo, String orderStatus);

        /**
         * Called when a cell holds both a day order and an hour order; both beans are passed.
         */
        void onOpenDetailPop(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomstatusBean, RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusDataBean, DateInfo dateInfo, String orderStatus);

        /**
         * Called for a reserved or checked-in hour order on an otherwise empty cell.
         */
        void onOpenHourOrderDetailWindow(RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusDataBean, DateInfo dateInfo);

        /**
         * Receives the lock entry of the tapped locked cell.
         */
        void onSelectLockRoom(RoomStatusEntity.RoomStatusListEntity.LockDaysEntity lockBean);

        /**
         * Called when the inn order-view check fails or the current inn is missing from the
         * order-add list.
         */
        void noAuthority();
    }

    /**
     * Only affects cells bound after the call: room header labels and separator lines read it at
     * bind time.
     */
    public void setShowRoomFold(boolean showRoomFold) {
        this.isShowRoomFold = showRoomFold;
    }

    /**
     * Text colors for V2 orders, chosen by each order's font style.
     */
    private static final String COLOR_WHITE = "#FFFFFF";
    private static final String COLOR_BLACK = "#000000";

    /**
     * Status strings the painters compare with getOrderStatus; the same values are passed to the
     * detail callbacks.
     */
    private static final String ORDERED = "reserved";
    private static final String CHECKEDIN = "checkin";
    private static final String CHECKOUT = "checkout";

    /**
     * Kept as a view tag and compared with ==, which works because each enum constant is a single
     * instance.
     */
    private enum CLEAN_STATUS {CLEANED, DIRTY}

    /**
     * Tag on the date label recording whether it was bound as today.
     */
    private enum WEEK_STATE {ISTODAY, NOTTODAY}

    /**
     * Tag on an order cell's container, read by tap handlers. The three HOUR_ values are tags on
     * the hour icon instead.
     */
    private enum CELL_ORDER_TYPE {ORDERED, CHECKEDIN, CHECKOUT, EMPTY, SELECTED, LOCKED,HOUR_ORDER_CHECK_IN,HOUR_ORDER_RESERVED,HOUR_ORDER_CHECKOUT}

    /**
     * Tag on the guest label recording the resolved font color.
     */
    private enum ORDER_TEXT_COLOR {WHITE, BLACK}

    /**
     * Tag on the fill image recording where the cell sits in a stay, which picks its margins.
     */
    private enum ORDER_POSITION {FIRST, MIDDLE, LAST, SINGLE}

    /**
     * Tag on the check-in date text deciding whether the date and nights box shows.
     */
    private enum BOX_INFO {SHOW_TIME, NOT_SHOW_TIME}

    /**
     * Corner cell; ButterKnife binds the cl_today view, which carries the "today" tap handler.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_today)
        ConstraintLayout clToday;

        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Date header with the date label and the rooms-left label.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_room_info_remainrooms)
        TextView tvRemainRooms;


        public DateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Legacy order cell. Every view here is cleared by resetRoomCellInfo and repainted by the
     * legacy or V2 painters for this holder.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_roomcell_selectedbackground)
        ImageView ivSelectedBackground;
		/**
		 * Lock icon, filled only on the first cell of a lock.
		 */
		@BindView(R.id.iv_lock) ImageView ivLock;
        @BindView(R.id.rlRoomCell)
        RelativeLayout rl;
        @BindView(R.id.iv_roomcell_leftline)
        View ivLeftLine;
        @BindView(R.id.iv_roomcell_topline)
        View ivTopLine;
        @BindView(R.id.iv_roomcell_bottomline)
        View ivBottomLine;

        @BindView(R.id.ivCheckedIn)
        ImageView ivCheckedIn;
        @BindView(R.id.iv_roomcell_paystatus)
        ImageView ivPayStatus;
        @BindView(R.id.iv_roomcell_car)
        ImageView ivRoomcellCar;
        @BindView(R.id.iv_roomcell_car_to)
        ImageView ivRoomcellCarTo;
        /**
         * Fill image whose drawable, color and margins show the cell's place in a stay.
         */
        @BindView(R.id.iv_roomcell_roomstatus_full)
        ImageView roomStatusImage;
        @BindView(R.id.tv_roomcell_top)
        TextView tvTop;
        @BindView(R.id.tv_roomcell_middle)
        TextView tvMiddle;
        @BindView(R.id.tv_roomcell_guest)
        TextView tvGuestName;


        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * V2 order cell, with name and channel texts, a corner triangle, a time box and an hour icon.
     */
    static class V2OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_roomcell_selectedbackground)
        AppCompatImageView ivSelectedBackground;

        /**
         * Root container whose tag holds the cell state read on tap.
         */
        @BindView(R.id.clRoomCell)
        ConstraintLayout cl;
        @BindView(R.id.iv_roomcell_leftline)
        View ivLeftLine;
        @BindView(R.id.iv_roomcell_topline)
        View ivTopLine;
        @BindView(R.id.iv_roomcell_bottomline)
        View ivBottomLine;

        @BindView(R.id.iv_unpaid)
        AppCompatImageView ivUnPaid;
        @BindView(R.id.iv_car)
        AppCompatImageView ivCar;

        @BindView(R.id.iv_roomcell_roomstatus_full)
        ImageView roomStatusImage;
        /**
         * Corner triangle colored from the order's corner marker, hidden when the marker is empty.
         */
        @BindView(R.id.tri_order_status)
        TriangleView triOrderStatus;

        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_channel_name)
        AppCompatTextView tvChannelName;
        @BindView(R.id.tv_check_in_date)
        AppCompatTextView tvCheckInDate;
        @BindView(R.id.tv_check_in_nights)
        AppCompatTextView tvCheckInNights;
        @BindView(R.id.iv_lock)
        AppCompatImageView ivLock;
        /**
         * Hour order icon. Its tag is the hour state the tap handler reads.
         */
        @BindView(R.id.iv_hour_order)
        ImageView ivHourOrder;

        public V2OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Room header with two name labels, a type label, and a clean button shown for dirty rooms.
     */
    static class RoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.tv_room_name_2)
        TextView tvRoomName2;
        @BindView(R.id.ib_clean)
        AppCompatImageButton ibClean;
        /**
         * Root container carrying the clean-state tag and the tap handler that reports cleaning.
         */
        @BindView(R.id.cl_room)
        ConstraintLayout clRoom;
        @BindView(R.id.tv_room_type)
        TextView tvRoomType;

        public RoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
