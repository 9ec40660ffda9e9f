package com.welvador.nfunc.bean;

/**
 * Reply of Room/getroomlockdetail (older API); no caller reads a member of it.
 */
public class LockRoomDetailBean {
}
