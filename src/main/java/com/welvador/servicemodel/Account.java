/*
 * Serializable record of public string fields plus three lists of AccountMoney, DepositInfo and
 * ConsumeInfo entries, each list created empty so callers can add to it without a null check.
 */
package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;

public class Account implements Serializable {
  public String id;
  public String createby;
  public String createon;
  public String deposit;
  public String status;
  public ArrayList<AccountMoney> accountMoneys = new ArrayList<>();
  public ArrayList<DepositInfo> depositInfos = new ArrayList<>();
  public ArrayList<ConsumeInfo> consumeInfos = new ArrayList<>();
  public String payedtotal;
  public String consumetotal;
  public String appendtotal;
  public String orderuniqid;
  public String innid ;
  public String updateby;
  public String updateon;

}
