/*
 * Declares the view and presenter pair for SplashActivity: login, advertisement, payment-channel
 * settings in two versions, app-update checks and the hotel switch list. Only login takes
 * arguments, a parameter map and a loginType string; the other five presenter requests are
 * parameterless.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.bean.HotelTotalBean;
import com.welvador.nfunc.entity.AdvertiseEntity;
import com.welvador.nfunc.entity.AppUpdateEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingV2Entity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.SplashActivity;

import java.util.HashMap;

public interface SplashActivityContract {
    interface SplashView extends IBaseView{
        //自定义登录返回数据
        SplashActivity loginReturn(LoginEntity entity);

        //获取广告
        SplashActivity advertiseReturn(AdvertiseEntity entity);

        //获取渠道设置及开关状态
        SplashActivity getChannelListAndPaySettingReturn(ChannelAndPaySettingEntity entity);

        //获取三方支付渠道列表2.0
        SplashActivity getChannelListAndPaySettingV2Return(ChannelAndPaySettingV2Entity entity);

        //返回App更新
        SplashActivity returnAppUpdate(AppUpdateEntity entity);

        //获取切换酒店列表数据
        SplashActivity getHotelTotal(HotelTotalBean entity);
    }

    /**
     * The methods are in a different order from SplashView. getHotelTotal pairs with the view's
     * getHotelTotal, which takes a HotelTotalBean, and getAppUpdate pairs with returnAppUpdate.
     */
    abstract class ISplashPresenter extends BasePresenter<SplashView> {
        //自定义登录返回数据
        public abstract void login(HashMap<String, Object> params, String loginType);

        //获取广告
        public abstract void getAd();

        //获取渠道设置及开关状态
        public abstract void getChannelListAndPaySetting();

        //返回App更新
        public abstract void getAppUpdate();

        //获取切换酒店列表数据
        public abstract void getHotelTotal();

        //获取三方支付渠道列表2.0
        public abstract void getChannelListAndPaySettingV2();
    }
}
