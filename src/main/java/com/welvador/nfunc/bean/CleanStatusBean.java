package com.welvador.nfunc.bean;

/**
 * Reply of Room/changeroomcleanstatus (older API); no caller reads a member of it.
 */
public class CleanStatusBean {
}
