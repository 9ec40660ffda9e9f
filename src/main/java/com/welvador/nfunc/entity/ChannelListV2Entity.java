/*
 * Gson model for the V2 channel response, which splits channels into three lists under
 * default_channel_list, self_channel_list and delete_channel_list. All three lists share one entry
 * type whose fields mirror the V1 entry. Because that entry is a separate class, a V1 entry and a
 * V2 entry cannot be assigned to each other.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 渠道列表V2
 */
public class ChannelListV2Entity {

    /**
     * Each of the three lists is null rather than empty when its key is missing from the response.
     */
    @SerializedName("default_channel_list")
    private List<ChannelListV2> defaultChannelList;
    @SerializedName("self_channel_list")
    private List<ChannelListV2> selfChannelList;
    @SerializedName("delete_channel_list")
    private List<ChannelListV2> deleteChannelList;

    /**
     * The getters return the stored list itself, so any change a caller makes to that list shows
     * up in this object.
     */
    public List<ChannelListV2> getDefaultChannelList() {
        return defaultChannelList;
    }

    public void setDefaultChannelList(List<ChannelListV2> defaultChannelList) {
        this.defaultChannelList = defaultChannelList;
    }

    public List<ChannelListV2> getSelfChannelList() {
        return selfChannelList;
    }

    public void setSelfChannelList(List<ChannelListV2> selfChannelList) {
        this.selfChannelList = selfChannelList;
    }

    public List<ChannelListV2> getDeleteChannelList() {
        return deleteChannelList;
    }

    public void setDeleteChannelList(List<ChannelListV2> deleteChannelList) {
        this.deleteChannelList = deleteChannelList;
    }

    /**
     * The id and style fields carry no SerializedName, so under Gson's default naming they use
     * their own names as keys.
     */
    public static class ChannelListV2 {
        private int id;
        @SerializedName("channel_code")
        private String channelCode;
        @SerializedName("channel_name")
        private String channelName;
        private String style;
        /**
         * The three flags are ints, and an absent key leaves 0, so a 0 here cannot tell a missing
         * key from a 0 that was sent.
         */
        @SerializedName("can_delete")
        private int canDelete;
        @SerializedName("has_logo")
        private int hasLogo;
        @SerializedName("is_default")
        private int isDefault;
        /**
         * app_icon is kept as a raw String, so empty or null values pass through untouched.
         */
        @SerializedName("app_icon")
        private String appIcon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public int getCanDelete() {
            return canDelete;
        }

        public void setCanDelete(int canDelete) {
            this.canDelete = canDelete;
        }

        public int getHasLogo() {
            return hasLogo;
        }

        public void setHasLogo(int hasLogo) {
            this.hasLogo = hasLogo;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }
    }
}
