/*
 * Pairs a channel list with pay settings so both travel as one value. The constructor takes both,
 * and the setters can replace either one later.
 */
package com.welvador.nfunc.entity;

public class ChannelAndPaySettingEntity {
    private ChannelListEntity channelListEntity;
    private PaySettingEntity paySettingEntity;

    /**
     * Neither argument is checked, so a null passes straight through to the getters.
     */
    public ChannelAndPaySettingEntity(ChannelListEntity channelListEntity, PaySettingEntity paySettingEntity) {
        this.channelListEntity = channelListEntity;
        this.paySettingEntity = paySettingEntity;
    }

    public ChannelListEntity getChannelListEntity() {
        return channelListEntity;
    }

    public void setChannelListEntity(ChannelListEntity channelListEntity) {
        this.channelListEntity = channelListEntity;
    }

    public PaySettingEntity getPaySettingEntity() {
        return paySettingEntity;
    }

    public void setPaySettingEntity(PaySettingEntity paySettingEntity) {
        this.paySettingEntity = paySettingEntity;
    }
}
