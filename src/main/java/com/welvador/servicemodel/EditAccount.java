/*
 * Four strings, from, id, paytypecode and amount, all held as text.
 */
package com.welvador.servicemodel;

public class EditAccount {
    public String from;
    public String id;
    public String paytypecode;
    public String amount;

}
