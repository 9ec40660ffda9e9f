/*
 * Revenue view holding income and expense records, their category lists, and totals kept as
 * strings; all four lists start empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

//营收返回Info

public class TurnOverInfoRes extends BaseRes{
    public String intotal;//当前总共收入
    public String outtotal;//当前总共支出
    public String total;//当前总共收入和支出
    public String roomtotal;
    /**
     * Records here and in outcomeList are both TurnOverInfo, told apart only by which list holds
     * them.
     */
    public ArrayList<TurnOverInfo> incomeList = new ArrayList<TurnOverInfo>();//营收收入
    public ArrayList<TurnOverInfo> outcomeList = new ArrayList<TurnOverInfo>(); //营收支出
    public ArrayList<TurnOverSubClass> incomeSubClassList = new ArrayList<TurnOverSubClass>();//收入类型
    public ArrayList<TurnOverSubClass> outcomeSubClassList = new ArrayList<TurnOverSubClass>();//支出类型
}
