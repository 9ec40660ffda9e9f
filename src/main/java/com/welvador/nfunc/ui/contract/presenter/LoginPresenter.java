/*
 * Handles the login screen's network work: it logs in, saves the returned access token and cookie
 * key, and then passes the result to the view. Its other two methods each fire a channel-list
 * request and a pay-setting request together and combine them with Observable.zip into one
 * BaseResult. On success they save the channels and the collection, pay-type and consume settings
 * into preferences before notifying the view. The V2 path converts its self, default and deleted
 * channel groups into V1 ChannelList objects so that it can reuse the same preference setters as
 * the V1 path. Every failure path calls the observer's own onFailure, prints the stack trace and
 * shows msg as a failure toast.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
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
import com.welvador.nfunc.ui.contract.LoginActivityContract;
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

/**
 * 登录presenter
 */
public class LoginPresenter extends LoginActivityContract.ILoginPresenter {
    @Override
    public void login(HashMap<String, Object> params, String MD5Pwd) {
        // Unlike the other calls in this file, the request comes from createRetrofitNoTime; params
        // and the MD5Pwd string are passed through untouched.
        BaseModule.createRetrofitNoTime().login(params, MD5Pwd).
                compose(RxSchedulers.observableToMain(getView()))
                .subscribe(new ProgressObserver<LoginEntity>(LoginPresenter.this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        // Login only counts as successful when the token object exists and its
                        // access token is non-null and non-empty. A response with a null token, a
                        // null access token or "" falls to the else branch, and the view is never
                        // told.
                        if (loginEntity.getToken() != null && loginEntity.getToken().getAccessToken() != null && !"".equals(loginEntity.getToken().getAccessToken())) {
                            //设置token
                            SPUtils.setToken(loginEntity.getToken().getAccessToken());
                            //cookie缓存
                            SharePreferencesUtils.setCookieKey(loginEntity.getToken().getCookieKey());
                            // The token and cookie key are written before loginReturn runs, so
                            // both are already in preferences when the view receives the entity.
                            getView().loginReturn(loginEntity);

                        } else {
                            // The toast text means "login failed, token is empty"; the view
                            // callback is skipped in this case.
                            ToastManager.getManager().showRectangleFail(MyApp.myApp, "登录失败，token为空");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // The observer's own failure handling runs first, and only then the stack
                        // trace and toast.
                        super.onFailure(e, code, msg);
                        e.printStackTrace();
                        ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
                    }
                });
    }

    /**
     * 获取可收款和可付款的渠道和设置信息
     */
    @Override
    public void getChannelListAndPaySetting() {
        HashMap<String, Object> params = new HashMap<>();
        // The inn id read from preferences goes only to getPaySetting; getChannelList is called
        // with no parameters.
        params.put("innid", SharePreferencesUtils.getInnId());
        //这里之所以使用Observable.zip，是因为要同时访问两个api
        Observable.zip(BaseModule.createRetrofit().getChannelList()
                .compose(RxSchedulers.observableToMain(getView()))
                .map(new Function<BaseResult<ChannelListEntity>, BaseResult<ChannelListEntity>>() {
                    @Override
                    public BaseResult<ChannelListEntity> apply(BaseResult<ChannelListEntity> channelListEntityBaseResult) throws Exception {
                        // This map passes the result through unchanged, so zip receives the raw
                        // BaseResult, including its retCode and retMsg.
                        return channelListEntityBaseResult;
                    }
                }), BaseModule.createRetrofit().getPaySetting(params).compose(RxSchedulers.observableToMain(getView()))
                .map(new Function<BaseResult<PaySettingEntity>, BaseResult<PaySettingEntity>>() {
                    @Override
                    public BaseResult<PaySettingEntity> apply(BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                        return paySettingEntityBaseResult;
                    }
                }), new BiFunction<BaseResult<ChannelListEntity>, BaseResult<PaySettingEntity>, BaseResult<ChannelAndPaySettingEntity>>() {
            // zip calls this only after both requests have each emitted one result; if either
            // request errors, the zipped stream errors and this merge never runs. The merged
            // BaseResult is what the ProgressObserver below consumes, and its onSuccess receives
            // the payload type.
            @Override
            public BaseResult<ChannelAndPaySettingEntity> apply(BaseResult<ChannelListEntity> channelListEntityBaseResult, BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                //zip的merge组建
                BaseResult<ChannelAndPaySettingEntity> channelAndPaySettingEntityBaseResult = new BaseResult<>();
                // The three branches cover every case, because if both codes are not 0 then at
                // least one is non-zero. When both fail, the channel-list error wins: with channel
                // retCode 5 and pay retCode 7 the merged result carries 5 and the channel message.
                if (channelListEntityBaseResult.getRetCode() == 0 && paySettingEntityBaseResult.getRetCode() == 0) {
                    //如果响应成功，返回成功
                    //如果响应流程正确，则拼装新的实体类
                    channelAndPaySettingEntityBaseResult.setRetCode(0);
                    channelAndPaySettingEntityBaseResult.setRetMsg("");
                    // The success payload holds both response bodies side by side, so onSuccess
                    // can read the channel list and the pay settings from one object.
                    channelAndPaySettingEntityBaseResult.setRetData(new ChannelAndPaySettingEntity(channelListEntityBaseResult.getRetData(), paySettingEntityBaseResult.getRetData()));
                } else if (channelListEntityBaseResult.getRetCode() != 0) {
                    //如果响应失败，则返回失败
                    channelAndPaySettingEntityBaseResult.setRetCode(channelListEntityBaseResult.getRetCode());
                    channelAndPaySettingEntityBaseResult.setRetMsg(channelListEntityBaseResult.getRetMsg());
                    // A failed merge carries no data, so nothing from the succeeding half is kept.
                    channelAndPaySettingEntityBaseResult.setRetData(null);
                } else if (paySettingEntityBaseResult.getRetCode() != 0) {
                    //如果响应失败，则返回失败
                    channelAndPaySettingEntityBaseResult.setRetCode(paySettingEntityBaseResult.getRetCode());
                    // This is reached only when the channel list succeeded (code 0) and the pay
                    // setting did not.
                    channelAndPaySettingEntityBaseResult.setRetMsg(paySettingEntityBaseResult.getRetMsg());
                    channelAndPaySettingEntityBaseResult.setRetData(null);
                }
                // A fresh BaseResult is built for every emission; neither input result is
                // modified.
                return channelAndPaySettingEntityBaseResult;
            }
        }).subscribe(new ProgressObserver<ChannelAndPaySettingEntity>(LoginPresenter.this) {
            // The same channel list is saved three ways (display array, logos, all-channel logos),
            // followed by the collection, pay-type and consume-type settings.
            @Override
            public void onSuccess(ChannelAndPaySettingEntity channelAndPaySettingEntity) {
                //存储渠道到主页显示
                SharePreferencesUtils.setChannelArray(channelAndPaySettingEntity.
                        getChannelListEntity().getChannelList());
                //存储渠道对应的logo
                SharePreferencesUtils.setChannelLogo(channelAndPaySettingEntity
                        .getChannelListEntity().getChannelList());
                //存储全部渠道
                SharePreferencesUtils.setAllChannelLogo(channelAndPaySettingEntity.getChannelListEntity().getChannelList());
                //存储收款相关
                SPUtils.setPaySettingCollection(channelAndPaySettingEntity.getPaySettingEntity().
                        getCollection());
                //存储付款相关
                SPUtils.setPaySettingPayType(channelAndPaySettingEntity.getPaySettingEntity().getPayType());
                //存储消费相关
                SPUtils.setPaySettingConsume(channelAndPaySettingEntity.getPaySettingEntity().getConsumeTypeList());
                // The view is notified only after every preference write above has been made.
                getView().getChannelListAndPaySettingReturn(channelAndPaySettingEntity);
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                super.onFailure(e, code, msg);
                e.printStackTrace();
                ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
            }
        });
    }

    @Override
    public void getChannelListAndPaySettingV2() {
        HashMap<String, Object> params = new HashMap<>();
        // The parameters are built the same way as in the V1 method; only the channel-list
        // endpoint and its entity type differ.
        params.put("innid", SharePreferencesUtils.getInnId());
        //这里之所以使用Observable.zip，是因为要同时访问两个api
        Observable.zip(BaseModule.createRetrofit().getChannelListV2()
                .compose(RxSchedulers.observableToMain(getView()))
                .map(new Function<BaseResult<ChannelListV2Entity>, BaseResult<ChannelListV2Entity>>() {
                    @Override
                    public BaseResult<ChannelListV2Entity> apply(BaseResult<ChannelListV2Entity> channelListEntityBaseResult) throws Exception {
                        return channelListEntityBaseResult;
                    }
                }), BaseModule.createRetrofit().getPaySetting(params).compose(RxSchedulers.observableToMain(getView()))
                .map(new Function<BaseResult<PaySettingEntity>, BaseResult<PaySettingEntity>>() {
                    @Override
                    public BaseResult<PaySettingEntity> apply(BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                        return paySettingEntityBaseResult;
                    }
                }), new BiFunction<BaseResult<ChannelListV2Entity>, BaseResult<PaySettingEntity>, BaseResult<ChannelAndPaySettingV2Entity>>() {
            @Override
            public BaseResult<ChannelAndPaySettingV2Entity> apply(BaseResult<ChannelListV2Entity> channelListEntityBaseResult, BaseResult<PaySettingEntity> paySettingEntityBaseResult) throws Exception {
                //zip的merge组建
                BaseResult<ChannelAndPaySettingV2Entity> channelAndPaySettingEntityBaseResult = new BaseResult<>();
                // The merge rules match the V1 method exactly, with the channel-list error taking
                // precedence when both fail.
                if (channelListEntityBaseResult.getRetCode() == 0 && paySettingEntityBaseResult.getRetCode() == 0) {
                    //如果响应成功，返回成功
                    //如果响应流程正确，则拼装新的实体类
                    channelAndPaySettingEntityBaseResult.setRetCode(0);
                    channelAndPaySettingEntityBaseResult.setRetMsg("");
                    channelAndPaySettingEntityBaseResult.setRetData(new ChannelAndPaySettingV2Entity(channelListEntityBaseResult.getRetData(), paySettingEntityBaseResult.getRetData()));
                } else if (channelListEntityBaseResult.getRetCode() != 0) {
                    //如果响应失败，则返回失败
                    channelAndPaySettingEntityBaseResult.setRetCode(channelListEntityBaseResult.getRetCode());
                    channelAndPaySettingEntityBaseResult.setRetMsg(channelListEntityBaseResult.getRetMsg());
                    channelAndPaySettingEntityBaseResult.setRetData(null);
                } else if (paySettingEntityBaseResult.getRetCode() != 0) {
                    //如果响应失败，则返回失败
                    channelAndPaySettingEntityBaseResult.setRetCode(paySettingEntityBaseResult.getRetCode());
                    channelAndPaySettingEntityBaseResult.setRetMsg(paySettingEntityBaseResult.getRetMsg());
                    channelAndPaySettingEntityBaseResult.setRetData(null);
                }
                return channelAndPaySettingEntityBaseResult;
            }
        }).subscribe(new ProgressObserver<ChannelAndPaySettingV2Entity>(LoginPresenter.this) {
            @Override
            public void onSuccess(ChannelAndPaySettingV2Entity channelAndPaySettingV2Entity) {
                //存储渠道到主页显示
                ChannelListV2Entity channelListEntity = channelAndPaySettingV2Entity.getChannelListEntity();
                // showChannelList feeds the display array and logos, while allChannelList also
                // includes deleted channels.
                List<ChannelListEntity.ChannelList> showChannelList = new ArrayList<>();
                List<ChannelListEntity.ChannelList> allChannelList = new ArrayList<>();

                Logger.d("self:" + channelListEntity.getSelfChannelList().size());
                // Self channels are added first, then default channels, so the shown order is self
                // followed by default. Each converted object is shared by both lists rather than
                // copied.
                for (int i = 0; i < channelListEntity.getSelfChannelList().size(); i++) {
                    ChannelListV2Entity.ChannelListV2 channelListV2 = channelListEntity.getSelfChannelList().get(i);
                    ChannelListEntity.ChannelList channelList = V2TOV1(channelListV2);
                    showChannelList.add(channelList);
                    allChannelList.add(channelList);
                }
                Logger.d("default:" + channelListEntity.getDefaultChannelList().size());
                // As an example, 2 self and 3 default channels give a shown list of 5 entries.
                for (int i = 0; i < channelListEntity.getDefaultChannelList().size(); i++) {
                    ChannelListV2Entity.ChannelListV2 channelListV2 = channelListEntity.getDefaultChannelList().get(i);
                    ChannelListEntity.ChannelList channelList = V2TOV1(channelListV2);
                    showChannelList.add(channelList);
                    allChannelList.add(channelList);
                }
                // Deleted channels go only into allChannelList: with 2 self, 3 default and 1
                // deleted, shown has 5 entries and all has 6.
                for (int i = 0; i < channelListEntity.getDeleteChannelList().size(); i++) {
                    ChannelListV2Entity.ChannelListV2 channelListV2 = channelListEntity.getDeleteChannelList().get(i);
                    ChannelListEntity.ChannelList channelList = V2TOV1(channelListV2);
                    allChannelList.add(channelList);
                }
                // The V2 groups are flattened into V1 ChannelList lists here so that the same
                // setters as the V1 path can store them.
                SharePreferencesUtils.setChannelArray(showChannelList);
                //存储渠道对应的logo
                SharePreferencesUtils.setChannelLogo(showChannelList);
                //存储全部渠道
                SharePreferencesUtils.setAllChannelLogo(allChannelList);
                //存储收款相关
                SPUtils.setPaySettingCollection(channelAndPaySettingV2Entity.getPaySettingEntity().
                        getCollection());
                //存储付款相关
                SPUtils.setPaySettingPayType(channelAndPaySettingV2Entity.getPaySettingEntity().getPayType());
                //存储消费相关
                SPUtils.setPaySettingConsume(channelAndPaySettingV2Entity.getPaySettingEntity().getConsumeTypeList());
                // As in V1, the view is notified only after all preference writes.
                getView().getChannelListAndPaySettingV2Return(channelAndPaySettingV2Entity);
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                super.onFailure(e, code, msg);
                e.printStackTrace();
                ToastManager.getManager().showRectangleFail(MyApp.myApp, msg);
            }
        });
    }

    /**
     * The method builds a new V1 ChannelList and copies exactly eight fields one to one: id,
     * appIcon, canDelete, channelCode, channelName, hasLogo, isDefault and style. Nothing else is
     * set on the new object.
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
