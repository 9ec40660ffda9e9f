/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose methods each
 * return an RxJava Observable of BaseResult wrapping that endpoint's own entity type. Callers get
 * an implementation through BaseModule, which asks RetrofitManager to build one against
 * getBaseUrl(). They then subscribe with a BaseObserver subclass, which splits each BaseResult by
 * its return code. Request data goes in as a HashMap, either serialized into the request body by
 * the Gson converter (@Body) or spread into query parameters (@QueryMap). Some paths are relative
 * to the base URL's path, while others begin with "/api/..." and so fix the API version in the
 * path itself.
 */
package com.welvador.nfunc.mvp;

import com.welvador.nfunc.bean.EmptyBean;
import com.welvador.nfunc.bean.HotelTotalBean;
import com.welvador.nfunc.bean.NewFunctionBean;
import com.welvador.nfunc.bean.NewFunctionReadBatchBean;
import com.welvador.nfunc.bean.RoomTypesBean;
import com.welvador.nfunc.entity.AccountEntity;
import com.welvador.nfunc.entity.AddBillEntity;
import com.welvador.nfunc.entity.AddGuestEntity;
import com.welvador.nfunc.entity.AdvertiseEntity;
import com.welvador.nfunc.entity.AppUpdateEntity;
import com.welvador.nfunc.entity.BillListEntity;
import com.welvador.nfunc.entity.BillTypeList;
import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.entity.CashierOrderEntity;
import com.welvador.nfunc.entity.ChannelListEntity;
import com.welvador.nfunc.entity.ChannelListV2Entity;
import com.welvador.nfunc.entity.CheckInEntity;
import com.welvador.nfunc.entity.CheckOutEntity;
import com.welvador.nfunc.entity.CreateOrderEntity;
import com.welvador.nfunc.entity.EditBillEntity;
import com.welvador.nfunc.entity.EditGuestEntity;
import com.welvador.nfunc.entity.EditOrderEntity;
import com.welvador.nfunc.entity.Entity;
import com.welvador.nfunc.entity.FlowSummaryEntity;
import com.welvador.nfunc.entity.GuestDetailEntity;
import com.welvador.nfunc.entity.GuestEntity;
import com.welvador.nfunc.entity.HandleXiaoZhuEntity;
import com.welvador.nfunc.entity.HourRoomStatusEntity;
import com.welvador.nfunc.entity.InnRoomStatusEntity;
import com.welvador.nfunc.entity.JournalRoomEntity;
import com.welvador.nfunc.entity.LevelInfoEntity;
import com.welvador.nfunc.entity.LockDetailEntity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.ManualSmsEntity;
import com.welvador.nfunc.entity.NewMessageEntity;
import com.welvador.nfunc.entity.OrderDeleteEntity;
import com.welvador.nfunc.entity.OrderDetailEntity;
import com.welvador.nfunc.entity.OrderListEntity;
import com.welvador.nfunc.entity.OrderLogEntity;
import com.welvador.nfunc.entity.PaySettingEntity;
import com.welvador.nfunc.entity.PayStatusEntity;
import com.welvador.nfunc.entity.ReportEntity;
import com.welvador.nfunc.entity.RoomStatusEntity;
import com.welvador.nfunc.entity.UpdateRoomCleanEntity;
import com.welvador.nfunc.entity.XiaoZhuDetailEntity;
import com.welvador.nfunc.retrofit.BaseResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface BaseApi {

    /**
     * Single source of the base URL for every service RetrofitManager builds. It ends with "/", as
     * Retrofit requires for a base URL that has a path, and that path is the prefix every relative
     * endpoint below is appended to.
     */
    static String getBaseUrl() {
        // Changing this value moves every relative endpoint. Endpoints whose paths start with
        // "/api/" keep their own version segment and follow only the host.
        return "https://api.inn.example/api/v1/";
    }

//  ======================================= 首页+酒店全量数据集合 =======================================

    //设置账号获取token
    @POST("user/app_login")
    Observable<BaseResult<LoginEntity>> login(@Body HashMap<String, Object> params, @Header("timestamp") String timestamp);

  //获取广告
    @GET("user/get_open_advertising")
    Observable<BaseResult<AdvertiseEntity>> getAdvertise();

    //获取账号
    @GET("user/get_accounts_list_for_app")
    Observable<BaseResult<AccountEntity>> getAccountList(@QueryMap HashMap<String, Object> params);

    //首页酒店统计数据
    @GET("inn/get_hotel_total")
    Observable<BaseResult<HotelTotalBean>> getHotelTotal();

    //获取房间房态状况
    @GET("order/get_room_status_list")
    Observable<BaseResult<RoomStatusEntity>> getRoomStatusList(@QueryMap HashMap<String, Object> params);

    //获取新消息
    @GET("user/check_msg")
    Observable<BaseResult<NewMessageEntity>> getNewMessages();

    //获取新功能列表
    @GET("user/get_new_functions_list")
    Observable<BaseResult<List<NewFunctionBean>>> getNewFunctionList();

    //新功能通知批量处理
    @POST("user/new_function_read_batch")
    Observable<BaseResult<NewFunctionReadBatchBean>> readNewFunctionBatch(@Body HashMap<String, Object> body);

    //获取订单列表
    @POST("order/get_order_list_for_app")
    Observable<BaseResult<OrderListEntity>> getOrderList(@Body HashMap<String, Object> params);

    //获取支付状态
    @GET("pay/get_pay_status")
    Observable<BaseResult<PayStatusEntity>> getPayStatus(@QueryMap HashMap<String, Object> params);

    //钟点房房态
    @GET("room/get_hour_room_status")
    Observable<BaseResult<HourRoomStatusEntity>> getHourRoomStatus(@QueryMap HashMap<String, Object> params);

    //创建订单
    @POST("/api/{version}/order/create_order")
    Observable<BaseResult<CreateOrderEntity>> createOrder(@Path("version") String version, @Body HashMap<String, Object> params);

    //可预订房间
    @GET("room/get_room_status")
    Observable<BaseResult<BookAbleRoomEntity>> getBookableRooms(@QueryMap HashMap<String, Object> params);

    //获取高级设置
    @GET("setting/advanced/get_setting_for_app")
    Observable<BaseResult<PaySettingEntity>> getPaySetting(@QueryMap HashMap<String, Object> params);

    //创建订单(立即入住接口)
    @POST("/api/{version}/order/create_order_and_checkin")
    Observable<BaseResult<CreateOrderEntity>> createOrderAndCheckIn(@Path("version") String version, @Body HashMap<String, Object> params);

    //获取房型和房间
    @GET("room/room_types_and_rooms")
    Observable<BaseResult<List<RoomTypesBean>>> getRoomTypesAndRoom(@QueryMap HashMap<String, Object> params);

    /**
     * Uses the same versioned-path pattern as createOrder: Retrofit URL-encodes the version
     * argument and substitutes it into the path, so passing "v1" or "v2" picks the server route,
     * and the params map is sent as the body. editOrder and eidtOrderAndCheckIn both decode into
     * EditOrderEntity, so one result handler can serve either call.
     */
    @POST("/api/{version}/order/edit_order")
    Observable<BaseResult<EditOrderEntity>> editOrder(@Path("version") String version, @Body HashMap<String, Object> params);

    //删除订单
    @POST("/api/{version}/order/delete_order")
    Observable<BaseResult<OrderDeleteEntity>> deleteOrder(@Path("version") String version, @Body HashMap<String, Object> params);

    //获取手工短信列表
    @GET("sms/list_manual_sms_template")
    Observable<BaseResult<ManualSmsEntity>> getManualSms();

    //收款
    @POST("pay/get_cashier_order")
    Observable<BaseResult<CashierOrderEntity>> getCashierOrder(@Body HashMap<String, Object> params);

    //  ======================================= 访客 =======================================
    //添加联系人
    @POST("guest/add_member")
    Observable<BaseResult<AddGuestEntity>> addGuest(@Body HashMap<String, Object> params);
    //访客查询
    @GET("guest/list_members")
    Observable<BaseResult<GuestEntity>> getGuestList(@QueryMap HashMap<String, Object> params);
    //查询访客详情
    @GET("guest/get_member_info")
    Observable<BaseResult<GuestDetailEntity>> getGuestDetail(@QueryMap HashMap<String, Object> params);


    //  ======================================= 房间 =======================================
    //改变锁房状态
    @POST("room/update_room_lock_status")
    Observable<BaseResult<EmptyBean>> updateRoomLockStatus(@Body HashMap<String, Object> params);
    //改变清洁房态
    @POST("room/update_room_clean_status")
    Observable<BaseResult<UpdateRoomCleanEntity>> updateRoomCleanStatus(@Body HashMap<String, Object> params);
    //获取锁房详情
    @GET("room/get_room_lock_detail")
    Observable<BaseResult<LockDetailEntity>> getLockDetail(@QueryMap HashMap<String, Object> params);
    //编辑锁房
    @POST("room/edit_room_lock")
    Observable<BaseResult<EmptyBean>> editRoomLock(@Body HashMap<String, Object> params);
    //报表
    @GET("report/get_report_data")
    Observable<BaseResult<ReportEntity>> getReports(@QueryMap HashMap<String, Object> params);


    //  ======================================= 填报单 =======================================
    //报单流水
    @GET("report/get_account_flow_summary")
    Observable<BaseResult<FlowSummaryEntity>> getAccountFlowSummary(@QueryMap HashMap<String, Object> params);
    //报单类型
    @GET("finance/get_journal_type_list")
    Observable<BaseResult<BillTypeList>> getJournalTypeList(@QueryMap HashMap<String, Object> params);
    //录入单据
    @POST("finance/save_journal")
    Observable<BaseResult<AddBillEntity>> saveJournal(@Body HashMap<String, Object> params);
    //流水列表
    @POST("report/get_account_flow_details")
    Observable<BaseResult<BillListEntity>> getAccountFlowDetails(@Body HashMap<String, Object> params);
    //修改单据
    @POST("finance/update_journal")
    Observable<BaseResult<EditBillEntity>> updateJournal(@Body HashMap<String, Object> params);
    //删除单据
    @POST("finance/delete_journal")
    Observable<BaseResult<EditBillEntity>> deleteJournal(@Body HashMap<String, Object> params);
    //房间填报
    @GET("finance/get_journal_rooms")
    Observable<BaseResult<List<JournalRoomEntity>>> getJournalRooms(@QueryMap HashMap<String, Object> params);

    //  ======================================= 小猪订单 =======================================
    //小猪订单详情
    @GET("order/get_xiaozhu_order_detail")
    Observable<BaseResult<XiaoZhuDetailEntity>> getXiaoZhuDetail(@QueryMap HashMap<String, Object> params);
    //处理小猪订单
    @POST("order/handle_xiaozhu_order")
    Observable<BaseResult<HandleXiaoZhuEntity>> handleXiaoZhuOrder(@Body HashMap<String, Object> params);

    //  ======================================= 其他 =======================================
    //订单历史操作记录
    @GET("log/get_order_log")
    Observable<BaseResult<OrderLogEntity>> getOrderLog(@QueryMap HashMap<String, Object> params);

    /**
     * Sends no query or body, so the request carries only the headers RetrofitManager's client
     * adds: Authorization and ua, plus timestamp when the service was built through
     * createRetrofit.
     */
    @GET("user/get_app_update")
    Observable<BaseResult<AppUpdateEntity>> getAppUpdate();

    /**
     * Unlike the neighbouring order calls, this path fixes v1 instead of taking a version
     * argument, and the result decodes into the generic Entity type rather than a dedicated one.
     */
    @POST("/api/v1/order/edit_delete_order")
    Observable<BaseResult<Entity>> editDeleteOrder(@Body HashMap<String, Object> params);

    //查看订单详情
    @GET("/api/{version}/order/get_order_detail")
    Observable<BaseResult<OrderDetailEntity>> getOrderDetail(@Path("version") String version, @QueryMap HashMap<String, Object> params);

    //编辑订单并入住
    @POST("/api/{version}/order/edit_order_and_checkin")
    Observable<BaseResult<EditOrderEntity>> eidtOrderAndCheckIn(@Path("version") String version, @Body HashMap<String, Object> params);

    /**
     * Both channel-list methods hit the same route under different fixed versions and decode into
     * different types: ChannelListEntity for v1 and ChannelListV2Entity for v2. A caller must pick
     * the method whose shape it expects, and neither depends on the version in getBaseUrl().
     */
    @GET("/api/v1/channel/get_channel_list")
    Observable<BaseResult<ChannelListEntity>> getChannelList();

    /**
     * Like the other /api/v2 paths below it, this resolves from the host root and ignores the base
     * URL's path.
     */
    @GET("/api/v2/channel/get_channel_list")
    Observable<BaseResult<ChannelListV2Entity>> getChannelListV2();

    //会员等级获取
    @GET("/api/v2/user/get_user_member_info")
    Observable<BaseResult<LevelInfoEntity>> getLevelInfo();

    //房态面板
    @GET("/api/v2/room/get_inn_room_status")
    Observable<BaseResult<InnRoomStatusEntity>> getInnRoomStatus(@QueryMap HashMap<String, Object> params);

    //员工列表
    @GET("/api/v2/employee/list")
    Observable<BaseResult<List<LoginEntity.EmployeeEntity>>> getStaffList(@QueryMap HashMap<String, Object> params);

    //入住
    @POST("/api/{version}/order/checkin_order")
    Observable<BaseResult<CheckInEntity>> checkIn(@Path("version") String version, @Body HashMap<String, Object> params);

    //退房
    @POST("/api/{version}/order/checkout_order")
    Observable<BaseResult<CheckOutEntity>> checkOut(@Path("version") String version, @Body HashMap<String, Object> params);

    //编辑访客
    @POST("guest/update_member_info")
    Observable<BaseResult<EditGuestEntity>> updateGuest(@Body HashMap<String, Object> params);

}
