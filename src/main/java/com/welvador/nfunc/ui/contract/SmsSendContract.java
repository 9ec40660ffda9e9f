/*
 * Declares the view and presenter pair for SmsSendActivity: one parameterless presenter request
 * for manual SMS templates, and a view callback that receives ManualSmsEntity.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.ManualSmsEntity;
import com.welvador.nfunc.mvp.BasePresenter;
import com.welvador.nfunc.mvp.IBaseView;
import com.welvador.nfunc.ui.SmsSendActivity;

public interface SmsSendContract {
    interface SmsSendView extends IBaseView{

        //获取可发送的短信模板
        SmsSendActivity getManualSmsReturn(ManualSmsEntity entity);
    }
    abstract class ISmsSendPresenter extends BasePresenter<SmsSendView> {
       //获取可发送的短信模板
        public abstract void getManualSms();
    }
}
