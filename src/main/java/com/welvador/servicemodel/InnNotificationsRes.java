/*
 * Holds a list of innNotificationInfo, created empty; unlike the other responses, it does not
 * extend BaseRes.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class InnNotificationsRes{
    public ArrayList<innNotificationInfo> innNotificationsList = new ArrayList<>();

}
