/*
 * Serves the startup screen by logging in and by loading the advertisement, the app update, hotel
 * totals, and the channel list with pay settings, each observed by a ProgressObserver bound to
 * this presenter. Results reach the view through its contract callbacks. Login and the channel
 * paths also write the token, cookie key, channels and pay settings to SPUtils and
 * SharePreferencesUtils for later reads. Channel list and pay settings are requested side by side
 * with Observable.zip, and their two BaseResult envelopes are merged into one. The V2 path
 * converts V2 channels into the older ChannelList shape before storing them.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.bean.HotelTotalBean;
import com.welvador.nfunc.entity.AdvertiseEntity;
import com.welvador.nfunc.entity.AppUpdateEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingV2Entity;
import com.welvador.nfunc.entity.ChannelListEntity;
import com.welvador.nfunc.entity.ChannelListV2Entity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.entity.PaySettingEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.mvp.ProgressObserver;
import com.welvador.nfunc.mvp.RxSchedulers;
import com.welvador.nfunc.retrofit.BaseResult;
import com.welvador.nfunc.ui.contract.SplashActivityContract;
import com.welvador.nfunc.utils.SPUtils;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashPresenter extends SplashActivityContract.ISplashPresenter {

    /**
     * Sends the credential map and innId through createRetrofitNoTime rather than createRetrofit.
     * The view's loginReturn gets the entity only when a usable access token came back, and null
     * on every other outcome.
     */
    @Override
    public void login(HashMap<String, Object> map,String innId) {
        BaseModule.createRetrofitNoTime().login(map,innId).compose(RxSchedulers.<LoginEntity>observableToMain(getView())).
                subscribe(new ProgressObserver<LoginEntity>(this) {

                    @Override
                    public void onSuccess(LoginEntity data) {
                        // The reply counts as failed if the token object is missing or its access
                        // token is null or empty; nothing is stored in that case.
                        if (data.getToken() == null || data.getToken().getAccessToken() == null || "".equals(data.getToken().getAccessToken()) ) {
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, "登录失败，token为空");
                            getView().loginReturn(null);
                        } else {
                            // The access token and cookie key are stored before loginReturn runs,
                            // so the view's handler can already read them from preferences.
                            SPUtils.setToken(data.getToken().getAccessToken());
                            SharePreferencesUtils.setCookieKey(data.getToken().getCookieKey());
                            getView().loginReturn(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e,int code, String msg) {
                        super.onFailure(e,code,msg);
                        e.printStackTrace();
                        // A request failure also reports null, so the view handles it the same way
                        // as a missing token.
                        getView().loginReturn(null);
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    /**
     * Loads the advertisement without parameters and passes the entity to advertiseReturn.
     */
    @Override
    public void getAd() {
        BaseModule.createRetrofit().getAdvertise().compose(RxSchedulers.<AdvertiseEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<AdvertiseEntity>(this) {

                    @Override
                    public void onSuccess(AdvertiseEntity data) {
                        getView().advertiseReturn(data);
                    }

                    @Override
                    public void onFailure(Throwable e,int code, String msg) {
                        super.onFailure(e,code,msg);
                        // For code 101 the view gets no advertiseReturn call at all, while any
                        // other failure code reports null.
                        if (code != 101) {
                            getView().advertiseReturn(null);
                        }
                    }
                });
    }

    @Override
    public void getAppUpdate() {
        BaseModule.createRetrofit().getAppUpdate().compose(RxSchedulers.<AppUpdateEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<AppUpdateEntity>(this) {

                    @Override
                    public void onSuccess(AppUpdateEntity data) {
                        getView().returnAppUpdate(data);
                    }

                    @Override
                    public void onFailure(Throwable e,int code, String msg) {
                        super.onFailure(e,code,msg);
                        // Any failure reports null, so the view's update handler runs on both
                        // outcomes.
                        getView().returnAppUpdate(null);
                    }
                });
    }

    /**
     * Only the pay setting request takes a parameter: the stored inn id under the key innid.
     */
    @Override
    public void getChannelListAndPaySetting() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("innid", SharePreferencesUtils.getInnId());
        // zip pairs the first item from each request, so the merged envelope is emitted only after
        // both have answered.
        Observable.zip(BaseModule.createRetrofit().getChannelList().map(new Function<BaseResult<ChannelListEntity>, BaseResult<ChannelListEntity>>() {
            @Override
            public BaseResult<ChannelListEntity> apply(BaseResult<ChannelListEntity> channelListEntityBaseResult) throws Exception {
                // Returns its input unchanged, as does the pay setting map below, so each envelope
                // reaches the combiner as the service emitted it.
                return channelListEntityBaseResult;
            }

        }),BaseModule.createRetrofit().getPaySetting(map).map(new Function<BaseResult<PaySettingEntity>, BaseResult<PaySettingEntity>>() {
            @Override
            public BaseResult<PaySettingEntity> apply(BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                return paySettingEntityBaseResult;
            }
        }), new BiFunction<BaseResult<ChannelListEntity>, BaseResult<PaySettingEntity>, BaseResult<ChannelAndPaySettingEntity>>() {
            @Override
            public BaseResult<ChannelAndPaySettingEntity> apply(BaseResult<ChannelListEntity> channelListEntityBaseResult, BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                BaseResult<ChannelAndPaySettingEntity> channelAndPaySettingEntityBaseResult = new BaseResult<>();
                // Both codes zero gives a success envelope holding a ChannelAndPaySettingEntity
                // built from both payloads. Otherwise the channel list's code and message win when
                // nonzero, else the pay setting's. For example codes 0 and 5 yield 5 with the pay
                // setting's message, and 3 and 5 yield 3. The three branches cover every
                // combination, so the returned envelope is never left unset.
                if (channelListEntityBaseResult.getRetCode() == 0 && paySettingEntityBaseResult.getRetCode() == 0) {
                    channelAndPaySettingEntityBaseResult.setRetCode(0);
                    channelAndPaySettingEntityBaseResult.setRetMsg("");
                    channelAndPaySettingEntityBaseResult.setRetData(new ChannelAndPaySettingEntity(channelListEntityBaseResult.getRetData(),paySettingEntityBaseResult.getRetData()));
                } else if (channelListEntityBaseResult.getRetCode() != 0) {
                    channelAndPaySettingEntityBaseResult.setRetCode(channelListEntityBaseResult.getRetCode());
                    channelAndPaySettingEntityBaseResult.setRetMsg(channelListEntityBaseResult.getRetMsg());
                    channelAndPaySettingEntityBaseResult.setRetData(null);
                } else if (paySettingEntityBaseResult.getRetCode() != 0) {
                    channelAndPaySettingEntityBaseResult.setRetCode(paySettingEntityBaseResult.getRetCode());
                    channelAndPaySettingEntityBaseResult.setRetMsg(paySettingEntityBaseResult.getRetMsg());
                    channelAndPaySettingEntityBaseResult.setRetData(null);
                }
                return channelAndPaySettingEntityBaseResult;
            }
        }).compose(RxSchedulers.<ChannelAndPaySettingEntity>observableToMain(getView()))
                .subscribe(new ProgressObserver<ChannelAndPaySettingEntity>(this){

                    @Override
                    public void onSuccess(ChannelAndPaySettingEntity data) {
                        // All three channel stores receive the same list here, whereas the V2 path
                        // below gives the full logo set extra channels.
                        SharePreferencesUtils.setChannelArray(data.getChannelListEntity().getChannelList());
                        SharePreferencesUtils.setChannelLogo(data.getChannelListEntity().getChannelList());
                        SharePreferencesUtils.setAllChannelLogo(data.getChannelListEntity().getChannelList());
                        // Pay settings are cached before the view callback, so the view reads
                        // current values.
                        SPUtils.setPaySettingCollection(data.getPaySettingEntity().getCollection());
                        SPUtils.setPaySettingPayType(data.getPaySettingEntity().getPayType());
                        SPUtils.setPaySettingConsume(data.getPaySettingEntity().getConsumeTypeList());
                        getView().getChannelListAndPaySettingReturn(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp,msg);
                    }
                });
    }

    /**
     * Pairs requests as getChannelListAndPaySetting does, but uses the V2 channel endpoint. The
     * RxSchedulers transformer is applied to each request before zip, and the zipped stream is
     * subscribed directly.
     */
    @Override
    public void getChannelListAndPaySettingV2() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("innid", SharePreferencesUtils.getInnId());
        Observable.zip(BaseModule.createRetrofit().getChannelListV2().compose(RxSchedulers.observableToMain(getView()))
                .map(new Function<BaseResult<ChannelListV2Entity>, BaseResult<ChannelListV2Entity>>() {
                    @Override
                    public BaseResult<ChannelListV2Entity> apply(BaseResult<ChannelListV2Entity> channelListV2EntityBaseResult) throws Exception {
                        return channelListV2EntityBaseResult;
                    }

                }),BaseModule.createRetrofit().getPaySetting(map).
                compose(RxSchedulers.observableToMain(getView()))
                .map(new Function<BaseResult<PaySettingEntity>, BaseResult<PaySettingEntity>>() {
                    @Override
                    public BaseResult<PaySettingEntity> apply(BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                        return paySettingEntityBaseResult;
                    }
                }), new BiFunction<BaseResult<ChannelListV2Entity>,
                    BaseResult<PaySettingEntity>, BaseResult<ChannelAndPaySettingV2Entity>>() {
            @Override
            public BaseResult<ChannelAndPaySettingV2Entity> apply(BaseResult<ChannelListV2Entity> channelListV2EntityBaseResult, BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                BaseResult<ChannelAndPaySettingV2Entity> channelAndPaySettingV2EntityBaseResult = new BaseResult<>();
                // Merges the codes by the same rules as the older path: both zero means success,
                // otherwise a nonzero channel list code is reported first.
                if (channelListV2EntityBaseResult.getRetCode() == 0 && paySettingEntityBaseResult.getRetCode() == 0) {
                    channelAndPaySettingV2EntityBaseResult.setRetCode(0);
                    channelAndPaySettingV2EntityBaseResult.setRetMsg("");
                    channelAndPaySettingV2EntityBaseResult.setRetData(new ChannelAndPaySettingV2Entity(channelListV2EntityBaseResult.getRetData(),paySettingEntityBaseResult.getRetData()));
                } else if (channelListV2EntityBaseResult.getRetCode() != 0) {
                    channelAndPaySettingV2EntityBaseResult.setRetCode(channelListV2EntityBaseResult.getRetCode());
                    channelAndPaySettingV2EntityBaseResult.setRetMsg(channelListV2EntityBaseResult.getRetMsg());
                    channelAndPaySettingV2EntityBaseResult.setRetData(null);
                } else if (paySettingEntityBaseResult.getRetCode() != 0) {
                    channelAndPaySettingV2EntityBaseResult.setRetCode(paySettingEntityBaseResult.getRetCode());
                    channelAndPaySettingV2EntityBaseResult.setRetMsg(paySettingEntityBaseResult.getRetMsg());
                    channelAndPaySettingV2EntityBaseResult.setRetData(null);
                }
                return channelAndPaySettingV2EntityBaseResult;
            }
        }).subscribe(new ProgressObserver<ChannelAndPaySettingV2Entity>(this){

                    @Override
                    public void onSuccess(ChannelAndPaySettingV2Entity data) {
                        ChannelListV2Entity channelListV2Entity  = data.getChannelListEntity();
                        // selfChannelLists takes self and default channels, while allInnChannels
                        // takes those plus deleted ones; each converted object is shared by both
                        // lists.
                        List<ChannelListEntity.ChannelList> selfChannelLists = new ArrayList<>();
                        List<ChannelListEntity.ChannelList> allInnChannels = new ArrayList<>();
                        Logger.d("self:"+channelListV2Entity.getSelfChannelList().size());
                        for (int i = 0;i < channelListV2Entity.getSelfChannelList().size();i++) {
                            ChannelListV2Entity.ChannelListV2 channelListV2 = channelListV2Entity.getSelfChannelList().get(i);
                            ChannelListEntity.ChannelList list = V2TOV1(channelListV2);
                            selfChannelLists.add(list);
                            allInnChannels.add(list);
                        }
                        Logger.d("default:"+channelListV2Entity.getDefaultChannelList().size());
                        // Default channels are appended after self channels, so two self and one
                        // default channel give a three-item list in that order.
                        for (int i = 0;i < channelListV2Entity.getDefaultChannelList().size();i++) {
                            ChannelListV2Entity.ChannelListV2 channelListV2 = channelListV2Entity.getDefaultChannelList().get(i);
                            ChannelListEntity.ChannelList list = V2TOV1(channelListV2);
                            selfChannelLists.add(list);
                            allInnChannels.add(list);
                        }
                        // Deleted channels go only into allInnChannels: with two self, one default
                        // and one deleted channel, selfChannelLists holds 3 and allInnChannels
                        // holds 4.
                        for (int i = 0;i < channelListV2Entity.getDeleteChannelList().size();i++) {
                            ChannelListV2Entity.ChannelListV2 channelListV2 = channelListV2Entity.getDeleteChannelList().get(i);
                            ChannelListEntity.ChannelList list = V2TOV1(channelListV2);
                            allInnChannels.add(list);
                        }
                        for (int i = 0;i < allInnChannels.size();i++) {
                            Logger.d("allInnChannels:"+allInnChannels.get(i).getChannelCode());
                        }
                        // The channel array and logos come from self plus default channels, while
                        // the full logo set also covers deleted channels.
                        SharePreferencesUtils.setChannelArray(selfChannelLists);
                        SharePreferencesUtils.setChannelLogo(selfChannelLists);
                        SharePreferencesUtils.setAllChannelLogo(allInnChannels);
                        SPUtils.setPaySettingCollection(data.getPaySettingEntity().getCollection());
                        SPUtils.setPaySettingPayType(data.getPaySettingEntity().getPayType());
                        SPUtils.setPaySettingConsume(data.getPaySettingEntity().getConsumeTypeList());
                        getView().getChannelListAndPaySettingV2Return(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp,msg);
                    }
                });
    }

    @Override
    public void getHotelTotal() {
        BaseModule.createRetrofit().getHotelTotal().compose(RxSchedulers.<HotelTotalBean>observableToMain(getView()))
                .subscribe(new ProgressObserver<HotelTotalBean>(this){

                    @Override
                    public void onSuccess(HotelTotalBean data) {
                        getView().getHotelTotal(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // Failure only runs ProgressObserver's default handling; the view gets no
                        // getHotelTotal call.
                        super.onFailure(e, code, msg);
                    }
                });
    }

    /**
     * Builds a fresh ChannelList per call and copies id, icon, delete flag, code, name, logo flag,
     * default flag and style from the V2 entry.
     */
    private ChannelListEntity.ChannelList V2TOV1(ChannelListV2Entity.ChannelListV2 channelListV2) {
        ChannelListEntity.ChannelList channelList = new ChannelListEntity.ChannelList();
        channelList.setId(channelListV2.getId());
        channelList.setAppIcon(channelListV2.getAppIcon());
        channelList.setCanDelete(channelListV2.getCanDelete());
        channelList.setChannelCode(channelListV2.getChannelCode());
        channelList.setChannelName(channelListV2.getChannelName());
        channelList.setHasLogo(channelListV2.getHasLogo());
        channelList.setIsDefault(channelListV2.getIsDefault());
        channelList.setStyle(channelListV2.getStyle());
        return channelList;
    }
}
