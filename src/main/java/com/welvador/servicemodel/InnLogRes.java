/*
 * Response extending BaseRes with a maxpage count, a creatorsearch int, and log and operator lists
 * created empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class InnLogRes extends  BaseRes{
    public int maxpage ;
    public int creatorsearch ;
    public ArrayList<InnLogInfo> logs = new ArrayList<>();
    public ArrayList<Operator> operators = new ArrayList<>();


}
