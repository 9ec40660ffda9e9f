/*
 * Shows the orders that match a search keyword passed in the launching intent, pages them with
 * pull-to-refresh and load-more, and opens detail dialogs for tapped orders. init builds the
 * adapter and refresh listeners and sends the first request; initRequest either shows an offline
 * page or hands a parameter map to the presenter, whose reply arrives in getOrderListReturn. The
 * fields currentListState, currentChannel and last_info are set before each list request and read
 * when its reply arrives, so a reply is handled according to the request that was last started.
 * Detail replies open dialogs, while accept/reject and delete replies reload the list from the
 * top.
 */
package com.welvador.nfunc.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.welvador.nfunc.ui.contract.OrderResultActivityContract;
import com.welvador.nfunc.ui.contract.presenter.OrderResultPresenter;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.utils.Utils;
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

@CreatePresenterAnnotation(OrderResultPresenter.class)
public class OrderResultActivity extends BaseConfigActivity<OrderResultActivityContract.OrderResultView, OrderResultActivityContract.IOrderResultPresenter> implements OrderResultActivityContract.OrderResultView, XiaoZhuDetailDialog.onButtonClicked,
        OrderAdapter.onItemOrderClickListener {
  private String TAG = getClass().getSimpleName();

  @BindView(R.id.ib_order_result_back)
  ImageButton ibOrderResultBack;
  @BindView(R.id.tv_my_order)
  TextView tvMyOrder;
  @BindView(R.id.tv_default_title)
  TextView tvDefaultTitle;
  @BindView(R.id.btn_reload)
  Button btnReload;
  @BindView(R.id.rv_order_result)
  RecyclerView rvOrderResult;
  @BindView(R.id.sv_order_result)
  SpringView svOrderResult;
  @BindView(R.id.iv_default_icon)
  ImageView ivDefaultIcon;
  @BindView(R.id.tv_default_text)
  TextView tvDefaultText;
  @BindView(R.id.ll_default)
  LinearLayout llDefault;

  private List<OrderListEntity.ListEntity> orderList;
  private OrderAdapter orderAdapter;
  private String search = "";
  /**
   * 2 = first load, 1 = pull refresh, 0 = load more; getOrderListReturn branches on this to decide
   * whether to replace or append.
   */
  private int currentListState = 2;//当前刷新类型
  /**
   * Channel code of the last order received, sent with load-more requests; refreshes and reloads
   * reset it to "".
   */
  private String currentChannel = "";//当前频道号
  private int currentPosition = 0;//当前要修改的项
  private String currentChannelCode = "";
  /**
   * Opaque value from the previous list reply, echoed in the next request; empty before the first
   * reply.
   */
  private String last_info = "";//开启SpringView有用
  /**
   * Son order id of the hourly order being shown, passed to HourOrderDialog when it is created or
   * reset.
   */
  private int currentHourSonOrderId = 0;//当前时租房的子订单号
  private HourOrderDialog hourOrderDialog;
  private Context context;


  @Override
  public int setLayoutId() {
    return R.layout.activity_order_result;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    MobclickAgent.onEvent(this, "INNAPP_ORDERS_SEARCH");//埋点类型：订单搜索
    context = this;
    // EventBus rejects a second registration of the same subscriber, so it is checked first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    init();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops the sticky HourDialogEvent handler from running after the screen is
    // gone.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initData() {
  }


  private void init() {
    // The adapter holds this same list instance, so later clear/addAll plus notifyDataSetChanged
    // are enough to update the RecyclerView.
    orderList = new ArrayList<>();
    orderAdapter = new OrderAdapter(context, orderList, this);
    rvOrderResult.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    rvOrderResult.setAdapter(orderAdapter);
    //刷新及加载数据
    svOrderResult.setListener(new SpringView.OnFreshListener() {
      @Override
      public void onRefresh() {
        // A refresh restarts from the top, so the channel cursor is dropped and the reply replaces
        // the list.
        currentListState = 1;
        currentChannel = "";
        initRequest("", "pull", currentChannel);
      }

      @Override
      public void onLoadmore() {
        // Load-more is anchored on the last item's booking time; with an empty list there is
        // nothing to page from, so the spinner is just stopped.
        if (orderList.size() > 0) {
          currentListState = 0;
          String create_time = orderList.get(orderList.size() - 1).getBookAt();
          initRequest(create_time, "push", currentChannel);
        } else {
          svOrderResult.onFinishFreshAndLoad();
        }
      }
    });
    svOrderResult.setHeader(new AliHeader(this, 0, true));
    svOrderResult.setFooter(new AliFooter(this, true));
    // getStringExtra gives null when the extra is absent, and that value is then sent as the
    // keyword.
    search = getIntent().getStringExtra("search");
    loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在搜索订单");
    // currentListState is still 2 here, so the reply is handled as a first load.
    initRequest("", "pull", currentChannel);
  }

  private void initRequest(String create_time, String type, String channel) {
    // Offline: show the network-failure page and a reload button instead of sending anything.
    if (!NetWorkUtils.netIsOk(context)) {
      Utils.setDefaultPage(llDefault, svOrderResult, ivDefaultIcon, tvDefaultText, 2);
      tvDefaultTitle.setText("网络连接失败");
      tvDefaultTitle.setVisibility(View.VISIBLE);
      btnReload.setVisibility(View.VISIBLE);
      btnReload.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The retry clears the channel but leaves currentListState as it was, so its reply is
          // handled like the request that failed.
          currentChannel = "";
          initRequest("", "push", currentChannel);
        }
      });
    } else {
      HashMap<String, Object> params = new HashMap<>();
      params.put("create_time", create_time);
      params.put("type", type);
      params.put("channel", channel);
      params.put("innid", SharePreferencesUtils.getInnId());
      params.put("keyword", search);
      // Sent as one-element arrays; "all" asks for orders in every status.
      params.put("order_status", new String[]{"all"});//展示全部流程数据
      params.put("order_type", new String[]{""});
      params.put("last_info", last_info);
      getMvpPresenter().getOrderList(params);
    }
  }

  @OnClick({R.id.ib_order_result_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_order_result_back:
        finish();
        break;
    }
  }

  //item的回调接口，订单搜索中的item中的是全部订单--按钮详情
  @Override
  public void onItemClicked(int position, String channelCode, String status) {
    currentPosition = position;
    currentChannelCode = channelCode;
    loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在查询详情");
    Logger.d("channelCode:" + channelCode);
    if (status.equals("room_need_confirm")) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("innid", SharePreferencesUtils.getInnId());
      params.put("ota_order_id", orderList.get(position).getSonOrderId());
      getMvpPresenter().getXiaoZhuDetail(params);
    } else {
      HashMap<String, Object> params = new HashMap<>();
      params.put("son_order_id", orderList.get(position).getSonOrderId());
      params.put("parent_order_id", orderList.get(position).getParentOrderId());
      params.put("innid", SharePreferencesUtils.getInnId());
      params.put("order_status", orderList.get(position).getOrderStatus());
      // An order whose check-in and check-out dates are equal is requested as an hourly order.
      if (orderList.get(position).getCheckInDate().equals(orderList.get(position).getCheckOutDate())) {
        params.put("order_type", "hour_room");
      }
      getMvpPresenter().getOrderDetail(params);
    }
  }

  /**
   * Sticky event from the hourly dialog; it is removed at once so it is not delivered again on a
   * later registration, and the detail it requests is used by getOrderDetailReturn to reset that
   * dialog.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onHourOrderChange(HourDialogEvent event) {
    loadingDialog = CustomProgressDialog.createNewDialog(this, "加载中...");
    EventBus.getDefault().removeStickyEvent(event);
    HashMap<String, Object> param = new HashMap<>();
    param.put("son_order_id", event.getSonOrderId());
    currentHourSonOrderId = event.getSonOrderId();
    param.put("parent_order_id", event.getParentOrderId());
    param.put("innid", event.getInnid());
    param.put("order_status", event.getOrderStatus());
    getMvpPresenter().getOrderDetail(param);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key finishes the activity, the same as the on-screen back button.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 当没有数据时显示缺省页
   */
  private void changeView(boolean b) {
    // true shows the no-search-result page (mode 6 with its own title and text); false passes mode
    // 1.
    if (b) {
      Utils.setDefaultPage(llDefault, svOrderResult, ivDefaultIcon, tvDefaultText, 6, getResources().getString(R.string.no_search_result_content));
      tvDefaultTitle.setText(getResources().getString(R.string.no_search_result_title));
    } else {
      Utils.setDefaultPage(llDefault, svOrderResult, ivDefaultIcon, tvDefaultText, 1);
    }
  }

  /****************************以下接口的回调==============================================================================================*/

  /**
   * 获取订单列表接口回调
   */
  @Override
  public OrderResultActivity getOrderListReturn(OrderListEntity orderListEntity) {
    // The refresh/load spinner is stopped first, whatever the reply holds.
    svOrderResult.onFinishFreshAndLoad();
    // A null reply shows the empty page and empties the list; last_info is left unchanged.
    if (orderListEntity == null) {
      changeView(true);
      orderList.clear();
      orderAdapter.notifyDataSetChanged();
      Toast.makeText(context, "服务器异常，请稍后重试", Toast.LENGTH_LONG).show();
    } else {
      if (orderListEntity.getList() == null || orderListEntity.getList().size() == 0) {
        // An empty load-more keeps the existing items, an empty refresh clears them, and an empty
        // first load shows the no-result page.
        if (currentListState == 0) {
          changeView(false);
          Toast.makeText(context, getResources().getString(R.string.no_more_load), Toast.LENGTH_LONG).show();
        } else if (currentListState == 1) {
          changeView(false);
          orderList.clear();
          Logger.d("size-->" + orderList.size());
          orderAdapter.notifyDataSetChanged();
          Toast.makeText(context, getResources().getString(R.string.no_more_refresh), Toast.LENGTH_LONG).show();
        } else if (currentListState == 2) {
          changeView(true);
        }
      } else {
        // A refresh or first load replaces the list, a load-more appends: with 20 items shown and
        // 10 returned for state 0 the list holds 30, and currentChannel comes from the 10th
        // returned item.
        if (currentListState == 1 || currentListState == 2) {
          orderList.clear();
        }
        currentChannel = orderListEntity.getList().get(orderListEntity.getList().size() - 1).getChannelCode();
        changeView(false);
        orderList.addAll(orderListEntity.getList());
        orderAdapter.notifyDataSetChanged();
      }
      //根据获取的last_info为下次调用做参考
      last_info = orderListEntity.getLast_info();
    }
    return this;
  }


  /**
   * 订单详情接口回调
   */
  @Override
  public OrderResultActivity getXiaoZhuDetailReturn(XiaoZhuDetailEntity xiaoZhuDetailEntity) {
    if (xiaoZhuDetailEntity != null) {
      // The dialog gets this activity both as context and as the accept/reject callback, so its
      // buttons come back to onHandleXiaoZhu.
      XiaoZhuDetailDialog xiaoZhuDetailDialog = new XiaoZhuDetailDialog(context, xiaoZhuDetailEntity, this, this, currentChannelCode);
      Window detailDialogWindow = xiaoZhuDetailDialog.getWindow();
      xiaoZhuDetailDialog.show();
      //设置window背景
      detailDialogWindow.setGravity(Gravity.CENTER);
      // Width and dim are set on the window after show(); on a 1080-pixel-wide display the dialog
      // becomes 1026 pixels wide with a 0.35 dim behind it.
      WindowManager.LayoutParams lp =
              detailDialogWindow.getAttributes();
      Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
      lp.width = (int) (d.getWidth() * 0.95); // 宽度为屏幕0.95
      lp.dimAmount = 0.35f; //设置背景黑暗度
      detailDialogWindow.setAttributes(lp);
      // 使对话框后面的背景变暗
      detailDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    } else {
      ToastManager.getManager().showRectangleFail(this, getResources().getString(R.string.request_null));
    }
    return this;
  }

  /**
   * 订单详情接口回调
   */
  @Override
  public OrderResultActivity getOrderDetailReturn(OrderDetailEntity orderDetailEntity) {
    // Dismisses the loading dialog from onItemClicked or onHourOrderChange before showing the
    // result.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    if (orderDetailEntity != null) {
      // Orders with hasHourRoom 1 open HourOrderDialog; any other value opens DetailDialog.
      if (orderDetailEntity.getOrder().getHasHourRoom() == 1) {
        currentHourSonOrderId = orderDetailEntity.getOrder().getSonOrderId();
        // If the hourly dialog is already on screen it is refilled in place rather than stacking a
        // second one.
        if (hourOrderDialog != null && hourOrderDialog.getDialog() != null && hourOrderDialog.getDialog().isShowing()) {
          hourOrderDialog.resetData(orderDetailEntity, currentHourSonOrderId);
        } else {
          hourOrderDialog = new HourOrderDialog();
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_detail", orderDetailEntity);
          bundle.putSerializable("son_order_id", currentHourSonOrderId);
          hourOrderDialog.setArguments(bundle);
          hourOrderDialog.setDateInfo(new DateInfo());
          hourOrderDialog.show(getSupportFragmentManager(), "RoomInfoFragment");
        }
      } else {
        DetailDialog detailDialog = new DetailDialog(context, orderDetailEntity, this, currentChannelCode);
        Window detailDialogWindow = detailDialog.getWindow();
        detailDialog.show();
        //设置window背景
        detailDialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp =
                detailDialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        lp.width = (int) (d.getWidth() * 0.95); // 宽度为屏幕0.95
        lp.dimAmount = 0.35f; //设置背景黑暗度
        detailDialogWindow.setAttributes(lp);
        // 使对话框后面的背景变暗
        detailDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      }
    } else {
      ToastManager.getManager().showRectangleFail(this, getResources().getString(R.string.request_null));
    }
    return this;
  }

  /**
   * 订单处理接口回调
   */
  @Override
  public OrderResultActivity handleXiaoZhuOrderReturn(HandleXiaoZhuEntity handleXiaoZhuEntity) {
    // The reply content is not read; the list is reloaded as a refresh so the handled order's new
    // status shows.
    currentListState = 1;
    currentChannel = "";
    initRequest("", "pull", "");
    return this;
  }

  @Override
  public void onEventType(EventType eventType) {
    // Type 600 carries the delete parameters, which must be a HashMap<String, Object> or the cast
    // throws; other types are ignored.
    switch (eventType.getmType()) {
      case 600:
        HashMap<String, Object> map = (HashMap<String, Object>) eventType.getContent();
        loadingDialog = CustomProgressDialog.createNewDialog(this, "删除中...");
        getMvpPresenter().deleteOrder(map);
        break;
      default:
        break;
    }
  }

  @Override
  public OrderResultActivity deleteOrderReturn(OrderDeleteEntity orderDeleteEntity) {
    // After a delete the list is reloaded from the top so the removed order disappears.
    currentListState = 1;
    currentChannel = "";
    initRequest("", "pull", "");
    return this;
  }

  @Override
  public void returnRegainToken(LoginEntity loginEntity) {

  }

  /**
   * 按钮接单、回绝的回调接口，订单搜索中的item中用到--按钮确认接单/回绝
   */
  @Override
  public void onHandleXiaoZhu(String otaOrderId, String operatorType, String innid) {
    loadingDialog = CustomProgressDialog.createLoadingDialog(context, "正在处理订单");
    HashMap<String, Object> params = new HashMap<>();
    params.put("ota_order_id", otaOrderId);
    params.put("operator_type", operatorType);
    params.put("innid", innid);
    getMvpPresenter().handleXiaoZhuOrder(params);
  }


}
