/*
 * Implements the bookable-room fetch by calling the Retrofit service, unwrapping its BaseResult
 * envelope into the payload or an error, and applying RetrofitClient's shared scheduler
 * transformer.
 */
package com.welvador.nfunc.ui.contract;

import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.mvp.BaseModule;
import com.welvador.nfunc.retrofit.BaseResult;
import com.welvador.nfunc.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OrderSubmitItemModelImpl implements OrderSubmitItemModel {
    @Override
    public Observable<BookAbleRoomEntity> getBookableRooms(HashMap<String, Object> params) {
        return BaseModule.createRetrofit().getBookableRooms(params)
                .map(new Function<BaseResult<BookAbleRoomEntity>, BookAbleRoomEntity>() {
                    @Override
                    public BookAbleRoomEntity apply(BaseResult<BookAbleRoomEntity> listBaseResult) throws Exception {
                        // A retCode of 0 means success, and the payload from getRetData is emitted
                        // downstream.
                        if (listBaseResult.getRetCode() == 0) {
                            return listBaseResult.getRetData();
                        } else if (listBaseResult.getRetCode() == 1002) {
                            throw new Exception("您的会员服务已过期，完成续费后方可操作");
                        }
                        // Any other code fails with the server's retMsg as the exception message.
                        throw new Exception(listBaseResult.getRetMsg());
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
