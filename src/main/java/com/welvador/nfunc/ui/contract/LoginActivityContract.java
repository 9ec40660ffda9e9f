/*
 * Pairs an abstract login presenter with its view. login takes a parameter map plus a channel type
 * string. The two no-argument channel and pay setting requests each have their own entity type and
 * their own callback.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.ChannelAndPaySettingEntity;
import com.welvador.nfunc.entity.ChannelAndPaySettingV2Entity;
import com.welvador.nfunc.entity.LoginEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.LoginActivity;

import java.util.HashMap;

public interface LoginActivityContract {

    abstract class ILoginPresenter extends BasePresenter<LoginView> {

        public abstract void login(HashMap<String, Object> params, String channelType);

        public abstract void getChannelListAndPaySetting();

        /**
         * The V2 request reports through getChannelListAndPaySettingV2Return with a
         * ChannelAndPaySettingV2Entity, kept apart from the first variant's callback.
         */
        public abstract void getChannelListAndPaySettingV2();

    }

    interface LoginView extends IBaseView {

        LoginActivity loginReturn(LoginEntity loginEntity);

        LoginActivity getChannelListAndPaySettingReturn(ChannelAndPaySettingEntity entity);

        LoginActivity getChannelListAndPaySettingV2Return(ChannelAndPaySettingV2Entity entity);

    }

}
