/*
 * Pairs an order detail with a bookable-room entity so both can be passed as one value. The
 * constructor sets both, and the setters replace either one.
 */
package com.welvador.nfunc.entity;

public class OrderDetailAndBookableRoomEntity {
    private OrderDetailEntity orderDetailEntity;
    private BookAbleRoomEntity bookAbleRoomEntity;

    /**
     * Arguments are stored as given without a null check, and the getters return them unchanged.
     */
    public OrderDetailAndBookableRoomEntity(OrderDetailEntity orderDetailEntity, BookAbleRoomEntity bookAbleRoomEntity) {
        this.orderDetailEntity = orderDetailEntity;
        this.bookAbleRoomEntity = bookAbleRoomEntity;
    }

    public OrderDetailEntity getOrderDetailEntity() {
        return orderDetailEntity;
    }

    public void setOrderDetailEntity(OrderDetailEntity orderDetailEntity) {
        this.orderDetailEntity = orderDetailEntity;
    }

    public BookAbleRoomEntity getBookAbleRoomEntity() {
        return bookAbleRoomEntity;
    }

    public void setBookAbleRoomEntity(BookAbleRoomEntity bookAbleRoomEntity) {
        this.bookAbleRoomEntity = bookAbleRoomEntity;
    }
}
