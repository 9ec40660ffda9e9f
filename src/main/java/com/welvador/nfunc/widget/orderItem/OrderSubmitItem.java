/*
 * Renders one stay row of an order form (check-in date, room, nights and room fee) and keeps these
 * fields consistent with the server's list of bookable rooms. Picking a date, or calling
 * setRoomRes or setEditRoomRes, sends a bookable-rooms request through the presenter; the answer
 * arrives in returnBookAbleRoom, which stores it in roomRes and re-syncs the row in either empty
 * mode or normal mode. The room picker, the plus and minus buttons and the nights text watcher all
 * share selectedRoom, the parallel roomNameArray/roomIdArray lists and roomRes, and they re-check
 * the night limits and recompute the fee. The owner is told of every change through
 * OrderSubmitItemListener, which must be set before any request is sent, because several paths
 * call it without a null check.
 */
package com.welvador.nfunc.widget.orderItem;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.ui.contract.OrderSubmitItemView;
import com.welvador.nfunc.ui.contract.presenter.OrderSubmitItemPresenterImpl;
import com.welvador.nfunc.utils.KeyboardUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class OrderSubmitItem extends LinearLayout implements View.OnClickListener, OrderSubmitItemView {
    /**
     * Context the row was built with; the pickers are built on activity instead.
     */
    private Context con;
    /**
     * Initial night count; resyncData writes it into the nights field after each response in
     * normal mode.
     */
    private int nights;
    private String roomName;
    /**
     * Initial room id as a numeric string; resyncData uses it only when no room list has been
     * loaded yet.
     */
    private String roomId;
    /**
     * Room type whose price for currentDate is used when the turn flag is set.
     */
    private int roomTypeId;
    /**
     * Initial check-in date; initUI copies it into currentDate, so it has to be set before init
     * runs.
     */
    public String orgDate;

    private ImageButton ibDate;
    private ImageButton ibRoom;
    private TextView tvDateLabel;
    private TextView tvRoomLabel;
    private TextView tvMoneyLabel;
    private TextView tvCheckInDate;
    private TextView tvCheckInRoom;
    private AppCompatEditText etCheckInDays;
    private EditText etCheckInMoney;
    private ImageButton ibDelete;
    private AppCompatImageButton ibAddNights;
    private AppCompatImageButton ibReduceNights;
    private AppCompatImageButton ibAddNightsDisabled;
    private AppCompatImageButton ibReduceNightsDisabled;
    private LinearLayout llNights;
    private OrderSubmitItemListener mOrderSubmitItemListener;
    private String currentDate = "";
    private DatePicker picker;
    private OptionPicker roomTypePicker;
    /**
     * roomNameArray and roomIdArray are parallel: index i in both refers to the same room, and
     * selectedRoom indexes into both.
     */
    private ArrayList<String> roomNameArray = new ArrayList<>();
    private ArrayList<Integer> roomIdArray = new ArrayList<>();
    private BookAbleRoomEntity roomRes;
    /**
     * While true, and with both order ids set, the fee is the sum of the stored order prices
     * instead of the daily prices; choosing a room or pressing plus or minus clears it.
     */
    private boolean isInit = true;
    /**
     * One-shot flag from setIsTurn; calculateTotalPrice reads it and then resets it to false.
     */
    private boolean isTurn = false;
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;
    /**
     * Index into roomIdArray of the chosen room; it is clamped to 0 when the list shrinks below
     * it.
     */
    private int selectedRoom = 0;
    private int selectedNight = 0;
    private TextView tvRemainingNights;
    private String sonOrderId = "";
    private String parentOrderId = "";
    private String orderStatus = "";
    /**
     * True when setRoomRes was called without refresh; returnBookAbleRoom then runs
     * resyncEmptyData instead of resyncData.
     */
    private boolean isEmpty = false;
    /**
     * Date to price for each booked night, rebuilt by calculateTotalPrice and returned as-is by
     * getRoomFeeMap.
     */
    private HashMap<String, Double> roomFeeMap = new HashMap<>();
    private OrderSubmitItemPresenterImpl presenter;
    private Activity activity;

    /**
     * Constructor used when the row is inflated from XML: the date is empty and the activity is
     * known only if the context is one, so initDatePicker falls back to today.
     */
    public OrderSubmitItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.con = context;
        this.orgDate = "";
        this.presenter = new OrderSubmitItemPresenterImpl(this);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_submit_order, this, true);
        this.init();
    }

    /**
     * Constructor for rows added in code, carrying the initial date, room name, room id, nights
     * and room type. The fields are assigned before init so that initUI can see orgDate.
     */
    public OrderSubmitItem(Context context, String date, String tvCheckInRoom, String roomId, int nights, int roomTypeId, Activity activity) {
        super(context);
        this.nights = nights;
        this.con = context;
        this.orgDate = date;
        this.roomName = tvCheckInRoom;
        this.roomId = roomId;
        this.roomTypeId = roomTypeId;
        this.presenter = new OrderSubmitItemPresenterImpl(this);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_submit_order, this, true);
        this.init();
    }

    private void init() {
        initUI();
    }

    /**
     * Starts loading rooms for this row. With isRefresh the current date is shown, and a non-zero
     * sub-order id asks for rooms together with that order's data, which also lets the date picker
     * repeat the order-aware request later. Without isRefresh the row goes into empty mode, with
     * nights entry disabled until a date is picked.
     */
    public void setRoomRes(boolean isRefresh, int currentSonOrderId, int currentParentOrderId, String orderStatus) {
        isInit = true;
        if (isRefresh) {
            isEmpty = false;
            tvCheckInDate.setText(currentDate);
            if (currentSonOrderId != 0) {
                sonOrderId = currentSonOrderId + "";
                parentOrderId = currentParentOrderId + "";
                this.orderStatus = orderStatus + "";
                getBookableRoomResWithOrder(currentSonOrderId + "", currentParentOrderId + "", orderStatus);
            } else {
                getBookableRoomRes();
            }
        } else {
            isEmpty = true;
            addEmpty();
        }
    }

    private void addEmpty() {
        etCheckInDays.setEnabled(false);
        initDatePicker();
    }

    /**
     * Loads rooms for an existing sub-order, using its check-in date as the start date. isEmpty
     * and isInit are left as they are, so the caller decides the sync mode.
     */
    public void setEditRoomRes(OrderDetailEntity.OrderListEntity.SubOrdersEntity orderItem, int currentSonOrderId, int currentParentOrderId, String orderStatus) {
        this.currentDate = orderItem.getCheckinDate();
        this.sonOrderId = currentSonOrderId + "";
        this.parentOrderId = currentParentOrderId + "";
        this.orderStatus = orderStatus + "";
        getBookableRoomResWithOrder(currentSonOrderId + "", currentParentOrderId + "", orderStatus);
    }

    /**
     * Same request as getBookableRoomRes plus the order ids and status. The listener is called
     * without a null check here.
     */
    private void getBookableRoomResWithOrder(String sonRoomId, String parentRoomId, String orderStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("start_date", this.currentDate);
        map.put("innid", SharePreferencesUtils.getInnId());
        map.put("son_order_id", sonRoomId);
        map.put("parent_order_id", parentRoomId);
        map.put("order_status", orderStatus);
        this.presenter.requestBookableRooms(map);
        mOrderSubmitItemListener.setLoadingDialog(true);
    }

    private void getBookableRoomRes() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("start_date", this.currentDate);
        map.put("innid", SharePreferencesUtils.getInnId());
        this.presenter.requestBookableRooms(map);
        if(mOrderSubmitItemListener != null) {
            mOrderSubmitItemListener.setLoadingDialog(true);
        }
    }

    private void initUI() {
        // Today's date is the default selection for the date picker when currentDate is not a full
        // date.
        Calendar calendar = Calendar.getInstance();

        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentDate = this.orgDate;

        ibDate = findViewById(R.id.ib_checkIn_date);
        ibRoom = findViewById(R.id.ib_checkIn_room);
        tvDateLabel = findViewById(R.id.tv_date_label);
        tvRoomLabel = findViewById(R.id.tv_room_label);
        tvMoneyLabel = findViewById(R.id.tv_money_label);
        tvCheckInDate = findViewById(R.id.tv_submit_checkIn_date);
        tvCheckInRoom = findViewById(R.id.tv_submit_checkIn_room);
        etCheckInDays = findViewById(R.id.tv_submit_checkIn_days);
        etCheckInMoney = findViewById(R.id.et_submit_checkIn_money);
        ibDelete = findViewById(R.id.ib_delete);
        ibAddNights = findViewById(R.id.ib_add_nights);
        ibReduceNights = findViewById(R.id.ib_reduce_nights);
        ibAddNightsDisabled = findViewById(R.id.ib_add_nights_disabled);
        ibReduceNightsDisabled = findViewById(R.id.ib_reduce_nights_disabled);

        llNights = findViewById(R.id.ll_nights);
        tvRemainingNights = findViewById(R.id.tv_remaining_nights);

        tvCheckInDate.setOnClickListener(this);
        tvCheckInRoom.setOnClickListener(this);
        ibDate.setOnClickListener(this);
        ibRoom.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
        ibAddNights.setOnClickListener(this);
        ibReduceNights.setOnClickListener(this);

        etCheckInMoney.addTextChangedListener(textWatch);
        etCheckInDays.addTextChangedListener(nightWatch);


        // Colours the fifth character of each label (the asterisk, at offsets 4 to 5) red to mark
        // a required field.
        TextUtils.setColorSpan(tvDateLabel,
                "入住日期*",
                "#E51E0F",
                4,
                5);
        TextUtils.setColorSpan(tvRoomLabel,
                "入住房间*",
                "#E51E0F",
                4,
                5);
        TextUtils.setColorSpan(tvMoneyLabel,
                "房费金额*",
                "#E51E0F",
                4,
                5);

        initDatePicker();



        // Dims the delete icon while it is pressed and restores full alpha on any other action.
        // Returning false lets the click still reach onClick.
        ibDelete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //按下
                    ibDelete.getDrawable().setAlpha(150);
                } else {
                    ibDelete.getDrawable().setAlpha(255);
                }
                return false;
            }
        });
    }

    public void setIsShowDelete(boolean isShow) {
        if (isShow) {
            ibDelete.setVisibility(View.VISIBLE);
        } else {
            ibDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both parallel lists from the full room list in roomRes, undoing any filtering by
     * night count done in checkNights or nightWatch.
     */
    private void generateRoomInfoList() {
        roomNameArray.clear();
        roomIdArray.clear();
        for (int i = 0; i < roomRes.getRoomList().size(); i++) {
            BookAbleRoomEntity.RoomListEntity roomListEntity = roomRes.getRoomList().get(i);
            roomNameArray.add(roomListEntity.getRoomName());
            roomIdArray.add(roomListEntity.getRoomId());
        }
    }

    /**
     * Maps a room id to its index in the freshly rebuilt lists. If the id is missing, selectedRoom
     * is left unchanged; if it appears twice, the last match wins.
     */
    private void resetRoomTypePicker(int roomID) {
        for (int i = 0; i < roomIdArray.size(); i++) {
            if (roomID == roomIdArray.get(i)) {
                selectedRoom = i;
            }
        }
    }

    /**
     * Empty-mode sync after a response. The room id is read from the old lists before they are
     * rebuilt, so a room chosen earlier can be found again by id. Writing "1" into the nights
     * field runs nightWatch synchronously.
     */
    private void resyncEmptyData() {
        // A room id of 0 is used when nothing was loaded yet; the next step compares against it
        // only if a room name is shown.
        int roomID = 0;
        if (roomIdArray.size() > 0) {
            roomID = roomIdArray.get(selectedRoom);
        }
        generateRoomInfoList();
        etCheckInDays.setText("1");
        setIsRoomStillContains(roomID);
        checkNights();
    }

    /**
     * When a room is shown, looks it up by id in the new room list. If found, it updates
     * selectedRoom and shows that room's remaining nights. If not found, it clears the room and
     * fee and hides the remaining-nights label.
     */
    private void setIsRoomStillContains(int roomID) {
        if (!tvCheckInRoom.getText().equals("")) {
            int maxNight = 400;
            boolean isExist = false;

            for (int i = 0; i < roomRes.getRoomList().size(); i++) {
                BookAbleRoomEntity.RoomListEntity roomListEntity = roomRes.getRoomList().get(i);
                if (roomListEntity.getRoomId() == roomID) {
                    maxNight = roomListEntity.getMaxNights();
                    selectedRoom = i;
                    isExist = true;
                }
            }

            if (!isExist) {
                selectedRoom = 0;
                tvCheckInRoom.setText("");
                etCheckInMoney.setText("");
                setRemainNights(0, GONE);
            } else {
                setRemainNights(maxNight, VISIBLE);
            }
        }
    }

    /**
     * Shows the bookable nights left for the chosen room, or hides the label when visible is GONE.
     */
    private void setRemainNights(int maxNight, int visible) {
        Logger.d("setRemainNights:" + maxNight);
        tvRemainingNights.setText("剩余可订：" + maxNight + " 晚");
        tvRemainingNights.setVisibility(visible);

    }

    /**
     * Normal-mode sync after a response. The room chosen before (or the constructor's roomId on
     * first load) is located in the new list, falling back to index 0. The picker, room name,
     * remaining nights, nights and fee are then rewritten, and the owner is told rooms have
     * arrived. For example, old ids [12, 15] with selectedRoom 1 keep room 15; if the new ids are
     * [15, 20], the selection becomes index 0.
     */
    private void resyncData() {
        boolean isNewRoom = false;
        int roomID = 0;
        if (roomIdArray.size() > 0) {
            roomID = roomIdArray.get(selectedRoom);
        } else {
            isNewRoom = true;
        }
        tvCheckInDate.setText(currentDate);
        this.generateRoomInfoList();
        this.initroomTypePicker();
        if (roomNameArray != null && roomNameArray.size() > 0) {
            int roomIndex = findCurrentRoomInRoomList(isNewRoom ? roomId : roomID + "");
            Logger.d("roomIndex:" + roomIndex);
            roomTypePicker.setSelectedIndex(roomIndex);
            selectedRoom = roomIndex;
            roomTypePicker.setTitleText(roomNameArray.get(roomIndex));
            tvCheckInRoom.setText(roomNameArray.get(roomIndex));

            findMaxNights(selectedRoom);
        }

        // Resets nights to the constructor value on every normal-mode response; this triggers
        // nightWatch.
        etCheckInDays.setText(nights + "");

        if (!isNewRoom) {
            setIsRoomStillContains(roomID);
        }

        checkNights();

        etCheckInMoney.setText(calculateTotalPrice());
        mOrderSubmitItemListener.onGetBookablsRoom();
    }

    /**
     * Reads the max nights for the room at roomIndex in roomIdArray and shows it; 0 is shown if
     * the id is absent from roomRes.
     */
    private void findMaxNights(int roomIndex) {
        int int_id = roomIdArray.get(roomIndex);
        int maxNight = 0;
        for (BookAbleRoomEntity.RoomListEntity roomListEntity : roomRes.getRoomList()) {
            if (roomListEntity.getRoomId() == int_id) {
                maxNight = roomListEntity.getMaxNights();
                break;
            }
        }
        setRemainNights(maxNight, VISIBLE);
    }

    /**
     * Resets nights to 1 only when a room name was already shown. On the first pick the name is
     * written after this runs, so nights are kept.
     */
    private void setupNightData() {
        if (!tvCheckInRoom.getText().toString().equals("")) {
            etCheckInDays.setText("1");
            checkNights();
        }
    }

    /**
     * Builds a new option picker from the current room names each time it is called; with no names
     * it returns and keeps the previous picker.
     */
    private void initroomTypePicker() {
        if (roomNameArray == null || roomNameArray.size() == 0) {
            return;
        }

        // The lists may have shrunk since the last selection, so an out-of-range index falls back
        // to the first room.
        if (selectedRoom >= roomNameArray.size()) {
            selectedRoom = 0;
        }

        roomTypePicker = new OptionPicker(activity, roomNameArray);
        roomTypePicker.setCanceledOnTouchOutside(true);
        roomTypePicker.setDividerRatio(0.0F);
        roomTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        roomTypePicker.setSelectedIndex(selectedRoom);
        roomTypePicker.setCycleDisable(true);
        roomTypePicker.setTextSize(18);
        roomTypePicker.setTitleText(roomNameArray.get(selectedRoom));
        roomTypePicker.setTextColor(0xFFFFFFFF);
        roomTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        roomTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        roomTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        roomTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        roomTypePicker.setUseWeight(true);
        roomTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                Logger.d("roomTypePicker:" + item);
                int roomID = roomIdArray.get(index);

                generateRoomInfoList();
                resetRoomTypePicker(roomID);

                roomTypePicker.setSelectedIndex(selectedRoom);
                setupNightData();
                // Cleared so that calculateTotalPrice uses the daily prices of the newly chosen
                // room instead of the stored order prices.
                isInit = false;
                findMaxNights(selectedRoom);
                tvCheckInRoom.setText(roomNameArray.get(selectedRoom));
                etCheckInMoney.setText(calculateTotalPrice());
                mOrderSubmitItemListener.onChangeOrderInfo();
                checkNights();


            }
        });
        roomTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // Keeps the picker title equal to the room under the wheel while scrolling.
                roomTypePicker.setTitleText(roomNameArray.get(index));
            }


        });
    }

    /**
     * Rebuilds the date picker and selects currentDate when it splits into three dash-separated
     * parts; otherwise it selects the stored year, month and day. Picking a date stores it and
     * sends a fresh bookable-rooms request.
     */
    private void initDatePicker() {
        picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setDividerRatio(0.0F);
        // Selectable years run from 2000 to 2500.
        picker.setRangeEnd(2500, 1, 1);
        picker.setRangeStart(2000, 1, 1);
        picker.setTextSize(20);
        picker.setTextColor(this.getResources().getColor(R.color.bg_green));
        picker.setTitleTextColor(this.getResources().getColor(R.color.bg_green));
        picker.setLabelTextColor(this.getResources().getColor(R.color.bg_green));
        picker.setCancelTextColor(this.getResources().getColor(R.color.cancelColor));
        picker.setSubmitTextColor(this.getResources().getColor(R.color.bg_green));
        picker.setUseWeight(true);
        String[] dateSplit = currentDate.split("-");
        int year, month, day;
        if (dateSplit.length != 3) {
            String strMonth = selectedMonth + "";
            String strDay = selectedDay + "";

            // Month and day are zero-padded only in this fallback title; the title for a parsed
            // currentDate uses the numbers unpadded.
            if (selectedMonth < 10) {
                strMonth = "0" + selectedMonth;
            }
            if (selectedDay < 10) {
                strDay = "0" + selectedDay;
            }

            picker.setSelectedItem(selectedYear, selectedMonth, selectedDay);
            picker.setTitleText(selectedYear + "-" + strMonth + "-" + strDay);
        } else {
            year = Integer.parseInt(dateSplit[0]);
            month = Integer.parseInt(dateSplit[1]);
            day = Integer.parseInt(dateSplit[2]);
            selectedYear = year;
            selectedMonth = month;
            selectedDay = day;
            picker.setSelectedItem(year, month, day);
            picker.setTitleText(year + "-" + month + "-" + day);
        }
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                etCheckInDays.setEnabled(true);
                selectedYear = Integer.parseInt(year);
                selectedMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                currentDate = year + "-" + month + "-" + day;
                tvCheckInDate.setText(currentDate);

                picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));

                mOrderSubmitItemListener.onDateChanged(currentDate);
                // A row tied to an existing sub-order keeps sending the order-aware request, so
                // prices stay linked to that order.
                if (!sonOrderId.equals("")) {
                    getBookableRoomResWithOrder(sonOrderId, parentOrderId, orderStatus);
                } else {
                    getBookableRoomRes();
                }
            }
        });

        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_checkIn_date:
            case R.id.ib_checkIn_date:
                // Rebuilt on each click so the wheel opens on the latest currentDate.
                initDatePicker();
                if (picker != null && !picker.isShowing()) {
                    picker.show();
                }
                break;
            case R.id.tv_submit_checkIn_room:
            case R.id.ib_checkIn_room:
                // Rooms exist only after a response for a picked date, so with an empty list the
                // user is told to choose a date first.
                if (roomNameArray == null || roomNameArray.size() == 0) {
                    ToastManager.getManager().showRectangleFail(getContext(), "请先选择预定的日期");
                } else {
                    initroomTypePicker();
                    roomTypePicker.show();
                }
                break;
            case R.id.ll_nights:
            case R.id.tv_submit_checkIn_days:
                if (tvCheckInRoom.getText().toString().equals("")) {
                    ToastManager.getManager().showRectangleFail(getContext(), "请先选择预定的房间");
                    KeyboardUtils.hideKeyBoard(getContext(), etCheckInDays);
                    return;
                }
                break;
            case R.id.ib_delete:
                // Removing the row is left to the owner, which receives this row.
                mOrderSubmitItemListener.onClickRemoveButton(this);
                break;
            case R.id.ib_add_nights:
                // Marks a user edit so the fee comes from daily prices rather than stored order
                // prices.
                isInit = false;
                addNights();
                break;
            case R.id.ib_reduce_nights:
                isInit = false;
                reduceNights();
                break;
        }
    }

    /**
     * Adds one night. The setText call runs nightWatch synchronously, which already clamps to the
     * room's max, updates the buttons and fee, and notifies the owner; this method then repeats
     * those steps on the value as it ends up.
     */
    private void addNights() {
        String nightCount = etCheckInDays.getText().toString();
        if (!"".equals(nightCount)) {
            int totalNight = Integer.parseInt(nightCount);
            totalNight = totalNight + 1;
            etCheckInDays.setText(totalNight + "");
            checkNights();
            if(!"".equals(tvCheckInRoom.getText().toString())){
                etCheckInMoney.setText(calculateTotalPrice());
            }
            if(!"".equals(etCheckInDays.getText().toString())) {
                mOrderSubmitItemListener.onChangeOrderInfo();
            }
        }
    }

    /**
     * Takes one night away. Going from "1" gives "0", which nightWatch rewrites to "1"; in
     * practice checkNights hides this button at one night or less.
     */
    private void reduceNights() {
        String nightCount = etCheckInDays.getText().toString();
        if (!"".equals(nightCount)) {
            int totalNight = Integer.parseInt(nightCount);
            totalNight = totalNight - 1;
            etCheckInDays.setText(totalNight + "");
            checkNights();
            if(!"".equals(tvCheckInRoom.getText().toString())){
                etCheckInMoney.setText(calculateTotalPrice());
            }
            if(!"".equals(etCheckInDays.getText().toString())) {
                mOrderSubmitItemListener.onChangeOrderInfo();
            }
        }
    }

    /**
     * Switches between the enabled and disabled plus/minus buttons. The lower bound is 1, and the
     * upper bound is the chosen room's max nights, or 400 when no room is chosen. For example,
     * with a max of 3 and 3 nights, plus is disabled and minus is enabled. An empty field disables
     * both.
     */
    private void checkNights() {
        int maxNight = 400;

        // Also requires selectedRoom to be within the lists, since they may have just been
        // filtered.
        if (!tvCheckInRoom.getText().equals("") && selectedRoom < roomIdArray.size()) {
            for (BookAbleRoomEntity.RoomListEntity roomListEntity : roomRes.getRoomList()) {
                if (roomListEntity.getRoomId() == roomIdArray.get(selectedRoom)) {
                    maxNight = roomListEntity.getMaxNights();
                    break;
                }
            }
        }

        String nightCountStr = etCheckInDays.getText().toString();
        Logger.d("checkNights:" + nightCountStr);
        if("".equals(nightCountStr)) {
            ibAddNights.setVisibility(GONE);
            ibReduceNights.setVisibility(GONE);
            ibAddNightsDisabled.setVisibility(VISIBLE);
            ibReduceNightsDisabled.setVisibility(VISIBLE);
            return;
        }
        int nightCount = Integer.parseInt(nightCountStr);

        Logger.d("maxNights:" + maxNight);
        Logger.d("minNights:" + 1);
        Logger.d("currentNights:" + nightCount);

        if (nightCount <= 1) {
            ibReduceNightsDisabled.setVisibility(VISIBLE);
            ibReduceNights.setVisibility(GONE);
        } else {
            ibReduceNightsDisabled.setVisibility(GONE);
            ibReduceNights.setVisibility(VISIBLE);
        }

        if (nightCount >= maxNight) {
            ibAddNightsDisabled.setVisibility(VISIBLE);
            ibAddNights.setVisibility(GONE);
        } else {
            ibAddNightsDisabled.setVisibility(GONE);
            ibAddNights.setVisibility(VISIBLE);
        }

        // With no room chosen, the picker choices are narrowed to rooms whose max nights cover the
        // entered count. The picker is rebuilt after each added room, and a toast appears when
        // none qualifies.
        if (tvCheckInRoom.getText().equals("")) {
            roomNameArray.clear();
            roomIdArray.clear();
            for (int i = 0; i < roomRes.getRoomList().size(); i++) {
                BookAbleRoomEntity.RoomListEntity roomListEntity = roomRes.getRoomList().get(i);
                if (roomListEntity.getMaxNights() >= nightCount) {
                    roomNameArray.add(roomListEntity.getRoomName());
                    roomIdArray.add(roomListEntity.getRoomId());
                    initroomTypePicker();
                }
            }
            if (roomIdArray.size() == 0) {
                ToastManager.getManager().showRectangleFail(getContext(), "对应晚数没有可订房间，请重新输入");
            }
        }
    }

    @Override
    public void returnBookAbleRoom(BookAbleRoomEntity entity) {
        this.roomRes = entity;
        Logger.d("isEmpty" + isEmpty);
        if (isEmpty) {
            resyncEmptyData();
        } else {
            resyncData();
        }
        mOrderSubmitItemListener.setLoadingDialog(false);
    }


    public void setOrderSubmitListener(OrderSubmitItemListener listener) {
        mOrderSubmitItemListener = listener;
    }
    

    /**
     * Returns the fee as a "0.00" string, or "" when the nights field is empty, and refills
     * roomFeeMap as a side effect.
     */
    private String calculateTotalPrice() {
        String result = "";
        String dayCount = etCheckInDays.getText().toString();
        if(dayCount.equals("")) {
            return "";
        }
        // Existing orders keep their stored prices; a turned order takes the day's price of its room type
        if (!sonOrderId.equals("") && !parentOrderId.equals("") && isInit || isTurn) {
            BigDecimal price = new BigDecimal(0);
            // A turn sums, for each price list of the row's roomTypeId, the price of currentDate
            // only, whatever the night count.
            if (isTurn) {

                for (BookAbleRoomEntity.PriceListEntity priceList : roomRes.getPriceList()) {
                    List<BookAbleRoomEntity.PriceListEntity.DatePricesEntity> pricesList = priceList.getDatePrices();
                    if (priceList.getRoomTypeId() == roomTypeId) {
                        for (BookAbleRoomEntity.PriceListEntity.DatePricesEntity prices : pricesList) {
                            if (prices.getDate().equals(currentDate)) {
                                price = price.add(new BigDecimal(prices.getPrice()));
                                break;
                            }
                        }
                    }
                }

            } else {
                // Otherwise the prices stored on the order are summed, for example 100 and 120.5
                // giving "220.50".
                for (BookAbleRoomEntity.OrderPriceListEntity orderPriceListEntity : roomRes.getOrderPriceList()) {
                    price = price.add(new BigDecimal(Double.parseDouble(orderPriceListEntity.getPrice())));
                }
            }
            result = new DecimalFormat("0.00").format(price.doubleValue());
            // The fee map is filled here even though the fee above came from another source. It
            // needs the selected room's price list to have at least nightCount dated entries.
            if (roomNameArray.size() > 0) {
                int index = roomTypePicker.getSelectedIndex();
                if (index >= roomIdArray.size()) {
                    index = 0;
                }
                int roomId = roomIdArray.get(index);
                int roomTypeId = 0;
                for (BookAbleRoomEntity.RoomListEntity roomListEntity : roomRes.getRoomList()) {
                    if (roomListEntity.getRoomId() == roomId) {
                        roomTypeId = roomListEntity.getRoomTypeId();
                        break;
                    }
                }

                int nightCount = Integer.parseInt(etCheckInDays.getText().toString());
                BookAbleRoomEntity.PriceListEntity priceListEntityCount = null;
                for (BookAbleRoomEntity.PriceListEntity priceListEntity : roomRes.getPriceList()) {
                    if (priceListEntity.getRoomTypeId() == roomTypeId) {
                        priceListEntityCount = priceListEntity;
                        break;
                    }
                }
                roomFeeMap.clear();
                for (int i = 0; i < nightCount; i++) {
                    roomFeeMap.put(priceListEntityCount.getDatePrices().get(i).getDate(), priceListEntityCount.getDatePrices().get(i).getPrice());
                }
            }
            // Clears the turn flag so that only the next computation uses the turn price.
            isTurn = false;
        } else if (roomNameArray.size() > 0) {
            // Uses the picker's index, not selectedRoom, clamped to 0 if it is past the list.
            int index = roomTypePicker.getSelectedIndex();
            if (index >= roomIdArray.size()) {
                index = 0;
            }
            int roomId = roomIdArray.get(index);
            int roomTypeId = 0;
            for (BookAbleRoomEntity.RoomListEntity roomListEntity : roomRes.getRoomList()) {
                if (roomListEntity.getRoomId() == roomId) {
                    roomTypeId = roomListEntity.getRoomTypeId();
                    break;
                }
            }

            int nightCount = Integer.parseInt(etCheckInDays.getText().toString());
            BookAbleRoomEntity.PriceListEntity priceListEntityCount = null;
            for (BookAbleRoomEntity.PriceListEntity priceListEntity : roomRes.getPriceList()) {
                if (priceListEntity.getRoomTypeId() == roomTypeId) {
                    priceListEntityCount = priceListEntity;
                    break;
                }
            }
            BigDecimal price = new BigDecimal(0);
            roomFeeMap.clear();
            // Sums the first nightCount daily prices of the room's type, for example nights 2 with
            // prices 100.0 and 120.5 gives 220.50, and records each date with its price.
            for (int i = 0; i < nightCount; i++) {
                price = price.add(new BigDecimal(priceListEntityCount.getDatePrices().get(i).getPrice()));
                roomFeeMap.put(priceListEntityCount.getDatePrices().get(i).getDate(), priceListEntityCount.getDatePrices().get(i).getPrice());
            }
            result = new DecimalFormat("0.00").format(price.doubleValue());
        }


        Logger.d("result->" + result);
        return result;
    }

    /**
     * Looks up a room id string among the loaded ids; the parsed value is boxed, so indexOf
     * compares by value. When the id is not found, the first room is returned.
     */
    private int findCurrentRoomInRoomList(String roomId) {
        Logger.d(roomIdArray);
        int index = roomIdArray.indexOf(Integer.parseInt(roomId));
        return index == -1 ? 0 : index;
    }

    /**
     * Overrides the fee text; textWatch then notifies the owner.
     */
    public void setTotalPrice(String totalPrice) {
        etCheckInMoney.setText(totalPrice);
    }

    public String getCheckInDate() {
        return tvCheckInDate.getText().toString();
    }

    /**
     * Returns 0 when no room name is shown or no rooms are loaded. selectedRoom is used only once
     * a room picker exists; before that the first id is returned.
     */
    public int getRoomId() {
        if(tvCheckInRoom.getText().toString().equals("")) {
            return 0;
        }
        int index = 0;
        if(roomTypePicker != null) {
            index = selectedRoom;
        }
        if (roomNameArray != null && roomNameArray.size() > 0) {
            return roomIdArray.get(index);
        } else {
            return 0;
        }
    }

    /**
     * An empty nights field counts as 0.
     */
    public int getNights() {
        String night = etCheckInDays.getText().toString();
        if(night.equals("")) {
            return 0;
        } else {
            return Integer.parseInt(night);
        }
    }

    public String getTotalPriceStr() {
        return etCheckInMoney.getText().toString();
    }

    /**
     * The next calculateTotalPrice prices the row from roomTypeId's price on currentDate and then
     * resets the flag.
     */
    public void setIsTurn(boolean isTurn) {
        this.isTurn = isTurn;
    }

    private TextWatcher nightWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            Logger.d("input:"+input);
            // An empty field blanks the fee, and the owner is then notified by textWatch.
            if(input.equals("")) {
                etCheckInMoney.setText("");
                return;
            }
            if (input.startsWith("0")&&input.length()>1){
                input=input.substring(1, input.length());
                etCheckInDays.setText(input);
            } else if(input.equals("0")) {
                input = "1";
                etCheckInDays.setText(input);
            }

            if(!"".equals(input)) {
                int maxNight = 400;
                if (!tvCheckInRoom.getText().equals("")) {
                    for (BookAbleRoomEntity.RoomListEntity roomListEntity : roomRes.getRoomList()) {
                        if (roomIdArray.size() > 0 && selectedRoom < roomIdArray.size()
                                && roomListEntity.getRoomId() == roomIdArray.get(selectedRoom)) {
                            maxNight = roomListEntity.getMaxNights();
                            break;
                        }
                    }
                }

                int nightCount = Integer.parseInt(input);
                if(nightCount > maxNight) {
                    ToastManager.getManager().showRectangleFail(getContext(),"您输入的晚数值超过最大可订晚数");
                    input = maxNight+"";
                    etCheckInDays.setText(input);
                }

                // With no room chosen, the room choices are filtered by the count as it was typed,
                // before clamping, the same way checkNights filters them.
                if (tvCheckInRoom.getText().equals("")) {
                    roomNameArray.clear();
                    roomIdArray.clear();
                    for (int i = 0; i < roomRes.getRoomList().size(); i++) {
                        BookAbleRoomEntity.RoomListEntity roomListEntity = roomRes.getRoomList().get(i);
                        if (roomListEntity.getMaxNights() >= nightCount) {
                            roomNameArray.add(roomListEntity.getRoomName());
                            roomIdArray.add(roomListEntity.getRoomId());
                            initroomTypePicker();
                        }
                    }
                }
            }

            // Recomputes the fee only when a room is chosen, but the owner is notified for any
            // non-empty value.
            if (!input.equals("")) {
                checkNights();
                if(!tvCheckInRoom.getText().toString().equals("")) {
                    etCheckInMoney.setText(calculateTotalPrice());
                }
                mOrderSubmitItemListener.onChangeOrderInfo();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d("afterTextChanged:"+s.toString());
        }
    };

    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mOrderSubmitItemListener.onChangeOrderInfo();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Parses the fee field and returns 0.0 when it is empty or not a number.
     */
    public Double getTotalPrice() {
        Double price = 0.0;
        if(etCheckInMoney.getText().toString().equals("")) {
            return price;
        }
        try {
            price = Double.parseDouble(etCheckInMoney.getText().toString());
        } catch (Exception e) {
            return price;
        }
        return price;
    }

    /**
     * Callbacks to the container that owns the rows. setLoadingDialog is called with true when a
     * request is sent and false when its answer is handled. onGetBookablsRoom fires only after a
     * normal-mode sync.
     */
    public interface OrderSubmitItemListener {
        public void onDateChanged(String currentDate);

        public void onChangeOrderInfo();

        public void onClickRemoveButton(OrderSubmitItem item);

        public void setLoadingDialog(boolean isShow);

        public void onGetBookablsRoom();
    }

    /**
     * Returns the live map, which the next fee computation clears and refills.
     */
    public HashMap<String, Double> getRoomFeeMap() {
        return roomFeeMap;
    }

    /**
     * Returns "" unless the row was tied to an existing sub-order.
     */
    public String getSonOrderId() {
        return sonOrderId;
    }
}
