/*
 * Pairs a V2 channel list with the same pay settings type that the V1 holder uses. It is not
 * interchangeable with ChannelAndPaySettingEntity because the channel list types differ.
 */
package com.welvador.nfunc.entity;

public class ChannelAndPaySettingV2Entity {
    private ChannelListV2Entity channelListEntity;
    private PaySettingEntity paySettingEntity;

    /**
     * Arguments are stored as given, with no null check, and the getters return them unchanged.
     */
    public ChannelAndPaySettingV2Entity(ChannelListV2Entity channelListEntity, PaySettingEntity paySettingEntity) {
        this.channelListEntity = channelListEntity;
        this.paySettingEntity = paySettingEntity;
    }

    public ChannelListV2Entity getChannelListEntity() {
        return channelListEntity;
    }

    public void setChannelListEntity(ChannelListV2Entity channelListEntity) {
        this.channelListEntity = channelListEntity;
    }

    public PaySettingEntity getPaySettingEntity() {
        return paySettingEntity;
    }

    public void setPaySettingEntity(PaySettingEntity paySettingEntity) {
        this.paySettingEntity = paySettingEntity;
    }
}
