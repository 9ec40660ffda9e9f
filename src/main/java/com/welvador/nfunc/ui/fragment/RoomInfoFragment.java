/*
 * Shows a room-by-day occupancy grid for one inn and drives the booking, lock, clean-status and
 * order-detail actions started from its cells. A status load goes through the presenter and comes
 * back in getRoomStatusReturn, which runs OrgnizeDate, then calculateFreeRoom, then generateData,
 * and then binds the result to the ScrollablePanelAdapterV2. Day columns start at currentDate, and
 * there are DATE_SIZE of them; every per-day list built here uses that length and that indexing.
 * Cells the user selects build up in submitOrderInfos through onSelected and are handed to
 * NewSubmitActivity. Sticky EventBus events, received only between onStart and onStop, and a
 * broadcast receiver registered in initData all trigger reloads or new-order screens.
 */
package com.welvador.nfunc.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvador.R;
import com.welvador.app.APPDATA;
import com.welvador.event.AddNewOrderEvent;
import com.welvador.event.HourDialogEvent;
import com.welvador.event.InnEvent;
import com.welvador.event.RoomInfoEvent;
import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.bean.SubmitOrderInfo;
import com.welvador.nfunc.dialog.CheckedInDialog;
import com.welvador.nfunc.dialog.CheckedOutDialog;
import com.welvador.nfunc.dialog.HourOrderDialog;
import com.welvador.nfunc.dialog.LockOrderDialog;
import com.welvador.nfunc.dialog.OrderDialog;
import com.welvador.nfunc.entity.InnRoomStatusEntity;
import com.welvador.nfunc.entity.LockDetailEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.entity.UpdateRoomCleanEntity;
import com.welvador.nfunc.mvp.base.BaseMvpFragment;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.retrofit.RetrofitClient;
import com.welvador.nfunc.ui.InnSettingsActivity;
import com.welvador.nfunc.ui.NewSubmitActivity;
import com.welvador.nfunc.ui.contract.RoomInfoContract;
import com.welvador.nfunc.ui.contract.presenter.RoomInfoPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.IOSAlertControllerDialog;
import com.welvador.nfunc.widget.ShowOrderDetailDialog;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.nfunc.widget.roominfo.DateInfo;
import com.welvador.nfunc.widget.roominfo.RoomInfo;
import com.welvador.nfunc.widget.roominfo.ScrollablePanel;
import com.welvador.nfunc.widget.roominfo.ScrollablePanelAdapterV2;
import com.welvador.utils.DateTimeUtils;
import com.welvador.utils.NetWorkUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenterAnnotation(RoomInfoPresenter.class)
public class RoomInfoFragment extends BaseMvpFragment<RoomInfoContract.RoomInfoView, RoomInfoPresenter> implements
        ScrollablePanelAdapterV2.OnSelectedEmptyRoomListener, RoomInfoContract.RoomInfoView, LockOrderDialog.LockOrderDialogListener {
    /**
     * Broadcast action that makes roomStatusRefreshReceiver reload the grid. The receiver for it
     * is registered in initData and unregistered in onDestroy.
     */
    public static final String DELTET_ORDER_ACTION = "delelte_order_action";

    /**
     * Rooms from the last non-empty status load. After OrgnizeDate runs, each room's status, lock
     * and hour lists hold exactly DATE_SIZE slots, where slot i is day currentDate + i.
     */
    private List<RoomStatusEntity.RoomStatusListEntity> roomList;

    private List<RoomInfo> roomInfoList;
    /**
     * Built in generateData with one entry per room in grid order, repeats included. They are
     * passed to addItemDecoration when the grid is folded and rows and columns are swapped.
     */
    private List<String> roomTypeCodeList;
    private List<String> roomTypeNameList;

    /**
     * Maps a room type id to the number of rooms of that type, in first-seen order. For example,
     * rooms of types 5, 5 and 7 give {5=2, 7=1}. It feeds the top layout of the folded grid.
     */
    private Map<Integer, Integer> roomCodeMap;

    /**
     * Maps a room type id to its name. When several rooms share a type id, the name from the last
     * of those rooms is kept.
     */
    private Map<Integer, String> roomCodeMappingName;

    /**
     * Kept so that a second detail response, arriving while this dialog is still showing, is
     * ignored instead of opening another copy.
     */
    private OrderDialog orderedDialog;

    private CheckedInDialog checkedInDialog;

    private CheckedOutDialog checkedOutDialog;
    private LockOrderDialog lockOrderDialog;

    /**
     * Kept so that a new hour-order detail response refreshes the visible dialog in place through
     * resetData.
     */
    private HourOrderDialog hourOrderDialog;

    /**
     * Clean/dirty confirmation dialog. It is closed by updateRoomCleanReturn once the server call
     * succeeds.
     */
    private IOSAlertControllerDialog dirtyDialog;

    /**
     * Host activity captured in onAttach. The adapter and the order dialogs are built with it.
     */
    private Activity mActivity;


    @BindView(R.id.scrollable_panel)
    ScrollablePanel scrollablePanel;

    @BindView(R.id.btnRefesh)
    FloatingActionButton btnRefesh;
    @BindView(R.id.btnChoosed)
    FloatingActionButton btnChoosed;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ll_no_room)
    LinearLayout llNoRoom;

    private ScrollablePanelAdapterV2 scrollablePanelAdapter;

    /**
     * Free-room count for each day column, indexed like the per-day lists. It is rebuilt by
     * calculateFreeRoom and read by generateData.
     */
    private ArrayList<Integer> freeRoomNumList;

    /**
     * Number of day columns. It starts at 30 and is reset by onDateEvent to the day count
     * DateTimeUtils.getMonthDays gives for the new date; onTodayClicked leaves it unchanged.
     */
    private int DATE_SIZE = 30;

    private List<DateInfo> dateInfoList;
    /**
     * First day of the grid as a "yyyy-MM-dd" string. It comes from the fragment arguments, a
     * RoomInfoEvent, or today's date from onTodayClicked, and is sent as start_date on every
     * status load.
     */
    private String currentDate;

    /**
     * Selected room-day cells. A cell with the same room id and an equal date is never stored
     * twice.
     */
    private ArrayList<SubmitOrderInfo> submitOrderInfos = new ArrayList<>();

    /**
     * Set by the cell callbacks before a detail request, because the detail responses arrive later
     * and need them to pick and fill the dialog.
     */
    private DateInfo currentDateInfo;
    /**
     * Order state of the tapped cell. Only "reserved", "checkin" and "checkout" open a dialog; the
     * initial empty value opens none.
     */
    private String currentStatus = "";

    /**
     * Son order id of the hour order last requested. It is handed to HourOrderDialog so the dialog
     * knows which order it shows.
     */
    private int currentHourSonOrderId = 0;

    private ShowOrderDetailDialog showOrderDetailDialog;

    public static final int DATE_OFFSET = -2;

    /**
     * Returns false and shows a placeholder page when the network is down or the member level is
     * 3; otherwise it shows the grid container and returns true. When both conditions hold, both
     * branches run, and the member-level page is applied last.
     */
    private boolean judgeIsShowContainer() {
        if (!NetWorkUtils.netIsOk(getContext()) || SharePreferencesUtils.getMemberLevel() == 3) {
            if (!NetWorkUtils.netIsOk(getContext())) {
                Utils.setDefaultPage(llDefault, flContainer, ivDefaultIcon, tvDefaultText, 2);
                llNoRoom.setVisibility(View.GONE);
                tvDefaultTitle.setText("网络连接失败");
                tvDefaultTitle.setVisibility(View.VISIBLE);
                btnReload.setVisibility(View.VISIBLE);
                btnReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, the reload button does nothing.
                        if (listener != null)
                            listener.onRoomInforefresh();
                    }
                });
            }
            if (SharePreferencesUtils.getMemberLevel() == 3) {
                Utils.setDefaultPage(llDefault, flContainer, ivDefaultIcon, tvDefaultText, 5, SharePreferencesUtils.getMemberMsg());
                llNoRoom.setVisibility(View.GONE);
            }
            return false;
        } else {
            Utils.setDefaultPage(llDefault, flContainer, ivDefaultIcon, tvDefaultText, 1);
            llNoRoom.setVisibility(View.GONE);
        }
        return true;
    }


    /**
     * Requests inn-wide status. The response reaches getInnRoomStatus(InnRoomStatusEntity), which
     * forwards it to the listener.
     */
    private void getInnRoomStatus() {
        HashMap<String, Object> detailInfo = new HashMap<>();
        detailInfo.put("innid", SharePreferencesUtils.getInnId());
        getMvpPresenter().getInnRoomStatus(detailInfo);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("onHiddenChanged" + hidden);

        // Each time the fragment is shown again, the grid reloads for the current date.
        if (!hidden) {
            loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
            getRoomListAndStatus();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_room_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while the fragment is started. Because the handlers are sticky,
        // an event posted while it was stopped is delivered on the next register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData. That call always runs, so the receiver
        // is registered by the time this runs.
        getContext().unregisterReceiver(roomStatusRefreshReceiver);
    }

    @Override
    protected void initData() {
        // The arguments must carry "currentDate". Every later status request and every day slot is
        // measured from it.
        currentDate = getArguments().getString("currentDate");
        Logger.d("currentDate:" + currentDate);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(DELTET_ORDER_ACTION);
        getContext().registerReceiver(roomStatusRefreshReceiver, mIntentFilter);
        // The panel adapter is created and attached before the availability check, so the grid
        // view exists even when only the placeholder page is shown.
        scrollablePanelAdapter = new ScrollablePanelAdapterV2(getContext(), this, mActivity);
        scrollablePanelAdapter.setCurrnetDate(currentDate);
        scrollablePanelAdapter.setOnSelectedEmptyRoomListener(this);
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        // Click handlers and the first load are set up only when the network is up and the member
        // level allows it. The inn status request below runs in either case.
        if (judgeIsShowContainer()) {
            init();
            loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
            Logger.d("start_date: init");
            getRoomListAndStatus();
            RetrofitClient.generateBaseMap();
        }
        getInnRoomStatus();

    }

    /**
     * Replaces the selection list and binds both floating buttons. The throttles let a tap through
     * at most once per second for submit and once per two seconds for refresh, so quick repeat
     * taps cannot start two screens or two loads.
     */
    private void init() {
        submitOrderInfos = new ArrayList<>();

        RxView.clicks(btnChoosed).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                toSubmit();
            }
        });
        RxView.clicks(btnRefesh).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                MobclickAgent.onEvent(getContext(), "INNAPP_ROOMSTATE_REFRESH");
                loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
                getRoomListAndStatus();
            }
        });
    }


    /**
     * Opens the order screen with the current selection and then resets the grid to no selection,
     * so the next tap starts from an empty set.
     */
    private void toSubmit() {
        Intent intent = new Intent(getContext(), NewSubmitActivity.class);
        intent.putParcelableArrayListExtra("submitOrderInfos", submitOrderInfos);
        Logger.d(submitOrderInfos);
        submitOrderInfos = new ArrayList<>();
        // order_type "all" is added only when a grid with at least one room and one day has been
        // built.
        if (roomInfoList.size() != 0 && dateInfoList.size() != 0) {
            RoomInfo defaultRoomInfo = roomInfoList.get(0);
            /*
             * 所有订单情况都可
             * */
            intent.putExtra("order_type", "all");
        }
        // The panel's selection is cleared here, matching submitOrderInfos, which was replaced
        // above once handed to the intent.
        if (scrollablePanelAdapter != null) {
            scrollablePanelAdapter.clearSelectedRoom();
            scrollablePanelAdapter.resetToday();
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        }
        // Same button state that onSelected sets for an empty selection: the submit button is
        // hidden and the refresh button is shown.
        btnChoosed.hide();
        btnRefesh.show();
        getContext().startActivity(intent);
    }

    /**
     * 获取房间列表和房态等信息
     */
    private void getRoomListAndStatus() {
        // Loads room status for the current inn, starting at currentDate. The response arrives in
        // getRoomStatusReturn.
        HashMap<String, Object> detailInfo = new HashMap<>();
        detailInfo.put("innid", SharePreferencesUtils.getInnId());
        Logger.d("start_date:" + currentDate);
        detailInfo.put("start_date", currentDate);
        getMvpPresenter().getRoomStatus(detailInfo);
    }

    /**
     * The sticky event is not removed, so every register in onStart applies the last posted date
     * again and reloads. A null event or a null message leaves the date and the grid unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDateEvent(RoomInfoEvent event) {
        Logger.d("start_date: onDateEvent");
        if (event == null)
            return;
        if (event.getMessage() == null) {
            return;
        }
        currentDate = event.getMessage();
        // DATE_SIZE must change before the reload, because OrgnizeDate and calculateFreeRoom size
        // their lists from it when the response arrives.
        DATE_SIZE = DateTimeUtils.getMonthDays(currentDate);
        loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
        getRoomListAndStatus();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInnEvent(InnEvent innEvent) {
        loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
        // Removing the sticky event makes an inn change reload the grid and the inn status once,
        // not again on every later onStart.
        EventBus.getDefault().removeStickyEvent(innEvent);
        getRoomListAndStatus();
        getInnRoomStatus();
    }

    /**
     * Opens the new-order screen with an empty selection, for the "ALL" or "HOUR" order type. Any
     * other order type only removes the sticky event. Unlike toSubmit, this clears the existing
     * selection list instead of replacing it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddNewOrderEvent(AddNewOrderEvent addNewOrderEvent) {
        Logger.d("onAddNewOrderEvent");
        EventBus.getDefault().removeStickyEvent(addNewOrderEvent);
        if (addNewOrderEvent.getOrderType().equals("ALL")) {
            Intent intent = new Intent(getContext(), NewSubmitActivity.class);
            intent.putParcelableArrayListExtra("submitOrderInfos", new ArrayList<SubmitOrderInfo>());
            intent.putExtra("order_type", "all");
            submitOrderInfos.clear();
            if (scrollablePanelAdapter != null) {
                scrollablePanelAdapter.clearSelectedRoom();
                scrollablePanelAdapter.resetToday();
                scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
            }
            btnChoosed.hide();
            btnRefesh.show();
            getContext().startActivity(intent);
        } else if (addNewOrderEvent.getOrderType().equals("HOUR")) {

            Intent intent = new Intent(getContext(), NewSubmitActivity.class);
            intent.putParcelableArrayListExtra("submitOrderInfos", new ArrayList<SubmitOrderInfo>());
            intent.putExtra("order_type", "hour");
            submitOrderInfos.clear();
            if (scrollablePanelAdapter != null) {
                scrollablePanelAdapter.clearSelectedRoom();
                scrollablePanelAdapter.resetToday();
                scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
            }
            btnChoosed.hide();
            btnRefesh.show();
            getContext().startActivity(intent);
        }
    }


    /**
     * Reloads the detail of an hour order named by the event. The son order id is stored first so
     * that showHourOrderDialog can pass it to the dialog when getHourOrderDetailReturn arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHourOrderChange(HourDialogEvent event) {
        loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
        EventBus.getDefault().removeStickyEvent(event);
        HashMap<String, Object> orderDetailInfo = new HashMap<>();
        orderDetailInfo.put("son_order_id", event.getSonOrderId());
        currentHourSonOrderId = event.getSonOrderId();
        orderDetailInfo.put("parent_order_id", event.getParentOrderId());
        orderDetailInfo.put("innid", event.getInnid());
        orderDetailInfo.put("order_status", event.getOrderStatus());
        getMvpPresenter().getHourOrderDetail(orderDetailInfo);
    }

    /**
     * Rebuilds the grid from a status response. With no rooms, only the no-room layout is shown
     * and the adapter keeps its old data. The order matters: OrgnizeDate pads every room to
     * DATE_SIZE slots, calculateFreeRoom reads those slots, and generateData reads the free
     * counts.
     */
    @Override
    public RoomInfoFragment getRoomStatusReturn(RoomStatusEntity entity) {
        if (roomList != null)
            roomList.clear();

        roomList = entity.getRoomStatusList();
        if (roomList == null || roomList.size() == 0) {
            llDefault.setVisibility(View.GONE);
            flContainer.setVisibility(View.GONE);
            llNoRoom.setVisibility(View.VISIBLE);
            return this;
        }
        Utils.setDefaultPage(llDefault, flContainer, ivDefaultIcon, tvDefaultText, 1);
        llNoRoom.setVisibility(View.GONE);

        OrgnizeDate();
        calculateFreeRoom();
        generateData(entity.getRoomFoldStatus());
        if (scrollablePanelAdapter == null || scrollablePanel == null) {
            return this;
        }
        scrollablePanelAdapter.resetToday();
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        // Only fold status 1 adds grouping. With rows and columns swapped, rooms are marked by
        // type through item decorations, and only when the direction setting is on; otherwise a
        // top layout shows the per-type counts. Any other fold status removes both.
        if (entity.getRoomFoldStatus() == 1) {
            if (APPDATA.getIsHorizontalVerticalChanged(getContext())) {
                //行列反转后的影响
                scrollablePanel.removeItemDecoration();
                scrollablePanel.removeTopLayout();
                if (SharePreferencesUtils.getIsDirectionOn()) {
                    scrollablePanel.addItemDecoration(roomTypeCodeList, roomTypeNameList);
                }
            } else {
                scrollablePanel.removeItemDecoration();
                scrollablePanel.removeTopLayout();
                scrollablePanel.addTopLayout(roomCodeMap, roomCodeMappingName);
            }
        } else {
            scrollablePanel.removeItemDecoration();
            scrollablePanel.removeTopLayout();
        }
        return this;
    }

    @Override
    public RoomInfoFragment getOrderedDetailReturn(OrderDetailEntity entity) {
        if (currentStatus.equals("reserved")) {
            showOrderedDialog(entity);
        } else if (currentStatus.equals("checkin")) {
            showCheckedInDialog(entity);

        } else if (currentStatus.equals("checkout")) {
            showCheckedOutDialog(entity);
        }
        return this;
    }

    /**
     * Does nothing if this dialog is already showing. Otherwise it creates the dialog, fills it
     * with the order and the tapped day, and sizes its window to 95% of the stored screen width
     * with a 0.35 dim behind it.
     */
    private void showOrderedDialog(OrderDetailEntity orderDetailEntity) {

        if (orderedDialog != null && orderedDialog.isShowing())
            return;
        orderedDialog = new OrderDialog(getContext(), mActivity);
        Window window = orderedDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        orderedDialog.setOrderId(orderDetailEntity, currentDateInfo);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
        wl.dimAmount = 0.35f;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Same flow and window sizing as showOrderedDialog, for orders that are checked in.
     */
    private void showCheckedInDialog(OrderDetailEntity orderDetailEntity) {
        if (checkedInDialog != null && checkedInDialog.isShowing())
            return;
        checkedInDialog = new CheckedInDialog(getContext(), mActivity);
        Window window = checkedInDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        checkedInDialog.setOrderId(orderDetailEntity, currentDateInfo);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
        wl.dimAmount = 0.35f;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Same flow and window sizing as showOrderedDialog, for orders that are checked out.
     */
    private void showCheckedOutDialog(OrderDetailEntity orderDetailEntity) {
        if (checkedOutDialog != null && checkedOutDialog.isShowing()) {
            return;
        }
        checkedOutDialog = new CheckedOutDialog(getContext(), mActivity);
        Window window = checkedOutDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        checkedOutDialog.setOrderId(orderDetailEntity, currentDateInfo);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (SharePreferencesUtils.getScreenWidth() * 0.95);
        wl.dimAmount = 0.35f;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public RoomInfoFragment deleteOrderReturn(OrderDeleteEntity entity) {
        // A deletion changes occupancy, so the whole grid reloads.
        getRoomListAndStatus();
        return this;
    }

    @Override
    public RoomInfoFragment updateRoomCleanReturn(UpdateRoomCleanEntity entity) {
        // The confirmation dialog is closed before the reload so the cell redraws with its new
        // clean state.
        if (dirtyDialog != null) {
            dirtyDialog.setDialogDismiss();
        }
        getRoomListAndStatus();
        return this;
    }

    @Override
    public RoomInfoFragment getLockDetailReturn(LockDetailEntity entity) {
        // The response to onSelectLockRoom's request. It opens the lock dialog with the returned
        // detail.
        showLockRoomDialog(entity);
        return this;
    }

    @Override
    public RoomInfoFragment getHourOrderDetailReturn(OrderDetailEntity entity) {
        // Hour-detail responses close the loading dialog themselves before the hour dialog
        // appears.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        showHourOrderDialog(entity);
        return this;
    }

    @Override
    public RoomInfoFragment getInnRoomStatus(InnRoomStatusEntity entity) {
        // Forwards the inn status to the listener set through setListener.
        listener.onInnRoomStatusChange(entity);
        return this;
    }

    @Override
    public RoomInfoFragment editRoomLock(EmptyBean entity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        lockOrderDialog.dismiss();
        ToastManager.getManager().showRectangleSuccess(getContext(), "解锁成功");
        getRoomListAndStatus();
        return this;
    }


    private void showLockRoomDialog(LockDetailEntity entity) {
        // A new dialog is created for each lock tap. This fragment is its LockOrderDialogListener,
        // so an unlock chosen there comes back through onUnlock.
        lockOrderDialog = new LockOrderDialog(this);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("lock_detail", entity);
        lockOrderDialog.setArguments(bundle);
        lockOrderDialog.show(getActivity().getSupportFragmentManager(), "RoomInfoFragment");
    }


    private void showHourOrderDialog(OrderDetailEntity entity) {

        // If an hour dialog is already visible, its contents are replaced instead of stacking a
        // second dialog. Otherwise the order, son order id and tapped day are passed to a new one.
        if (hourOrderDialog != null && hourOrderDialog.getDialog() != null && hourOrderDialog.getDialog().isShowing()) {
            hourOrderDialog.resetData(entity, currentHourSonOrderId);
        } else {
            hourOrderDialog = new HourOrderDialog();
            final Bundle bundle = new Bundle();
            bundle.putSerializable("order_detail", entity);
            bundle.putSerializable("son_order_id", currentHourSonOrderId);
            hourOrderDialog.setArguments(bundle);
            hourOrderDialog.setDateInfo(currentDateInfo);
            hourOrderDialog.show(getActivity().getSupportFragmentManager(), "RoomInfoFragment");
        }
    }


    /**
     * Expands each room's sparse server lists into dense lists with exactly DATE_SIZE slots, where
     * slot i is the day currentDate + i. calculateFreeRoom and the adapter index these lists by
     * day, so this must run first on every fresh room list. An exception while reading one room is
     * logged, and that room keeps the padded slots filled before it.
     */
    private void OrgnizeDate() {
        try {
            for (RoomStatusEntity.RoomStatusListEntity roomStatusListEntity : roomList) {
                List<RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity> tempList = new ArrayList<>();

                List<RoomStatusEntity.RoomStatusListEntity.LockDaysEntity> tempList1 = new ArrayList<>();

                List<RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData> tempHourList = new ArrayList<>();


                // Every slot starts as null, meaning no booking, lock or hour order on that day.
                for (int i = 0; i < DATE_SIZE; i++) {
                    tempList.add(null);
                    tempList1.add(null);
                    tempHourList.add(null);
                }

                try {
                    List<RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity> contentLoop = roomStatusListEntity.getRoomStatusData();
                    for (RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomStatusDataEntity : contentLoop) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date checkinDate = sdf.parse(roomStatusDataEntity.getCheckinDate());
                        Date startDate = sdf.parse(currentDate);
                        // The day slot where the stay starts. With DATE_SIZE 30, a stay starting
                        // at slot -2 for 4 nights fills slots 0 and 1; one starting at slot 28 for
                        // 5 nights fills 28 and 29, and the rest fall past the end and are
                        // dropped.
                        int index = DateTimeUtils.calulateBetweenDays(checkinDate, startDate);
                        int nights = roomStatusDataEntity.getNights();
                        // Each night of the stay takes one slot. Where stays overlap, the later
                        // entry overwrites the earlier one.
                        for (int i = 0; i < nights; i++) {
                            int position = index + i;
                            if (position < 0) continue;
                            if (position < tempList.size())
                                tempList.set(position, roomStatusDataEntity);
                        }
                    }
                    // A room may have no lock list. Locks are placed over their nights with the
                    // same clipping as stays.
                    if (roomStatusListEntity.getLockDays() != null) {
                        List<RoomStatusEntity.RoomStatusListEntity.LockDaysEntity> lockLoop = roomStatusListEntity.getLockDays();
                        for (RoomStatusEntity.RoomStatusListEntity.LockDaysEntity lockDaysEntity : lockLoop) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date checkinDate = sdf.parse(lockDaysEntity.getDate());
                            Date startDate = sdf.parse(currentDate);
                            int index = DateTimeUtils.calulateBetweenDays(checkinDate, startDate);
                            int nights = lockDaysEntity.getNights();
                            for (int i = 0; i < nights; i++) {
                                int position = index + i;
                                if (position < 0) continue;
                                if (position < tempList1.size())
                                    tempList1.set(position, lockDaysEntity);
                            }
                        }
                    }

                    if (roomStatusListEntity.getHourRoomStatusData() != null) {
                        List<RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData> hourLoop = roomStatusListEntity.getHourRoomStatusData();
                        for (RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusData : hourLoop) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date checkinDate = sdf.parse(hourRoomStatusData.getCheckInDate());
                            Date startDate = sdf.parse(currentDate);
                            int index = DateTimeUtils.calulateBetweenDays(checkinDate, startDate);
                            // Hour bookings occupy only their check-in day, and a later entry for the
                            // same day replaces the earlier one. Days outside the loaded range are
                            // skipped, as in the two loops above.
                            if (index >= 0 && index < tempHourList.size())
                                tempHourList.set(index, hourRoomStatusData);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e, "OrgnizeDate");
                }
                // These assignments run after any caught failure too. That keeps every room at
                // DATE_SIZE slots, and calculateFreeRoom and the adapter rely on that length.
                roomStatusListEntity.setRoomStatusData(tempList);
                roomStatusListEntity.setLockDays(tempList1);
                roomStatusListEntity.setHourRoomStatusData(tempHourList);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Works out free rooms per day: each day starts at the room count and loses one for each room
     * whose status or lock slot is filled. For example, 10 rooms with 2 booked and 1 other locked
     * gives 7. A room both booked and locked counts once, and hour orders are not subtracted.
     */
    private void calculateFreeRoom() {
        if (freeRoomNumList == null) {
            freeRoomNumList = new ArrayList<>();
        } else {
            freeRoomNumList.clear();
        }
        for (int i = 0; i < DATE_SIZE; i++) {
            freeRoomNumList.add(roomList.size());
        }
        for (int i = 0; i < DATE_SIZE; i++) {
            for (int j = 0; j < roomList.size(); j++) {
                if (roomList.get(j).getRoomStatusData().get(i) != null || roomList.get(j).getLockDays().get(i) != null) {
                    freeRoomNumList.set(i, freeRoomNumList.get(i) - 1);
                }
            }
        }
    }


    /**
     * 生成展示数据
     *
     * @param roomFoldStatus
     */
    private void generateData(int roomFoldStatus) {
        // Rebuilds every display list from roomList on each call, so rooms or types dropped from
        // the server response disappear from the grid.
        roomInfoList = new ArrayList<>();
        roomTypeCodeList = new ArrayList<>();
        roomTypeNameList = new ArrayList<>();
        roomCodeMappingName = new LinkedHashMap<>();
        roomCodeMappingName.clear();
        roomCodeMap = new LinkedHashMap<>();
        roomCodeMap.clear();
        for (RoomStatusEntity.RoomStatusListEntity roomStatusListEntity : roomList) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setRoomId(roomStatusListEntity.getRoomId() + "");
            roomInfo.setRoomName(roomStatusListEntity.getRoomName());
            roomInfo.setRoomTypeId(roomStatusListEntity.getRoomTypeId() + "");
            roomInfo.setRoomTypeName(roomStatusListEntity.getRoomTypeName());
            roomInfoList.add(roomInfo);
            roomTypeCodeList.add(roomStatusListEntity.getRoomTypeId() + "");
            roomTypeNameList.add(roomStatusListEntity.getRoomTypeName());
            // Counts rooms per type. The second room of type 5 turns the entry {5=1} into {5=2}.
            if (roomCodeMap.containsKey(roomStatusListEntity.getRoomTypeId())) {
                int num = roomCodeMap.get(roomStatusListEntity.getRoomTypeId());
                roomCodeMap.put(roomStatusListEntity.getRoomTypeId(), ++num);
            } else {
                roomCodeMap.put(roomStatusListEntity.getRoomTypeId(), 1);
            }
            roomCodeMappingName.put(roomStatusListEntity.getRoomTypeId(), roomStatusListEntity.getRoomTypeName());
        }
        Logger.d("roomInfoList:" + roomInfoList.size());
        scrollablePanelAdapter.setRoomInfoList(roomInfoList);
        dateInfoList = new ArrayList<>();
        Calendar calendar = null;
        try {
            calendar = DateTimeUtils.getCalFromStr(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Builds one DateInfo per day column, starting from currentDate and adding one day each
        // step. The week value is Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday). The
        // remaining-room count uses the same index in freeRoomNumList.
        for (int i = 0; i < DATE_SIZE; i++) {
            DateInfo dateInfo = new DateInfo();
            Date date = calendar.getTime();
            int weekInt = calendar.get(Calendar.DAY_OF_WEEK);
            dateInfo.setDate(date);
            dateInfo.setWeek(weekInt);
            dateInfo.setRemainRooms("" + String.valueOf(freeRoomNumList.get(i)));
            dateInfoList.add(dateInfo);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        scrollablePanelAdapter.setDateInfoList(dateInfoList);
        scrollablePanelAdapter.setOrdersList(roomList);
        // Only fold status 1 turns on the folded layout.
        if (roomFoldStatus == 1) {
            scrollablePanelAdapter.setShowRoomFold(true);
        } else {
            scrollablePanelAdapter.setShowRoomFold(false);
        }
        scrollablePanelAdapter.setCurrnetDate(currentDate);
    }


    /**
     * 通过listener传递是否选中房间
     *
     * @param submitOrderInfo 房间信息
     * @param isSelected      是否选中
     */
    @Override
    public void onSelected(SubmitOrderInfo submitOrderInfo, boolean isSelected, int horizontalIndex, int verticalIndex) {
        // On select, adds the cell unless an entry with the same room id and an equal date is
        // already there. On deselect, removes the first such entry.
        if (isSelected) {
            boolean isAdd = false;
            for (SubmitOrderInfo item : submitOrderInfos) {
                if (item.getRoomId().equals(submitOrderInfo.getRoomId())
                        && item.getDate().compareTo(submitOrderInfo.getDate()) == 0) {

                    isAdd = true;
                    break;
                }
            }
            if (!isAdd)
                submitOrderInfos.add(submitOrderInfo);
        } else {
            for (SubmitOrderInfo item : submitOrderInfos) {
                if (item.getRoomId().equals(submitOrderInfo.getRoomId())
                        && item.getDate().compareTo(submitOrderInfo.getDate()) == 0) {
                    submitOrderInfos.remove(item);
                    // The break right after remove ends the for-each loop, which is what keeps it
                    // from throwing ConcurrentModificationException.
                    break;
                }
            }
        }
        //此处通过 notifyItemChanged 局部刷新
        if (APPDATA.getIsHorizontalVerticalChanged(getContext())) {
            scrollablePanel.notifyItemChanged(horizontalIndex - 1);
        } else {
            scrollablePanel.notifyItemChanged(verticalIndex - 1);
        }
        // The submit button shows only while something is selected; otherwise the refresh button
        // shows.
        if (submitOrderInfos.size() == 0) {
            btnChoosed.hide();
            btnRefesh.show();
        } else {
            btnChoosed.show();
            btnRefesh.hide();
        }
    }

    /**
     * Callbacks to the host: a reload request from the placeholder page, the new date when "today"
     * resets the grid, and each inn status response.
     */
    public interface RoomInfoListener {
        void onRoomInforefresh();

        void onTodayChanged(String todayStr);

        void onInnRoomStatusChange(InnRoomStatusEntity entity);
    }

    private RoomInfoListener listener;

    public void setListener(RoomInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void noAuthority() {
        CustomProgressDialog.ShowNoPowerDialog(getContext(), "", "");
    }

    /**
     * Button on the no-room page; it opens inn settings.
     */
    @OnClick({R.id.btn_no_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no_room:
                MobclickAgent.onEvent(getContext(), "set_kezhan_click");
                startActivity(new Intent(mActivity, InnSettingsActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onSelectLockRoom(RoomStatusEntity.RoomStatusListEntity.LockDaysEntity lockDaysEntity) {
        HashMap<String, Object> detailInfo = new HashMap<>();
        detailInfo.put("innid", lockDaysEntity.getInnid());
        detailInfo.put("unique_id", lockDaysEntity.getUniqueId());
        detailInfo.put("room_id", lockDaysEntity.getRoomId());
        getMvpPresenter().getLockDetail(detailInfo);
    }


    @Override
    public void onTodayClicked(int horiIndex) {
        MobclickAgent.onEvent(getContext(), "INNAPP_ROOMSTATE_TODAY");
        // An index of -1 resets the grid to today in GMT+8, tells the listener, and reloads. Any
        // other index only scrolls the panel to that column.
        if (horiIndex == -1) {//今天设置回全局
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            currentDate = sdf.format(calendar.getTime());
            if (listener != null)
                listener.onTodayChanged(currentDate);
            loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
            getRoomListAndStatus();
        } else {
            scrollablePanel.scrollToIndex(horiIndex);
        }
    }

    @Override
    public void onSetCleanStatus(int action, RoomInfo roomInfo, int position) {
        dirtyDialog = new IOSAlertControllerDialog(getContext());
        dirtyDialog.setOnDialogClickListener(new IOSAlertControllerDialog.OnDialogClickListener() {
            @Override
            public void changeDirtyState(String roomId, int state) {
                HashMap<String, Object> detailInfo = new HashMap<>();
                detailInfo.put("room_id", roomId);
                if (state == 1) {
                    detailInfo.put("action", "dirty");
                } else {
                    detailInfo.put("action", "clean");
                }
                detailInfo.put("innid", SharePreferencesUtils.getInnId());
                getMvpPresenter().updateRoomClean(detailInfo);
            }
        });
        dirtyDialog.setAndShow(roomInfo, action);
    }

    /**
     * Builds the order detail request. A check-in date equal to the check-out date marks the order
     * as "hour_room".
     */
    private HashMap<String, Object> generateDetailMap(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomStatusDataEntity) {
        HashMap<String, Object> orderDetailInfo = new HashMap<>();
        orderDetailInfo.put("son_order_id", roomStatusDataEntity.getSonOrderId());
        orderDetailInfo.put("parent_order_id", roomStatusDataEntity.getParentOrderId());
        orderDetailInfo.put("innid", roomStatusDataEntity.getInnid());
        orderDetailInfo.put("order_status", roomStatusDataEntity.getOrderStatus());
        if (roomStatusDataEntity.getCheckinDate().equals(roomStatusDataEntity.getCheckoutDate())) {
            orderDetailInfo.put("order_type", "hour_room");
        }
        return orderDetailInfo;
    }

    private HashMap<String, Object> generateHourDetailMap(RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusData) {
        HashMap<String, Object> orderDetailInfo = new HashMap<>();
        orderDetailInfo.put("son_order_id", hourRoomStatusData.getSonOrderId());
        // Storing the son order id here means every hour-detail request made through this map also
        // tells the hour dialog which order it shows.
        currentHourSonOrderId = hourRoomStatusData.getSonOrderId();
        orderDetailInfo.put("parent_order_id", hourRoomStatusData.getParentOrderId());
        orderDetailInfo.put("innid", hourRoomStatusData.getInnid());
        orderDetailInfo.put("order_status", hourRoomStatusData.getOrderStatus());
        return orderDetailInfo;
    }

    @Override
    public void onOpenDetailWindow(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomStatusDataEntity, DateInfo currentDateInfo, String currentStatus) {
        loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
        this.currentDateInfo = currentDateInfo;
        this.currentStatus = currentStatus;
        getMvpPresenter().getOrderedDetail(generateDetailMap(roomStatusDataEntity));
    }

    @Override
    public void onOpenHourOrderDetailWindow(RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusData, DateInfo currentDateInfo) {
        loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
        this.currentDateInfo = currentDateInfo;
        getMvpPresenter().getHourOrderDetail(generateHourDetailMap(hourRoomStatusData));
    }

    @Override
    public void onOpenDetailPop(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomStatusDataEntity, RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusData, DateInfo currentDateInfo, String currentStatus) {
        this.currentDateInfo = currentDateInfo;
        this.currentStatus = currentStatus;
        showOrderDetailDialog = new ShowOrderDetailDialog(getContext(), roomStatusDataEntity, hourRoomStatusData);
        showOrderDetailDialog.setOnDialogClickListener(new ShowOrderDetailDialog.OnDialogClickListener() {
            @Override
            public void onShowNormalOrder(RoomStatusEntity.RoomStatusListEntity.RoomStatusDataEntity roomStatusDataEntity) {
                loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
                getMvpPresenter().getOrderedDetail(generateDetailMap(roomStatusDataEntity));
            }

            @Override
            public void onShowHourOrder(RoomStatusEntity.RoomStatusListEntity.HourRoomStatusData hourRoomStatusData) {
                loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "加载中...");
                getMvpPresenter().getHourOrderDetail(generateHourDetailMap(hourRoomStatusData));
            }
        });
        showOrderDetailDialog.setAndShow();
    }


    @Override
    public void onEventType(EventType eventType) {
        // Event type 600 is a deletion: its content is sent as the delete request, and
        // deleteOrderReturn reloads the grid. Other event types are ignored.
        if (eventType.getmType() == 600) {
            //删除事件
            HashMap orderDetailInfo = (HashMap) eventType.getContent();
            loadingDialog = CustomProgressDialog.createNewDialog(getContext(), "删除中...");
            getMvpPresenter().deleteOrder(orderDetailInfo);
        }
    }

    /**
     * True while at least one cell is selected.
     */
    public boolean isSelected() {
        return submitOrderInfos.size() > 0 ? true : false;
    }

    @Override
    public void returnRegainToken(LoginEntity entity) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reloads the grid whenever a DELTET_ORDER_ACTION broadcast arrives.
     */
    private BroadcastReceiver roomStatusRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(RoomInfoFragment.DELTET_ORDER_ACTION)) {
                Logger.d("start_date: roomStatusRefreshReceiver");
                getRoomListAndStatus();
            }
        }
    };

    @Override
    public void onUnlock(LockDetailEntity lockDetailEntity) {
        loadingDialog = CustomProgressDialog.createLoadingDialog(getContext(), "加载中...");
        HashMap<String, Object> detailInfo = new HashMap<>();
        detailInfo.put("innid", SharePreferencesUtils.getInnId());
        detailInfo.put("start_date", lockDetailEntity.getStartDate());
        detailInfo.put("end_date", lockDetailEntity.getEndDate());
        detailInfo.put("room_id", lockDetailEntity.getRoomId());
        detailInfo.put("remark", lockDetailEntity.getRemark());
        detailInfo.put("lock_status", "open");
        detailInfo.put("unique_id", lockDetailEntity.getUniqueId());
        getMvpPresenter().editRoomLock(detailInfo);
    }
}
