/*
 * Holds a room status entity beside an inn room status entity. With no constructor, both stay null
 * until their setters are called.
 */
package com.welvador.nfunc.entity;

public class V2RoomStatus {
    private RoomStatusEntity roomStatusEntity;
    private InnRoomStatusEntity innRoomStatusEntity;

    /**
     * Returns null if setRoomStatusEntity was never called.
     */
    public RoomStatusEntity getRoomStatusEntity() {
        return roomStatusEntity;
    }

    public void setRoomStatusEntity(RoomStatusEntity roomStatusEntity) {
        this.roomStatusEntity = roomStatusEntity;
    }

    public InnRoomStatusEntity getInnRoomStatusEntity() {
        return innRoomStatusEntity;
    }

    public void setInnRoomStatusEntity(InnRoomStatusEntity innRoomStatusEntity) {
        this.innRoomStatusEntity = innRoomStatusEntity;
    }
}
