/*
 * Response extending BaseRes with a list of ContactOrderInfo, created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class ContactOrderRes extends BaseRes {
    public ArrayList<ContactOrderInfo> contactOrderInfos = new ArrayList<>();
}
