/*
 * Gson model for a channel list response: a list of channel entries plus one check-colour object,
 * each bound to its snake_case JSON key through SerializedName. The nested types are plain data
 * holders read through getters, and nothing here validates or transforms the values.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 渠道列表
 */
public class ChannelListEntity {

    /**
     * Stays null, not empty, when the response has no channel_list key, so check it before
     * iterating.
     */
    @SerializedName("channel_list")
    private List<ChannelList> channelList;
    /**
     * A single object rather than a list, and null when check_color is absent.
     */
    @SerializedName("check_color")
    private CheckColor checkColor;

    public List<ChannelList> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelList> channelList) {
        this.channelList = channelList;
    }

    public CheckColor getCheckColor() {
        return checkColor;
    }

    public void setCheckColor(CheckColor checkColor) {
        this.checkColor = checkColor;
    }

    /**
     * One channel entry. The id and style fields have no SerializedName, so under Gson's default
     * naming they bind to keys of the same name.
     */
    public static class ChannelList{
        private int id;
        @SerializedName("channel_code")
        private String channelCode;
        @SerializedName("channel_name")
        private String channelName;
        private String style;
        /**
         * can_delete, has_logo and is_default arrive as ints rather than booleans, and an absent
         * key reads as 0.
         */
        @SerializedName("can_delete")
        private int canDelete;
        @SerializedName("has_logo")
        private int hasLogo;
        @SerializedName("is_default")
        private int isDefault;
        /**
         * Kept as the raw String from the response, and nothing here checks its form.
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

    /**
     * Both colours are plain ints with no conversion here, so their encoding is whatever the
     * response sends, and a missing key gives 0.
     */
    public static class CheckColor {
        @SerializedName("checkout_color")
        private int checkoutColor;
        @SerializedName("checkin_color")
        private int checkinColor;

        public int getCheckoutColor() {
            return checkoutColor;
        }

        public void setCheckoutColor(int checkoutColor) {
            this.checkoutColor = checkoutColor;
        }

        public int getCheckinColor() {
            return checkinColor;
        }

        public void setCheckinColor(int checkinColor) {
            this.checkinColor = checkinColor;
        }
    }
}
