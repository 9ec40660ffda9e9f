package com.welvador.nfunc.ui.model;

/**
 * An empty interface: it declares no requests and only gives implementations a type to name.
 */
public interface PhoneTipModel {

}
