package com.welvador.nfunc.bean;

import com.welvador.servicemodel.InnChannelRes;

/**
 * Reply of Order/getorderchannel (older API): the inn's channel list, InnChannelRes.
 */
public class ChannelBean extends InnChannelRes {
}
