/*
 * Pairs pay settings with a bookable-room entity so both can be passed as one value. The
 * constructor sets both, and the setters replace either one.
 */
package com.welvador.nfunc.entity;

public class PaySettingAndBookableRoomEntity {
    private PaySettingEntity paySettingEntity;
    private BookAbleRoomEntity bookAbleRoomEntity;

    /**
     * Arguments are stored as given without a null check, and the getters return them unchanged.
     */
    public PaySettingAndBookableRoomEntity(PaySettingEntity paySettingEntity, BookAbleRoomEntity bookAbleRoomEntity) {
        this.paySettingEntity = paySettingEntity;
        this.bookAbleRoomEntity = bookAbleRoomEntity;
    }

    public PaySettingEntity getPaySettingEntity() {
        return paySettingEntity;
    }

    public void setPaySettingEntity(PaySettingEntity paySettingEntity) {
        this.paySettingEntity = paySettingEntity;
    }

    public BookAbleRoomEntity getBookAbleRoomEntity() {
        return bookAbleRoomEntity;
    }

    public void setBookAbleRoomEntity(BookAbleRoomEntity bookAbleRoomEntity) {
        this.bookAbleRoomEntity = bookAbleRoomEntity;
    }
}
