package com.welvador.nfunc.bean;

import com.welvador.servicemodel.AdvRes;

/**
 * Reply of User/getstartpageadv (older API): the advertisement list reply, AdvRes.
 */
public class StartPageAdv extends AdvRes {
}
