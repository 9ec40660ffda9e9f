/*
 * Presenter for an order-submission item that requests bookable rooms through
 * OrderSubmitItemModelImpl and reports them to an OrderSubmitItemView. It subscribes a plain
 * RxJava Observer directly to the model's stream, with no RxSchedulers composition or
 * ProgressObserver here.
 */
package com.welvador.nfunc.ui.contract.presenter;

import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.BookAbleRoomEntity;
import com.welvador.nfunc.ui.contract.OrderSubmitItemModelImpl;
import com.welvador.nfunc.ui.contract.OrderSubmitItemView;
import com.welvador.nfunc.widget.dialog.ToastManager;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OrderSubmitItemPresenterImpl implements  OrderSubmitItemPresenter {

    /**
     * This is the view given to the constructor, and it receives each non-null result.
     */
    private OrderSubmitItemView orderSubmitItemView ;
    /**
     * The constructor creates a new model for each presenter, so instances do not share a model.
     */
    private OrderSubmitItemModelImpl orderSubmitItemModel ;

    public OrderSubmitItemPresenterImpl(OrderSubmitItemView orderSubmitItemView) {
        this.orderSubmitItemView = orderSubmitItemView;
        this.orderSubmitItemModel = new OrderSubmitItemModelImpl();
    }


    @Override
    public void requestBookableRooms(HashMap<String, Object> map) {
        orderSubmitItemModel.getBookableRooms(map).subscribe(new Observer<BookAbleRoomEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BookAbleRoomEntity bookAbleRoomEntity) {

                Logger.d("onNext");
                // A null entity shows a fixed network-problem toast, and the view is not called.
                if (bookAbleRoomEntity == null) {
                    ToastManager.getManager().showRectangleFail(MyApp.myApp, "网络请求出问题啦~");
                } else {
                    orderSubmitItemView.returnBookAbleRoom(bookAbleRoomEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("onError" + e);

                e.printStackTrace();
                // The toast shows the exception's own message text, not a server-supplied message
                // like the other presenters use.
                ToastManager.getManager().showRectangleFail(MyApp.myApp, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
