package com.welvador.nfunc.bean;

/**
 * Reply of Order/getorderlog (older API); no caller reads a member of it.
 */
public class OrderLog {
}
