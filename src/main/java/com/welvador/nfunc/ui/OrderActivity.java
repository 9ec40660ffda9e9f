/*
 * Shows a paged list of orders for the inn selected from the user's inns, and opens a detail
 * dialog for a tapped order. Requests go out through the presenter (getOrderList, getOrderDetail,
 * getXiaoZhuDetail, handleXiaoZhuOrder, deleteOrder), and results come back in the matching
 * *Return callbacks on this view. The fields currentListState, currentChannel and last_info carry
 * paging state from initRequest to getOrderListReturn. Every fresh load resets them and sends type
 * "pull", while load-more sends the last order's booking time with type "push". The inn picker,
 * the filter pop-up and a sticky HourDialogEvent change the query or open one order's detail.
 */
package com.welvador.nfunc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.welvador.R;
import com.welvador.event.HourDialogEvent;
import com.welvador.nfunc.adapter.OrderAdapter;
import com.welvador.nfunc.dialog.HourOrderDialog;
import com.welvador.nfunc.entity.HandleXiaoZhuEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.OrderListEntity;
import com.welvador.nfunc.entity.XiaoZhuDetailEntity;
import com.welvador.nfunc.mvp.base.BaseConfigActivity;
import com.welvador.nfunc.mvp.event.EventType;
import com.welvador.nfunc.mvp.factory.CreatePresenterAnnotation;
import com.welvador.nfunc.ui.contract.OrderActivityContract;
import com.welvador.nfunc.ui.contract.presenter.OrderPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.nfunc.utils.UserUtils;
import com.welvador.nfunc.utils.Utils;
import com.welvador.nfunc.widget.OrderSearchPopWindow;
import com.welvador.nfunc.widget.dialog.CustomProgressDialog;
import com.welvador.nfunc.widget.dialog.DetailDialog;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.welvador.nfunc.widget.dialog.XiaoZhuDetailDialog;
import com.welvador.nfunc.widget.roominfo.DateInfo;
import com.welvador.nfunc.widget.springview.container.AliFooter;
import com.welvador.nfunc.widget.springview.container.AliHeader;
import com.welvador.nfunc.widget.springview.widget.SpringView;
import com.welvador.utils.NetWorkUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenterAnnotation(OrderPresenter.class)
public class OrderActivity extends  BaseConfigActivity<OrderActivityContract.OrderView, OrderActivityContract.IOrderPresenter> implements OrderActivityContract.OrderView, OrderAdapter.onItemOrderClickListener, XiaoZhuDetailDialog.onButtonClicked {
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.ib_order_back)
    ImageButton ibOrderBack;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ib_shaiXuan)
    ImageButton ibShaiXuan;
    @BindView(R.id.et_order_search)
    EditText etOrderSearch;
    @BindView(R.id.sv_order)
    SpringView svOrder;
    private OptionPicker optionPicker;
    private Context context;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    private OrderAdapter orderAdapter;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_text)
    TextView tvDefaultText;
    @BindView(R.id.iv_default_icon)
    ImageView ivDefaultIcon;
    //列表状态：2 首次加载，1 下拉刷新，0 上拉加载
    private int currentListState = 2;
    /**
     * This is the same list instance passed to OrderAdapter in init, so it is only changed in
     * place (clear, addAll) and then notifyDataSetChanged is called; assigning a new list here
     * would leave the adapter showing the old one.
     */
    private List<OrderListEntity.ListEntity> orderList;
    /**
     * Holds the channel code of the last order in the most recent non-empty page, and is sent with
     * the next load-more; every fresh load resets it to empty.
     */
    private String currentChannel = "";
    private OrderSearchPopWindow popWindow;
    /**
     * Index shared by innCodeList and innNameList; set by initInn or the picker, and used to
     * choose the innid for every request.
     */
    private int currentPickerIndex = 0;//当前店面列表index
    private int currentPosition = 0;//当前订单位置
    private int currentScreenIndex = 0;//筛选列表index
    /**
     * Channel code of the most recently tapped order, handed to whichever detail dialog that tap
     * opens.
     */
    private String currentChannelCode = "";
    /**
     * Paging cursor returned with each list response and sent back on the next request; cleared
     * whenever the list restarts from the top.
     */
    private String last_info = "";
    /**
     * innNameList and innCodeList are parallel lists (same index means same inn), and both are
     * replaced in initInn.
     */
    private List<String> innNameList = new ArrayList<>();
    private List<String> innCodeList = new ArrayList<>();

    /**
     * Filter names and codes, rebuilt from the config order statuses of each non-empty list
     * response.
     */
    private List<String> screenNameList = new ArrayList<>();
    private List<String> screenCodeList = new ArrayList<>();
    /**
     * Filter values from the pop-up; each is sent as a one-element string array in order_type or
     * order_status, and status starts as "all".
     */
    private String currentType = "";
    private String currentStatus = "all";
    private HourOrderDialog hourOrderDialog;
    /**
     * Sub-order id of the hourly order being shown, passed to HourOrderDialog.
     */
    private int currentHourSonOrderId = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;

        // The guard avoids registering twice. Because onHourOrderChange is a sticky subscriber,
        // registering can deliver a pending HourDialogEvent at once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // initInn must run before initPicker, which builds its wheel from innNameList and
        // preselects currentPickerIndex.
        initInn();

        initPicker();

        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // On every resume the list reloads from the top as a first load (state 2), so an empty
        // result shows the default page instead of a toast.
        currentListState = 2;
        currentChannel = "";
        last_info = "";
        initRequest("", "pull",  "");
        //统计页面（仅针对Activity，在onResume方法中调用）
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        //统计页面（仅针对Activity，在onPause方法中调用）
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Chooses the inn to show. For example, with codes [A, B, C] and saved inn id B the index
     * becomes 1 and the name at index 1 is shown; if the saved id is not in the list, index 0 is
     * used. If either list is empty it returns early, leaving the store name unset and the index
     * at 0.
     */
    private void initInn() {
        innCodeList = UserUtils.getHasOrderViewInnCode();
        innNameList = UserUtils.getHasOrderViewInnName(innCodeList);

        Logger.d(innCodeList);
        Logger.d(innNameList);

        if(innCodeList.size() == 0 || innNameList.size() == 0)
            return;

        String currentInnid = SharePreferencesUtils.getInnId();
        String currentInnName = "";
        String currentInnCode = "";

        if (innCodeList.contains(currentInnid)) {
            currentPickerIndex = innCodeList.indexOf(currentInnid);
            currentInnName = innNameList.get(currentPickerIndex);
            currentInnCode = innCodeList.get(currentPickerIndex);

        } else {
            currentInnName = innNameList.get(0);
            currentInnCode = innCodeList.get(0);
            currentPickerIndex = 0;
        }
        tvStoreName.setText(currentInnName);
    }


    private void init() {
        orderList = new ArrayList<>();
        // The cast holds because orderList is created as an ArrayList on the line above.
        orderAdapter = new OrderAdapter(context, (ArrayList<OrderListEntity.ListEntity>) orderList, this);
        rvOrder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvOrder.setAdapter(orderAdapter);


        ///上拉下拉刷新界面
        initPushAndPull();
        // Sets up the loading dialog shared by later requests.
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在查询订单");
    }

    private void initPushAndPull() {
        /*下拉刷新、上拉加载*/
        svOrder.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                currentListState = 1;
                currentChannel = "";
                last_info = "";
                initRequest("", "pull", currentChannel);
            }

            @Override
            public void onLoadmore() {
                // Load-more pages by the booking time of the last loaded order, sent as
                // create_time with type "push" and the current channel. With no orders there is
                // nothing to page from, so it only stops the spinner.
                if (orderList.size() > 0) {
                    currentListState = 0;

                    int size = orderList.size();
                    String create_time = orderList.get(size - 1).getBookAt();
                    initRequest(create_time, "push", currentChannel);
                } else {
                    //没有订单列表，结束加载
                    svOrder.onFinishFreshAndLoad();
                }
            }
        });

        /*下拉页面显示*/
        svOrder.setHeader(new AliHeader(this, 0, true));
        /*上拉尾部显示*/
        svOrder.setFooter(new AliFooter(this, true));
    }

    /**
     * Builds the list query from the current inn, filter and paging fields and passes it to the
     * presenter; the answer arrives in getOrderListReturn.
     */
    private void initRequest(String create_time, String type, String channel) {
        // When offline it shows the default page variant 2 with a reload button. The retry calls
        // initRequest again with currentListState and last_info left as they are.
        if (!NetWorkUtils.netIsOk(context)) {
            //设置默认页面
            Utils.setDefaultPage(llDefault, svOrder, ivDefaultIcon, tvDefaultText, 2);
            tvDefaultTitle.setText("网络连接失败");
            tvDefaultTitle.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentChannel = "";
                    initRequest("", "pull", currentChannel);
                }
            });
            return;
        }

        // With no inns there is nothing to query, so the refresh animation is stopped and no
        // callback follows.
        if (innCodeList.size() == 0) {
            svOrder.onFinishFreshAndLoad();
            return;
        }

        //订单列表请求参数
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("create_time", create_time);
        hashMap.put("type", type);
        hashMap.put("channel", channel);
        hashMap.put("innid", innCodeList.get(currentPickerIndex));
        hashMap.put("keyword", "");
        hashMap.put("order_status", new String[]{currentStatus});
        hashMap.put("last_info", last_info);
        hashMap.put("order_type", new String[]{currentType});
        hashMap.put("page_size", 20);

        ((OrderActivityContract.IOrderPresenter) getMvpPresenter()).getOrderList(hashMap);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public OrderActivity getOrderListReturn(OrderListEntity orderListEntity) {
        // Stops the refresh or load animation first, so it ends whatever the outcome.
        svOrder.onFinishFreshAndLoad();
        if (orderListEntity != null) {
            if (orderListEntity.getList() != null && orderListEntity.getList().size() != 0) {
                changeView(false);
                // A first load (2) or pull refresh (1) replaces the list; load-more (0) appends to
                // it.
                if (currentListState == 2 || currentListState == 1) {
                    orderList.clear();
                }
                //更新筛选菜单
                screenNameList.clear();
                screenCodeList.clear();

                for(OrderListEntity.ConfigOrderStatusEntity entity: orderListEntity.getConfigOrderStatus()){
                    screenNameList.add(entity.getStatus());
                    screenCodeList.add(entity.getCode());
                }

                // The last item's channel code becomes the channel for the next load-more request.
                currentChannel = orderListEntity.getList().get(orderListEntity.getList().size() - 1).getChannelCode();
                orderList.addAll(orderListEntity.getList());
                orderAdapter.notifyDataSetChanged();
            } else {
                // An empty page is handled by state: load-more keeps the list and toasts that
                // there is no more, refresh clears the list and toasts, and a first load shows the
                // default page.
                if (currentListState == 0) {
                    changeView(false);
                    Toast.makeText(this, getResources().getString(R.string.no_more_load), Toast.LENGTH_LONG).show();
                } else if (currentListState == 1) {
                    changeView(false);
                    orderList.clear();
                    orderAdapter.notifyDataSetChanged();
                    Toast.makeText(this, getResources().getString(R.string.no_more_refresh), Toast.LENGTH_LONG).show();
                } else if (currentListState == 2) {
                    changeView(true);
                }
            }
            // last_info is updated on every non-null response, whether empty or not.
            last_info = orderListEntity.getLast_info();
        } else {
            // A null response clears the list and shows the default page with an error toast.
            changeView(true);
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
            Toast.makeText(this, "服务器异常，请稍后重试", Toast.LENGTH_LONG).show();
        }
        return this;
    }

    @Override
    public OrderActivity getXiaoZhuDetailReturn(XiaoZhuDetailEntity xiaoZhuDetailEntity) {
        //在这里跳转到之前的弹框，并把接口获取到的实体类传过去
        if (xiaoZhuDetailEntity != null) {
            // The dialog gets this activity as its button listener, so its action comes back
            // through onHandleXiaoZhu. The window is made 95% of the display width (a 1080 px
            // display gives 1026) and dims what lies behind it to 0.35.
            XiaoZhuDetailDialog xiaoZhuDetailDialog = new XiaoZhuDetailDialog(context, xiaoZhuDetailEntity,this, this, currentChannelCode);
            Window window = xiaoZhuDetailDialog.getWindow();
            xiaoZhuDetailDialog.show();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95);
            params.dimAmount = (float) 0.35;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ToastManager.getManager().showRectangleFail(this, getResources().getString(R.string.request_null));
        }
        return this;
    }

    @Override
    public OrderActivity getOrderDetailReturn(OrderDetailEntity orderDetailEntity) {
        //在这里跳转到之前的弹框，并把接口获取到的实体类传过去
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (orderDetailEntity != null) {
            // Orders with hasHourRoom == 1 go to HourOrderDialog. If one is already showing it is
            // refreshed in place with resetData; otherwise a new one is created with the detail
            // and sub-order id as arguments. Other orders get a DetailDialog sized like the one
            // above.
            if(orderDetailEntity.getOrder().getHasHourRoom() == 1){
                //计时房间
                currentHourSonOrderId = orderDetailEntity.getOrder().getSonOrderId();

                if(hourOrderDialog != null && hourOrderDialog.getDialog()!=null && hourOrderDialog.getDialog().isShowing()){
                    hourOrderDialog.resetData(orderDetailEntity, currentHourSonOrderId);
                }else {
                    hourOrderDialog = new HourOrderDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_detail", orderDetailEntity);
                    bundle.putSerializable("son_order_id", currentHourSonOrderId);
                    hourOrderDialog.setArguments(bundle);

                    DateInfo dateInfo = new DateInfo();
                    hourOrderDialog.setDateInfo(dateInfo);
                    hourOrderDialog.show(getSupportFragmentManager(), "RoomInfoFragment");
                }

            }else {
                DetailDialog detailDialog = new DetailDialog(context, orderDetailEntity, this, currentChannelCode);
                Window window = detailDialog.getWindow();
                detailDialog.show();
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95);
                params.dimAmount = (float) 0.35;
                window.setAttributes(params);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

        } else {
            ToastManager.getManager().showRectangleFail(this, getResources().getString(R.string.request_null));
        }
        return this;
    }

    @Override
    public OrderActivity deleteOrderReturn(OrderDeleteEntity orderDeleteEntity) {
        //删除订单后刷新列表
        currentListState = 1;
        currentChannel = "";
        last_info = "";
        initRequest("", "pull", "");
        return this;
    }

    @Override
    public OrderActivity handleXiaoZhuOrderReturn(HandleXiaoZhuEntity handleXiaoZhuEntity) {
        //处理小猪订单后刷新列表
        currentListState = 1;
        currentChannel = "";
        last_info = "";
        initRequest("", "pull", "");

        return this;
    }

    @Override
    public void returnRegainToken(LoginEntity loginEntity) {

    }

    /**
     * Toggles between the default page (variant 3) and the list (variant 1), using the last
     * argument passed to Utils.setDefaultPage.
     */
    private void changeView(boolean isDefault) {
        if (isDefault) {
            Utils.setDefaultPage(llDefault, svOrder, ivDefaultIcon, tvDefaultText, 3);
        } else {
            Utils.setDefaultPage(llDefault, svOrder, ivDefaultIcon, tvDefaultText, 1);
        }
    }

    /**
     * One handler serves back, store-name (inn picker), filter (pop-up) and the search field,
     * which opens OrderSearchActivity with a slide animation.
     */
    @OnClick({R.id.ib_order_back, R.id.tv_store_name, R.id.ib_shaiXuan, R.id.et_order_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_order_back:
                //返回
                this.finish();
                break;

            case R.id.tv_store_name:
                //店面选择
                MobclickAgent.onEvent(this, "INNAPP_ORDERS_CHANGE");
                // optionPicker stays null when initPicker returned early, so a tap then does
                // nothing.
                if (optionPicker != null)
                    optionPicker.show();
                break;

            case R.id.ib_shaiXuan:
                MobclickAgent.onEvent(this, "INNAPP_ORDERS_SCREEN");
                //订单筛选
                showPopWindow(view);
                break;

            case R.id.et_order_search:
                //搜索
                Intent intent = new Intent(this, OrderSearchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                break;
        }
    }

    private void showPopWindow(View view) {
        // A new pop-up is built on each tap, seeded with the store name and the current type and
        // status, so it opens showing the active filter.
        popWindow = new OrderSearchPopWindow(this, tvStoreName.getText().toString(), currentType, currentStatus, new OrderSearchPopWindow.OnButtonClickListener() {
            @Override
            public void onSearch(String type, String status) {
                // Applying a filter restarts the list as a first load with the new type and
                // status.
                currentType = type;
                currentStatus = status;
                currentListState = 2;
                currentChannel = "";
                last_info = "";
                initRequest("", "pull", currentChannel);
                popWindow.dismiss();
            }

            @Override
            public void onHidePoP() {
                popWindow.dismiss();
            }

            @Override
            public void showInn() {
                // The pop-up's inn link closes the pop-up before opening the inn picker.
                popWindow.dismiss();
                if (optionPicker != null)
                    optionPicker.show();
            }
        });

        popWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER, 0, 0);

        //PoP关闭时恢复背景不透明
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindow.backgroundAlpha(OrderActivity.this, 1f);
            }
        });
    }

    @Override
    public void onItemClicked(int position, String channelCode, String orderStatus) {
        currentPosition = position;
        currentChannelCode = channelCode;
        Logger.d("channelCode:" + channelCode);
        // Orders in "room_need_confirm" fetch getXiaoZhuDetail, sending the sub-order id as
        // ota_order_id; the answer arrives in getXiaoZhuDetailReturn.
        if (orderStatus.equals("room_need_confirm")) {//去点确认
            HashMap<String, Object> hashMap = new HashMap();
            hashMap.put("innid", innCodeList.get(currentPickerIndex));
            hashMap.put("ota_order_id", orderList.get(currentPosition).getSonOrderId());
            ((OrderActivityContract.IOrderPresenter) getMvpPresenter()).getXiaoZhuDetail(hashMap);
        } else {
            HashMap<String, Object> hashMap = new HashMap();
            hashMap.put("son_order_id", orderList.get(currentPosition).getSonOrderId());
            hashMap.put("parent_order_id", orderList.get(currentPosition).getParentOrderId());
            hashMap.put("innid", innCodeList.get(currentPickerIndex));
            hashMap.put("order_status", orderList.get(currentPosition).getOrderStatus());
            // An order whose check-in date equals its check-out date is requested with order_type
            // "hour_room".
            if (orderList.get(currentPosition).getCheckInDate().equals(orderList.get(currentPosition).getCheckOutDate())) {
                hashMap.put("order_type", "hour_room");
            }

            ((OrderActivityContract.IOrderPresenter) getMvpPresenter()).getOrderDetail(hashMap);
        }

    }

    @Override
    public void onHandleXiaoZhu(String orderId, String status, String innCode) {
        // Called back by XiaoZhuDetailDialog with the chosen operation; the result reaches
        // handleXiaoZhuOrderReturn, which reloads the list.
        loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在处理订单");
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("ota_order_id", orderId);
        hashMap.put("operator_type", status);
        hashMap.put("innid", innCode);
        ((OrderActivityContract.IOrderPresenter) getMvpPresenter()).handleXiaoZhuOrder(hashMap);
    }


    private void initPicker() {

        // The picker is built only when the saved inn lists exist and both in-memory lists are
        // non-empty; otherwise optionPicker stays null.
        if(SharePreferencesUtils.getInnNameList() == null || SharePreferencesUtils.getInnCodeList() == null || innNameList.size() == 0 || innCodeList.size() == 0)
            return ;

        optionPicker = new OptionPicker(this, innNameList);

        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setDividerRatio(0);
        optionPicker.setShadowColor(getResources().getColor(R.color.bg_green), 255);
        optionPicker.setSelectedIndex(currentPickerIndex);
        optionPicker.setCycleDisable(true);
        optionPicker.setTextSize(18);

        // The title shows the selected inn name shortened by TextUtils.subString, and is updated
        // as the wheel turns.
        optionPicker.setTitleText(TextUtils.subString(innNameList.get(currentPickerIndex)));

        optionPicker.setTextColor(Color.WHITE);//设置字体颜色
        optionPicker.setCancelTextColor(getResources().getColor(R.color.cancelColor));
        optionPicker.setSubmitTextColor(getResources().getColor(R.color.bg_green));
        optionPicker.setTitleTextColor(getResources().getColor(R.color.bg_green));
        optionPicker.setLabelTextColor(getResources().getColor(R.color.bg_green));
        optionPicker.setUseWeight(true);


        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String text) {
                // Shows the picked inn and saves its name and id, so the next initInn selects the
                // same inn. It then reloads the list from the top as a first load.
                tvStoreName.setText(innNameList.get(index));
                //选中后要把当前的innid保存下来

                SharePreferencesUtils.setInnname(innNameList.get(index));
                SharePreferencesUtils.setInnId(innCodeList.get(index));

                currentPickerIndex = index;

                currentListState = 2;
                currentChannel = "";
                last_info = "";
                loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在查询订单");
                initRequest("", "pull", currentChannel);
            }
        });


        optionPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                optionPicker.setTitleText(TextUtils.subString(innNameList.get(index)));
            }
        });
    }

    /**
     * 接收跳转进来的事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHourOrderChange(HourDialogEvent event) {
        //请求数据，弹出Dialog
        loadingDialog = CustomProgressDialog.createNewDialog(this, "加载中...");
        // The sticky event is removed once handled, so a later registration does not receive it
        // again and reopen the same order.
        EventBus.getDefault().removeStickyEvent(event);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("son_order_id", event.getSonOrderId());
        // Stored before the request; getOrderDetailReturn replaces it with the sub-order id from
        // the returned order.
        currentHourSonOrderId = event.getSonOrderId();
        hashMap.put("parent_order_id", event.getParentOrderId());
        hashMap.put("innid", event.getInnid());
        hashMap.put("order_status", event.getOrderStatus());
        ((OrderActivityContract.IOrderPresenter) getMvpPresenter()).getOrderDetail(hashMap);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onEventType(EventType eventType) {
        //600：删除订单
        if (eventType.getmType() == 600) {
            HashMap hashMap = (HashMap) eventType.getContent();
            loadingDialog = CustomProgressDialog.createNewDialog(OrderActivity.this, "删除中...");
            ((OrderActivityContract.IOrderPresenter) getMvpPresenter()).deleteOrder(hashMap);
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
