/*
 * Pairs an order detail with an HourRoomStatusEntity so both can be passed as one value. The
 * constructor sets both, and the setters replace either one.
 */
package com.welvador.nfunc.entity;

public class HourOrderDetailAndBookableRoomEntity {
    private OrderDetailEntity orderDetailEntity;
    /**
     * Typed as HourRoomStatusEntity but named bookAbleRoomEntity, and the getter and setter keep
     * that name.
     */
    private HourRoomStatusEntity bookAbleRoomEntity;

    public HourOrderDetailAndBookableRoomEntity(OrderDetailEntity orderDetailEntity, HourRoomStatusEntity bookAbleRoomEntity) {
        this.orderDetailEntity = orderDetailEntity;
        this.bookAbleRoomEntity = bookAbleRoomEntity;
    }

    public OrderDetailEntity getOrderDetailEntity() {
        return orderDetailEntity;
    }

    public void setOrderDetailEntity(OrderDetailEntity orderDetailEntity) {
        this.orderDetailEntity = orderDetailEntity;
    }

    public HourRoomStatusEntity getBookAbleRoomEntity() {
        return bookAbleRoomEntity;
    }

    public void setBookAbleRoomEntity(HourRoomStatusEntity bookAbleRoomEntity) {
        this.bookAbleRoomEntity = bookAbleRoomEntity;
    }
}
