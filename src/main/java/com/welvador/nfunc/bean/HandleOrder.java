package com.welvador.nfunc.bean;

/**
 * Reply of Order/handleOrder (older API); no caller reads a member of it.
 */
public class HandleOrder {
}
