/*
 * Builds the hourly-room section of an order form and keeps a shared HourOrder in step with it: a
 * check-in time range, a room choice, extension (delay) hours and two editable prices. For a new
 * order, picking a check-in time asks the presenter for room availability, and
 * returnHourRoomStatus then resolves the room, the hour package and the check-out time. In edit
 * mode, with a non-null OrderDetailEntity, check-out is instead recomputed locally. Room, delay
 * and check-out depend on each other in a fixed order: the hour package sets check-out, check-out
 * bounds the delay options, and the chosen delay extends check-out. Price changes are reported
 * through HourOrderSubmitItemListener, and getTotalPrice sums the two price strings.
 */
package com.welvador.nfunc.widget.orderItem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.HourOrder;
import com.welvador.nfunc.entity.HourRoomStatusEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.ui.contract.HourRoomStatusView;
import com.welvador.nfunc.ui.contract.presenter.HourRoomStatusPresenterImpl;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.utils.DateTimeUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * desc   : 钟点房订单的控件
 *
 * 在此控件中，计算了当前钟点订单的总价格
 * 入住时间有所更改时，会从服务器拉取当前的入住订房的状况
 * 来重新渲染控件的数据
 * </pre>
 */

public class HourOrderSubmitItem extends LinearLayout implements View.OnClickListener, HourRoomStatusView {

    // 控件
    private DateTimePicker datePicker;

    /**
     * Both option pickers are rebuilt from current data each time they are opened, so these fields
     * only hold the latest instance for its pick and wheel callbacks.
     */
    private OptionPicker roomTypePicker;
    private OptionPicker delayHourPicker;

    private TextView tvCheckInDate;
    private ImageButton ibCheckInDate;

    private TextView tvRoom;
    private ImageButton ibRoom;

    private TextView tvDelayHour;
    private ImageButton ibDelayHour;

    /**
     * Both price fields carry TextWatchers that copy their text into hourOrder on every change,
     * programmatic setText included, so writing to them also updates the order and notifies the
     * listener.
     */
    private EditText etDelayPrice;
    private EditText etRoomPrice;

    private TextView tvDateLabel;
    private TextView tvRoomLabel;
    private TextView tvMoneyLabel;

    // 数据
    private HourOrder hourOrder;
    private Context context;

    // 当前钟点房房型列表
    private List<HourRoomStatusEntity.RoomListBean> roomList = new ArrayList<>();
    /**
     * Index into roomList of the room shown as selected; it is reset to 0 when the check-in date
     * changes, set from the server reply, and used directly as the room picker's starting index.
     */
    private int currentSelectedRoom = 0;

    // 当前的房型钟点设置信息
    private HourRoomStatusEntity.RoomListBean.HourSetBean currentHourSet;

    // 当前延时的时间信息
    private int currentSelectedDelayHour = 0;
    /**
     * Labels of the form "N小时" built by setDelayHourList; currentSelectedDelayHour indexes this
     * list, and the delay picker parses the number back out of the chosen label.
     */
    private List<String> delayHourList = new ArrayList<>();

    private Activity activity;
    private HourRoomStatusPresenterImpl presenter;
    /**
     * Null for a new order and non-null when editing, which blocks the pickers for deleted orders,
     * adds order fields to the availability request and skips the refetch after a date change.
     */
    private OrderDetailEntity orderDetailEntity;

    // 回调
    private HourOrderSubmitItemListener hourOrderSubmitItemListener;

    /**
     * Callbacks to the host screen; onHourPriceChange can fire more than once for a single user
     * action, because both the price watchers and explicit calls invoke it.
     */
    public interface HourOrderSubmitItemListener {
        // 钟点房数据发生了变化，当前的钟点房价格也随之变化
        void onHourPriceChange();
        // 钟点房日期发生了改变
        void onHourDateChange();
        // 控制拉取数据时加载框的显示
        void setHourLoadingDialog(boolean show);
    }


    public HourOrderSubmitItem(Context context, Activity activity, HourOrder hourOrder, HourOrderSubmitItemListener hourOrderSubmitItemListener, OrderDetailEntity orderDetailEntity) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.hourOrder = hourOrder;
        this.orderDetailEntity = orderDetailEntity;

        // The presenter reports back through returnHourRoomStatus on this view.
        presenter = new HourRoomStatusPresenterImpl(this);

        // The listener must be assigned before init runs, because init's setText calls on the
        // price fields fire the watchers, which call the listener.
        this.hourOrderSubmitItemListener = hourOrderSubmitItemListener;

        LayoutInflater.from(context).inflate(R.layout.layout_hour_submit_order, this, true);
        init();
    }


    private void init() {
        tvCheckInDate = findViewById(R.id.tv_submit_checkIn_date);
        ibCheckInDate = findViewById(R.id.ib_checkIn_date);

        tvRoom = findViewById(R.id.tv_submit_checkIn_room);
        ibRoom = findViewById(R.id.ib_checkIn_room);

        tvDelayHour = findViewById(R.id.tv_delay_hour);
        ibDelayHour = findViewById(R.id.ib_delay_hour);

        etDelayPrice = findViewById(R.id.et_delay_money);
        etRoomPrice = findViewById(R.id.et_submit_checkIn_money);

        tvDateLabel = findViewById(R.id.tv_date_label);
        tvRoomLabel = findViewById(R.id.tv_room_label);
        tvMoneyLabel = findViewById(R.id.tv_money_label);

        tvCheckInDate.setOnClickListener(this);
        ibCheckInDate.setOnClickListener(this);

        tvRoom.setOnClickListener(this);
        ibRoom.setOnClickListener(this);

        tvDelayHour.setOnClickListener(this);
        ibDelayHour.setOnClickListener(this);

        etRoomPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the raw text, which may be empty or non-numeric; getTotalPrice treats
                // empty as zero and makes the whole total 0 if either price cannot be parsed.
                hourOrder.setRoomPrice(s.toString());
                hourOrderSubmitItemListener.onHourPriceChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDelayPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hourOrder.setDelayPrice(s.toString());
                hourOrderSubmitItemListener.onHourPriceChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 初始化
        tvDelayHour.setText(hourOrder.getDelayHour() + "小时");
        etDelayPrice.setText(hourOrder.getDelayPrice());
        etRoomPrice.setText(hourOrder.getRoomPrice());

        // Colors the fifth character, the asterisk, of each label to mark the field as required.
        TextUtils.setColorSpan(tvDateLabel, "入离时间*", "#E51E0F", 4, 5);
        TextUtils.setColorSpan(tvRoomLabel, "入住房间*", "#E51E0F", 4, 5);
        TextUtils.setColorSpan(tvMoneyLabel, "房费金额*", "#E51E0F", 4, 5);

        // 设置入住和离店的时间
        setCheckTime();
        // 初始化时间选择器
        initDatePicker();

        // In edit mode no hour package has been loaded yet, so one is assembled from the order's
        // own hour setting; this lets setDelayHourList build the delay options and lets the saved
        // delay be located among them.
        if (orderDetailEntity != null) {
            // 制造一条假的数据, 用以显示延迟时间
            currentHourSet = new HourRoomStatusEntity.RoomListBean.HourSetBean();
            currentHourSet.setDelayUnit(orderDetailEntity.getOrder().getHourSetting().getDelayUnit());
            currentHourSet.setDelayPrice(orderDetailEntity.getOrder().getHourSetting().getDelayPrice());
            currentHourSet.setHour(orderDetailEntity.getOrder().getHourSetting().getHour());
            setDelayHourList();

            // Finds the label whose number equals the saved delay, so the delay picker opens on
            // it; if none matches, the index stays 0. Example: a delay unit of 1 with check-out at
            // 20:00 gives labels for 0 to 4 hours, and a saved delay of 2 selects index 2.
            for (int i = 0; i < delayHourList.size(); i++) {
                if (Integer.parseInt(delayHourList.get(i).split("小时")[0]) == hourOrder.getDelayHour()) {
                    currentSelectedDelayHour = i;
                }
            }
        }

        // 从服务器获取可用房间的数据
        getHourRoomStatus();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_checkIn_date:
            case R.id.ib_checkIn_date:
                // A deleted order in edit mode ignores taps; the same check guards the room and
                // delay branches below.
                if (orderDetailEntity != null && orderDetailEntity.getOrder().getOrderStatus().equals("delete")) {
                    break;
                }
                // Rebuilt on each open, so the picker's selection and end date reflect the current
                // check-in and today's date.
                initDatePicker();
                if (datePicker != null && !datePicker.isShowing()) {
                    datePicker.show();
                }

                break;
            case R.id.tv_submit_checkIn_room:
            case R.id.ib_checkIn_room:

                if (orderDetailEntity != null && orderDetailEntity.getOrder().getOrderStatus().equals("delete")) {
                    break;
                }
                initRoomPicker();
                if (roomTypePicker != null && !roomTypePicker.isShowing()) {
                    roomTypePicker.show();
                }

                break;
            case R.id.tv_delay_hour:
            case R.id.ib_delay_hour:

                if (orderDetailEntity != null && orderDetailEntity.getOrder().getOrderStatus().equals("delete")) {
                    break;
                }
                initDelayHourPicker();
                if (delayHourPicker != null && !delayHourPicker.isShowing()) {
                    delayHourPicker.show();
                }

                break;
        }
    }

    @Override
    public void returnHourRoomStatus(HourRoomStatusEntity entity) {
        // Replaces the list the room picker draws from.
        roomList = entity.getRoomList();
        boolean find = false;

        // A room is only resolved when an id is already set; otherwise only the time range is
        // refreshed.
        if (!hourOrder.getRoomId().equals("")) {
            List<HourRoomStatusEntity.RoomListBean> beanList = entity.getRoomList();
            // Fallback if the saved id is not in the reply: the first listed room, or 0 when the
            // list is empty.
            int nearestRoom = beanList.size() > 0 ? beanList.get(0).getRoomId() : 0;
            int nearestRoomIndex = -1;

            for (int i = 0; i < beanList.size(); i++) {
                // The stored id is a string and is parsed for each comparison; on a match, the
                // current room label, price and package are left as they are.
                if (beanList.get(i).getRoomId() == Integer.parseInt(hourOrder.getRoomId())) {
                    nearestRoom = beanList.get(i).getRoomId();
                    find = true;
                    nearestRoomIndex = i;
                    break;
                }
            }

            if (!find) {
                hourOrder.setRoomId(nearestRoom + "");
            }

            // When the saved room is missing, the first room becomes the selection and its name,
            // fee, package and package id are copied in; any delay is cleared because it was
            // priced for the old package.
            if (nearestRoomIndex != -1) {
                currentSelectedRoom = nearestRoomIndex;
            } else {
                currentSelectedRoom = 0;
                if (beanList.size() > 0) {
                    String title = beanList.get(currentSelectedRoom).getRoomName() + " - " + beanList.get(currentSelectedRoom).getHourSet().getHour() + "小时";
                    tvRoom.setText(title);
                    // Writing the fee text also stores it in hourOrder through the room price
                    // watcher.
                    etRoomPrice.setText(beanList.get(currentSelectedRoom).getHourSet().getFeePrice());
                    currentHourSet = beanList.get(currentSelectedRoom).getHourSet();
                    hourOrder.setHourSettingId(currentHourSet.getId());
                    resetDelay();
                } else {
                    // With no rooms returned, the room label is cleared and the fee set to "0.00".
                    tvRoom.setText("");
                    etRoomPrice.setText("0.00");
                }
            }

            // 重置离店订单的时间
            resetCheckoutDate();
            // Check-out is recomputed first because the delay options are counted from the
            // check-out hour.
            setDelayHourList();
        } else {
            // 如果roomId是空的，只设置入住时间与离店时间相等
            hourOrder.setCheckOutDate(hourOrder.getCheckInDate());
            // With no room chosen there is no package hour to add, so the range is redrawn with
            // check-out equal to check-in.
            setCheckTime();
        }

        // 查是否是编辑订单， 如果是编辑订单需要改变默认的房间名称
        if (orderDetailEntity != null) {
            // In edit mode the label always shows the order's own room and package, overriding any
            // name set above.
            String title = orderDetailEntity.getOrder().getRoomName() + " - " + orderDetailEntity.getOrder().getHourSetting().getHour() + "小时";
            tvRoom.setText(title);
        }

        // Closes the loading indicator opened by getHourRoomStatus.
        hourOrderSubmitItemListener.setHourLoadingDialog(false);
    }

    /**
     * 显示当前的时间轴
     */
    private void setCheckTime() {

        // Only check-in shows a date; check-out is shown as a time alone, and resetCheckoutDate
        // keeps it on the check-in day by capping it at 23:59.
        String startTime = DateTimeUtils.getStringFromCal("MM-dd HH:mm", hourOrder.getCheckInDate());
        String endTime = DateTimeUtils.getStringFromCal("HH:mm", hourOrder.getCheckOutDate());
        Logger.d("start" + startTime);
        Logger.d("end" + endTime);
        tvCheckInDate.setText(startTime + " ~ " + endTime);
    }

    /**
     * 初始化时间选择器
     */
    private void initDatePicker() {
        // The selectable range runs from 1970 up to today, so a check-in after the current date
        // cannot be picked.
        Calendar now = Calendar.getInstance();
        Calendar checkInDate = hourOrder.getCheckInDate();

        int selectedYear = checkInDate.get(Calendar.YEAR);
        // Calendar months are zero-based, while the picker works with 1 to 12.
        int selectedMonth = checkInDate.get(Calendar.MONTH) + 1;
        int selectedDay = checkInDate.get(Calendar.DATE);
        int selectedHour = checkInDate.get(Calendar.HOUR_OF_DAY);
        int selectedMinute = checkInDate.get(Calendar.MINUTE);

        datePicker = new DateTimePicker(activity, 3);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setDividerRatio(0);
        datePicker.setDateRangeStart(1970, 1, 1);
        datePicker.setDateRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
        datePicker.setTimeRangeStart(0, 0);
        datePicker.setTimeRangeEnd(23, 59);
        datePicker.setSelectedItem(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
        datePicker.setTextSize(20);
        datePicker.setTextColor(getResources().getColor(R.color.bg_green));

        datePicker.setTitleTextColor(getResources().getColor(R.color.bg_green));

        datePicker.setLabelTextColor(getResources().getColor(R.color.bg_green));
        datePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        datePicker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
        datePicker.setUseWeight(true);
        datePicker.setResetWhileWheel(false);
        datePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                // 解析选中的入住时间
                Calendar cal = DateTimeUtils.getCalFromString("yyyy-MM-dd HH:mm", year + "-" + month + "-" + day + " " + hour + ":" + minute);
                // 设置全局的入住日期
                hourOrder.setCheckInDate(cal);
                // 重置延时数据
                resetDelay();
                //重置下拉菜单位置
                currentSelectedRoom = 0;

                // 非编辑状态，需要重新拉取数据得到可入住的房型房间号
                if (orderDetailEntity == null) {
                    // A new order refetches availability, and the reply resolves the room and
                    // recomputes check-out.
                    getHourRoomStatus();
                } else {
                    // Edit mode keeps the order's room and package, so check-out and the delay
                    // options are recomputed locally from the new check-in.
                    resetCheckoutDate();
                    setDelayHourList();
                }

                // Keeps the picked values as this picker instance's selection.
                datePicker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute));
                hourOrderSubmitItemListener.onHourPriceChange();
                hourOrderSubmitItemListener.onHourDateChange();
            }
        });

        datePicker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel listener shows the full pending date and time in the title, taking
                // the turned wheel's new value from the callback and the others from the picker's
                // current selections.
                datePicker.setTitleText(year + "年" + datePicker.getSelectedMonth() + "月" + datePicker.getSelectedDay() + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + month + "月" + datePicker.getSelectedDay() + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth() + "月" + day + "日 " + datePicker.getSelectedHour() + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth() + "月" + datePicker.getSelectedDay() + "日 " + hour + ":" + datePicker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "年" + datePicker.getSelectedMonth() + "月" + datePicker.getSelectedDay() + "日 " + datePicker.getSelectedHour() + ":" + minute);
            }
        });
    }

    /**
     * 从服务器获得当前可用的钟点房房型房间的情况
     */
    private void getHourRoomStatus() {
        // The loading indicator shown here is hidden in returnHourRoomStatus.
        hourOrderSubmitItemListener.setHourLoadingDialog(true);
        HashMap<String, Object> params = new HashMap<>();
        // Only the day of check-in is sent; its hour and minute are not part of the request.
        params.put("start_date", DateTimeUtils.getStringFromCal("yyyy-MM-dd", hourOrder.getCheckInDate()));
        params.put("innid", SharePreferencesUtils.getInnId());

        // In edit mode the order's room id, status and hour setting id are added to the request.
        if (orderDetailEntity != null) {
            params.put("room_id", orderDetailEntity.getOrder().getRoomId());
            params.put("order_status", orderDetailEntity.getOrder().getOrderStatus());
            params.put("hour_setting_id", orderDetailEntity.getOrder().getHourSettingId());
        }

        presenter.requestHourRoomStatus(params);
    }

    /**
     * 初始化特定钟点房房型房间号的选择器
     */
    private void initRoomPicker() {
        // A null or empty list, for example before the first reply or when no room is returned,
        // shows a toast and opens nothing.
        if (roomList == null || roomList.size() == 0) {
            ToastManager.getManager().showRectangleFail(MyApp.myApp, "当前暂无可用钟点房房型");
            return;
        }

        final List<String> roomNameArray = new ArrayList<>();

        for (int i = 0; i < roomList.size(); i++) {
            // Entries use the same "room name - hours" format as the room label, so the picker's
            // entries match what tvRoom shows.
            String pickerString = roomList.get(i).getRoomName() + " - " + roomList.get(i).getHourSet().getHour() + "小时";
            roomNameArray.add(pickerString);
        }

        roomTypePicker = new OptionPicker(activity, roomNameArray);
        roomTypePicker.setCanceledOnTouchOutside(true);
        roomTypePicker.setDividerRatio(0);
        roomTypePicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        // currentSelectedRoom must be a valid index into this list; it is either 0 or taken from
        // the latest reply.
        roomTypePicker.setSelectedIndex(currentSelectedRoom);
        roomTypePicker.setCycleDisable(true);
        roomTypePicker.setTextSize(18);
        roomTypePicker.setTitleText(roomNameArray.get(currentSelectedRoom));
        roomTypePicker.setTextColor(Color.WHITE);
        roomTypePicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        roomTypePicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        roomTypePicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        roomTypePicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        roomTypePicker.setUseWeight(true);
        roomTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentSelectedRoom = index;
                roomTypePicker.setSelectedIndex(currentSelectedRoom);
                HourRoomStatusEntity.RoomListBean beanModel = roomList.get(currentSelectedRoom);
                String roomNum = beanModel.getRoomName() + " - " + beanModel.getHourSet().getHour() + "小时";
                tvRoom.setText(roomNum);
                // The chosen room's package becomes current, since check-out and the delay options
                // are computed from it.
                currentHourSet = beanModel.getHourSet();
                hourOrder.setHourSettingId(beanModel.getHourSet().getId());
                hourOrder.setRoomPrice(beanModel.getHourSet().getFeePrice());
                hourOrder.setRoomId(beanModel.getRoomId() + "");
                // This write fires the room price watcher, which stores the same fee again and
                // notifies the listener.
                etRoomPrice.setText(hourOrder.getRoomPrice());


                // Order matters: the delay is cleared first so resetCheckoutDate adds only the
                // package hours, and the delay list is built last because it is counted from that
                // new check-out hour.
                resetDelay();
                resetCheckoutDate();
                setDelayHourList();
                hourOrderSubmitItemListener.onHourPriceChange();

            }
        });

        roomTypePicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                roomTypePicker.setTitleText(roomNameArray.get(index));
            }
        });
    }

    /**
     * Clears the delay to zero hours with a "0.00" price; the listener is notified twice, once
     * through the delay price watcher and once directly.
     */
    private void resetDelay() {
        currentSelectedDelayHour = 0;
        tvDelayHour.setText("0小时");
        hourOrder.setDelayHour(0);
        hourOrder.setDelayPrice("0.00");
        etDelayPrice.setText(hourOrder.getDelayPrice());
        hourOrderSubmitItemListener.onHourPriceChange();
    }

    /**
     * 记录delayHourList里面的数据
     */
    private void setDelayHourList() {
        // Without an hour package there is no delay unit, so the list keeps its previous contents.
        if (currentHourSet == null) {
            return;
        }

        delayHourList.clear();
        // Hours left until midnight after check-out; for example, a check-out at 20:30 gives 4.
        int DayHourLeft = 24 - hourOrder.getCheckOutDate().get(Calendar.HOUR_OF_DAY);
        int startPos = 0;

        // Emits multiples of the delay unit starting at 0, so "0小时" is always present, and stops
        // once the next value reaches the remaining hours plus one unit. Example: 4 hours left
        // with a unit of 3 gives 0, 3 and 6; a unit of 2 gives 0, 2 and 4. Check-out is then
        // capped at 23:59 by resetCheckoutDate.
        do {
            delayHourList.add(startPos + "小时");
            startPos += currentHourSet.getDelayUnit();
        } while (startPos < DayHourLeft + currentHourSet.getDelayUnit());
    }

    private void initDelayHourPicker() {
        // The list is empty until setDelayHourList has run with a package, so taps do nothing
        // before one is known.
        if (delayHourList.size() == 0) {
            return;
        }

        delayHourPicker = new OptionPicker(activity, delayHourList);
        delayHourPicker.setCanceledOnTouchOutside(true);
        delayHourPicker.setDividerRatio(0);
        delayHourPicker.setShadowColor(getResources().getColor(R.color.tab_menu_selected), 255);
        delayHourPicker.setSelectedIndex(currentSelectedDelayHour);
        delayHourPicker.setCycleDisable(true);
        delayHourPicker.setTextSize(18);
        delayHourPicker.setTitleText(delayHourList.get(currentSelectedDelayHour));
        delayHourPicker.setTextColor(Color.WHITE);
        delayHourPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        delayHourPicker.setSubmitTextColor(getResources().getColor(R.color.tab_menu_selected));
        delayHourPicker.setTitleTextColor(getResources().getColor(R.color.tab_menu_selected));
        delayHourPicker.setLabelTextColor(getResources().getColor(R.color.tab_menu_selected));
        delayHourPicker.setUseWeight(true);
        delayHourPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentSelectedDelayHour = index;
                String delayInfo = delayHourList.get(currentSelectedDelayHour);
                tvDelayHour.setText(delayInfo);

                // The hour count is parsed back out of the label and priced at the package's delay
                // price per hour, not per unit: "2小时" with a delay price of "15" gives 30.0, which
                // is stored as formatted by TextUtils.formatNumber.
                int hour = Integer.parseInt(delayInfo.split("小时")[0]);
                double delayPrice = hour * Double.parseDouble(currentHourSet.getDelayPrice());
                hourOrder.setDelayHour(hour);
                hourOrder.setDelayPrice(TextUtils.formatNumber(delayPrice));

                // Showing the price fires the delay watcher, which stores it again and notifies
                // the listener.
                etDelayPrice.setText(hourOrder.getDelayPrice());
                // Extends check-out by the chosen delay; the delay list is not rebuilt here, so
                // its options stay counted from the check-out time that excludes the delay.
                resetCheckoutDate();
                hourOrderSubmitItemListener.onHourPriceChange();
            }
        });

        delayHourPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                delayHourPicker.setTitleText(delayHourList.get(index));
            }
        });
    }

    private void resetCheckoutDate() {

        // Check-out starts from a fresh Calendar, and set with year, month, day, hour and minute
        // leaves its seconds and milliseconds at those of the current time.
        Calendar checkInDate = hourOrder.getCheckInDate();
        Calendar checkOutDate = Calendar.getInstance();

        // Requires currentHourSet to be set. Adds the package hours and delay hours to the
        // check-in hour, and the minute carries over unchanged. Example: 14:30 with a 4-hour
        // package and 2 delay hours gives 20:30; 21:15 with a 4-hour package gives 25, which is
        // capped to 23:59 on the check-in day.
        int checkInHour = checkInDate.get(Calendar.HOUR_OF_DAY) + currentHourSet.getHour() + hourOrder.getDelayHour();

        if (checkInHour >= 24) {
            checkOutDate.set(checkInDate.get(Calendar.YEAR), checkInDate.get(Calendar.MONTH), checkInDate.get(Calendar.DATE), 23, 59);
        } else {
            checkOutDate.set(checkInDate.get(Calendar.YEAR), checkInDate.get(Calendar.MONTH), checkInDate.get(Calendar.DATE), checkInHour, checkInDate.get(Calendar.MINUTE));
        }

        hourOrder.setCheckOutDate(checkOutDate);
        setCheckTime();
    }

    /**
     * Returns the same HourOrder the widget keeps modifying, so callers see later changes.
     */
    public HourOrder getHourOrder() {
        return hourOrder;
    }

    /**
     * 得到当前钟点订单价格的总费用。(delayPrice resetPrice)
     */
    public double getTotalPrice() {

        // Empty price strings count as zero, and if either string is not a number the total is 0
        // rather than a partial sum. Example: a delay price of "30.00" and a room price of "88"
        // give 118.0.
        String delayPrice = hourOrder.getDelayPrice().equals("") ? "0" : hourOrder.getDelayPrice();
        String resetPrice = hourOrder.getRoomPrice().equals("") ? "0" : hourOrder.getRoomPrice();

        try {
            double price = Double.parseDouble(delayPrice) + Double.parseDouble(resetPrice);
            return price;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the calendar held by hourOrder, which date picks replace.
     */
    public Calendar getCheckInDate() {
        return hourOrder.getCheckInDate();
    }



}
