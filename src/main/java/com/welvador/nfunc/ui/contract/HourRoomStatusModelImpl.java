/*
 * Fetches hour room status through the Retrofit service from BaseModule. It unwraps the BaseResult
 * envelope into its payload and turns any non-zero return code into an error on the stream. The
 * shared scheduler transformer is applied last.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.HourRoomStatusEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.retrofit.BaseResult;
import com.welvador.nfunc.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class HourRoomStatusModelImpl implements HourRoomStatusModel {

    @Override
    public Observable<HourRoomStatusEntity> getHourRoomStatus(HashMap<String, Object> params) {
        return BaseModule.createRetrofit().getHourRoomStatus(params)
                .map(new Function<BaseResult<HourRoomStatusEntity>, HourRoomStatusEntity>() {
                    @Override
                    public HourRoomStatusEntity apply(BaseResult<HourRoomStatusEntity> result) throws Exception {
                        // Code 0 yields getRetData. Code 1002 raises a fixed message, and any
                        // other code raises the server's retMsg; each exception reaches
                        // subscribers through onError.
                        if (result.getRetCode() == 0) {
                            return result.getRetData();
                        } else if (result.getRetCode() == 1002) {
                            throw new Exception("您的会员服务已过期，完成续费后方可操作");
                        }
                        throw new Exception(result.getRetMsg());
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

}
