/*
 * Response holding guest history entries, starting as an empty list.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//客人历史信息

public class PhoneTipRes extends BaseRes {
	public ArrayList<PhoneTipInfo> phoneTipList=new ArrayList<>();
}
