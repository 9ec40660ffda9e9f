/*
 * Maps one member's details from the reply into read-only fields. Text fields come back null when
 * their key is missing, while idType and levelId are ints and fall back to 0.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

/**
 * guest/get_member_info: {guest_name, phone, id_num, id_type, weixin, remark, level_id, birthday,
 * sex}.
 */
public class GuestDetailEntity {
    @SerializedName("guest_name")
    private String guestName;
    private String phone;
    @SerializedName("id_num")
    private String idNum;
    /**
     * This is a numeric code, so 0 can mean either a sent zero or a missing key; the same holds
     * for level_id below.
     */
    @SerializedName("id_type")
    private int idType;
    private String weixin;
    private String remark;
    @SerializedName("level_id")
    private int levelId;
    private String birthday;
    private String sex;

    public String getGuestName() {
        return guestName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdNum() {
        return idNum;
    }

    public int getIdType() {
        return idType;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getRemark() {
        return remark;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }
}
