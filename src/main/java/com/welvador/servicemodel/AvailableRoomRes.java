/*
 * Response extending BaseRes with a list of AvailableRoomInfo, created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class AvailableRoomRes extends BaseRes {
    public ArrayList<AvailableRoomInfo> availabelRoomList = new ArrayList<>();
}
