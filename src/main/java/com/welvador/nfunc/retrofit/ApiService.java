/*
 * Declares the Retrofit endpoints of a front-desk server covering orders, rooms, check-in and
 * check-out, guests, payments, messages and reports. Every method returns an RxJava Observable.
 * Paths are relative, so Retrofit resolves them against the base URL the client was built with.
 * Most calls send a query map through GET, and the rest send a part map through multipart POST.
 * The shapes of these maps match the maps built by RetrofitClient's generatePostMap or
 * generateBaseMap and by its generateMap.
 */
package com.welvador.nfunc.retrofit;

import com.welvador.nfunc.bean.AnalysisInit;
import com.welvador.nfunc.bean.ChannelBean;
import com.welvador.nfunc.bean.CleanStatusBean;
import com.welvador.nfunc.bean.EditOrderInfoRes;
import com.welvador.nfunc.bean.GuestAddBean;
import com.welvador.nfunc.bean.GuestBean;
import com.welvador.nfunc.bean.GuestDetailBean;
import com.welvador.nfunc.bean.HandleOrder;
import com.welvador.nfunc.bean.LevelInfoBean;
import com.welvador.nfunc.bean.LockRoomDetailBean;
import com.welvador.nfunc.bean.ManageGuestBean;
import com.welvador.nfunc.bean.NewMessage;
import com.welvador.nfunc.bean.OrderDetail;
import com.welvador.nfunc.bean.OrderInfo;
import com.welvador.nfunc.bean.OrderList;
import com.welvador.nfunc.bean.OrderLog;
import com.welvador.nfunc.bean.PaySetting;
import com.welvador.nfunc.bean.RoomStatus;
import com.welvador.nfunc.bean.StartPageAdv;
import com.welvador.nfunc.bean.UserLoginBean;
import com.welvador.nfunc.entity.CashierOrderEntity;
import com.welvador.nfunc.entity.PayStatusEntity;
import com.welvador.servicemodel.BookableRoomRes;
import com.welvador.servicemodel.NewCheckInRes;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * There are two request styles. GET methods put every map entry into the query string. Multipart
 * methods send each map entry as one form part. The Crm guest methods combine the two: the auth
 * fields key, ua, mi, ot, cookiekey and devideId travel as query parameters, and the guest data
 * travels in the part map. getCashierOrder takes Object values in its part map, so any value that
 * is not already a RequestBody goes through the Gson converter and is written as JSON.
 */
public interface ApiService
{
    /**
     * Holds the same value as RetrofitClient.BASE_URL, which is the client's default base. Because
     * Retrofit resolves relative paths against the base, the trailing slash keeps the Apiv7
     * segment in every request URL; Retrofit also rejects a base URL that does not end in a slash.
     */
    String BASE_URL = "https://vip.api-host.example/Apiv7/";
    // 日志上传
    @Multipart
    @POST("upload/log")
    Observable<ResponseBody> uploadLog(@Part List<MultipartBody.Part> files, @Part("key") RequestBody key, @Part("ua") RequestBody ua, @Part("mi") RequestBody mi, @Part("ot") RequestBody ot, @Part("cookiekey") RequestBody cookiekey);
    // 启动图广告
    @GET("User/getstartpageadv")
    Observable<StartPageAdv> getStartAdv(@QueryMap HashMap<String, Object> params);
    //登录
    @GET("User/login")
    Observable<UserLoginBean> userLogin(@QueryMap HashMap<String, Object> params);
    //获取订单列表
    @Multipart
    @POST("Order/getOrderList")
    Observable<OrderList> getOrderList(@PartMap HashMap<String, RequestBody> maps);
    //获取新增订单信息
    @GET("Order/geteditorderdetail")
    Observable<EditOrderInfoRes> getEditOrderInfo(@QueryMap HashMap<String, Object> params);
    // 提交订单
    @GET("Order/ordersave")
    Observable<NewCheckInRes> orderSave(@QueryMap HashMap<String, Object> params);
    // 提交订单并入住
    @GET("Order/ordersaveandcheckin")
    Observable<NewCheckInRes> orderSaveAndCheckIn(@QueryMap HashMap<String, Object> params);
    //获取可预订房间
    @GET("Room/getbookablerooms")
    Observable<BookableRoomRes> getBookableRooms(@QueryMap HashMap<String, Object> params);
    /**
     * Fetches the lock details of a room. It follows the GET style, so the room identifier and the
     * auth fields all go into the query map.
     */
    @GET("Room/getroomlockdetail")
    Observable<LockRoomDetailBean> getLockRoomDetail(@QueryMap HashMap<String, Object>params);
    // 房间入住
    @GET("Order/roomcheckin")
    Observable<NewCheckInRes> roomCheckIn(@QueryMap HashMap<String, Object> params);
    // 提交订单
    @GET("Order/ordersubmit")
    Observable<NewCheckInRes> submitOrder(@QueryMap HashMap<String, Object> params);
    // 历史入住
            @GET("Order/hisadd")
    Observable<NewCheckInRes> hisAdd(@QueryMap HashMap<String, Object> params);
    // 订单分析首页信息
    @GET("Report/index")
    Observable<AnalysisInit> analysisInit(@QueryMap HashMap<String, Object> params);
    // 退房
    @GET("Order/roomcheckout")
    Observable<NewCheckInRes> roomCheckOut(@QueryMap HashMap<String, Object> params);
    // 增加客人
    @GET("Crm/crmaddguest")
    Observable<GuestAddBean> saveGuest(@QueryMap HashMap<String, Object> params);
    // 改变房态
    @GET("Room/changeroomcleanstatus")
    Observable<CleanStatusBean> changeRoomCleanStatus(@QueryMap HashMap<String, Object> params);
    // 获取房态列表
    @GET("Room/getroomandstatus")
    Observable<RoomStatus> getRoomListAndStatus(@QueryMap HashMap<String, Object> params);
    // 删除订单
    @GET("Order/orderdelete")
    Observable<RoomStatus> deleteOrder(@QueryMap HashMap<String, Object> params);
    // 获取消息通知
    @GET("Msg/checkHasNews")
    Observable<NewMessage> getNewMessages(@QueryMap HashMap<String, Object> params);

    //会员卡等级
    @GET("Member/getLevelInfo")
    Observable<LevelInfoBean> getLevelInfo(@QueryMap HashMap<String,Object> params);
    //处理订单
    @Multipart
    @POST("Order/handleOrder")
    Observable<HandleOrder> hanldeOrder(@PartMap HashMap<String, RequestBody> maps);
    //下单并入住
    @GET("Order/orderandcheckin")
    Observable<NewCheckInRes> submitOrderAndCheckIn(@QueryMap HashMap<String, Object> params);

    //返回的第三方支付的信息
    @GET("order/getpaysettting")
    Observable<PaySetting> getPaySetting(@QueryMap HashMap<String, Object> params);
    //渠道
    @GET("Order/getorderchannel")
    Observable<ChannelBean> getOrderChannel(@QueryMap HashMap<String,Object> params);

    //获取付款状态
    @GET("pay/get_pay_status")
    Observable<PayStatusEntity> getPayStatus(@QueryMap HashMap<String, Object> params);

    //获取cashier接口返回的二维码等相关信息
    @Multipart
    @POST("pay/get_cashier_order")
    Observable<CashierOrderEntity> getCashierOrder(@PartMap HashMap<String, Object> params);

    /**
     * Returns the raw ResponseBody, so the Gson converter does not run for this call. The caller
     * has to read and parse the account-flow summary itself. It also owns the body, so it must
     * consume or close it to release the connection.
     */
    @GET("report/get_account_flow_summary")
    Observable<ResponseBody> getAccountFlowSummary(@QueryMap HashMap<String, Object> params);

    /*
     * 客户管理获取客人列表
     *
     * */
    @Multipart
    @POST("Crm/getGuests")
    Observable<GuestBean> getGuestList(@PartMap HashMap<String,RequestBody> params,
                                       @Query("key") String key,
                                       @Query("ua") String ua,
                                       @Query("mi") String mi,
                                       @Query("ot") String ot,
                                       @Query("cookiekey") String cookiekey,
                                       @Query("devideId") String devideId);

    /*
     * 客户管理获取单个客人信息
     *
     * */
    @Multipart
    @POST("Crm/getGuestDetail")
    Observable<GuestDetailBean> getGuestDetail(@PartMap HashMap<String , RequestBody>params,
                                               @Query("key") String key,
                                               @Query("ua") String ua,
                                               @Query("mi") String mi,
                                               @Query("ot") String ot,
                                               @Query("cookiekey") String cookiekey,
                                               @Query("devideId") String devideId);

    /*
     * 客户管理编辑添加客人信息
     *
     * */
    @Multipart
    @POST("Crm/manageGuest")
    Observable<ManageGuestBean> manageGuest(@PartMap HashMap<String, RequestBody>params,
                                            @Query("key") String key,
                                            @Query("ua") String ua,
                                            @Query("mi") String mi,
                                            @Query("ot") String ot,
                                            @Query("cookiekey") String cookiekey,
                                            @Query("devideId") String devideId);

    /*
     * 客户管理获取客户订单详情
     *
     * */
    @Multipart
    @POST("Order/orderdetail")
    Observable<OrderDetail> getOrderDetail(@PartMap HashMap<String , RequestBody>params);

    /*
     * 前台查看订单详情
     *
     * */
    @GET("Order/getorderdetail")
    Observable<OrderInfo> getOrder(@QueryMap HashMap<String,Object> params);

    /*
     * 客户管理获取订单的操作日志
     *
     * */
    @GET("Order/getorderlog")
    Observable<OrderLog> getOrderLog(@QueryMap HashMap<String,Object> params);
}
