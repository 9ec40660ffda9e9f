/*
 * One string per menu area, such as crm, report and forum, each held as text.
 */
package com.welvador.servicemodel;

public class MenuAuth {

public String otalink;
public String consumevisit;
public String crm;
public String logvisit;
public String report;
public String wkz;
public String notice;
public String forum;
public String other;
public String roomstatusvisit;
}
