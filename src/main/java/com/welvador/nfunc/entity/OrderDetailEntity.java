/*
 * Maps the whole order detail reply into one tree: the room order that was asked for, the parent
 * order with its sub-orders, goods orders and attributes, the guests, the finance totals and
 * lists, the reminders and the hour orders. The top class and every nested class implement
 * Serializable, so the tree can go through Java serialization as one unit. Any new nested type
 * stored in a field must also implement Serializable, or writing the tree throws
 * NotSerializableException. Nothing is set after parsing: each getter returns what Gson filled in,
 * null for absent objects, lists and text, and 0 for absent numbers.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * v1/v2 order/get_order_detail: {order: {...}, order_list: {order: {...}, sub_orders: [...],
 * goods_order_list: [...], order_attribute: {...}}, guest_list: {member_id, level_id, name, phone,
 * list: [...]}, finance_list: {total_payed, total_deposit, total_consume, total_goods_order,
 * room_fee_list: [...], deposit_list: [...], consume_list: [...]}, remind_list: [...],
 * hour_order_list: [...]}.
 */
public class OrderDetailEntity implements Serializable {
    /**
     * Comes from the top-level order key. It is separate from orderList, whose own order field
     * holds the parent order as a ParentOrderEntity.
     */
    private OrderEntity order;
    /**
     * Wraps the parent order, its sub_orders rows, goods orders and attributes. The sub-order rows
     * repeat some OrderEntity keys, such as son_order_id and room_id.
     */
    @SerializedName("order_list")
    private OrderListEntity orderList;
    /**
     * This is a JSON object, not an array: member-level fields sit on it and the individual guests
     * are rows in its list field.
     */
    @SerializedName("guest_list")
    private GuestListEntity guestList;
    /**
     * Also an object, holding the totals plus the room fee, deposit and consume lists.
     */
    @SerializedName("finance_list")
    private FinanceListEntity financeList;
    /**
     * Gson fills List fields with ArrayLists, which keeps the tree serializable; the field is null
     * when its key is absent.
     */
    @SerializedName("remind_list")
    private List<RemindListEntity> remindList;
    @SerializedName("hour_order_list")
    private List<HourOrderEntity> hourOrderList;

    /**
     * Returns the stored reference itself, so check for null before reading any nested field.
     */
    public OrderEntity getOrder() {
        return order;
    }

    public OrderListEntity getOrderList() {
        return orderList;
    }

    public GuestListEntity getGuestList() {
        return guestList;
    }

    public FinanceListEntity getFinanceList() {
        return financeList;
    }

    public List<RemindListEntity> getRemindList() {
        return remindList;
    }

    public List<HourOrderEntity> getHourOrderList() {
        return hourOrderList;
    }

    /**
     * The order of one room (the son order) that the detail was asked for.
     */
    public static class OrderEntity implements Serializable {
        /**
         * Both ids are ints, so a missing key reads as 0, not null; test for 0 before treating
         * either one as a real id.
         */
        @SerializedName("son_order_id")
        private int sonOrderId;
        @SerializedName("parent_order_id")
        private int parentOrderId;
        /**
         * Kept as an int under the reply's own key name.
         */
        private int innid;
        /**
         * The status is free text, so compare it as a string. SubOrdersEntity notes "checkout" for
         * the same key.
         */
        @SerializedName("order_status")
        private String orderStatus;
        @SerializedName("channel_code")
        private String channelCode;
        @SerializedName("channel_name")
        private String channelName;
        @SerializedName("guest_name")
        private String guestName;
        private String phone;
        @SerializedName("city_name")
        private String cityName;
        @SerializedName("room_id")
        private int roomId;
        @SerializedName("room_name")
        private String roomName;
        @SerializedName("room_type_id")
        private int roomTypeId;
        @SerializedName("room_type_name")
        private String roomTypeName;
        /**
         * These two dates carry no format here, unlike check_in_time and check_out_time below, so
         * parse them only in the form the server sends.
         */
        @SerializedName("checkin_date")
        private String checkinDate;
        @SerializedName("checkout_date")
        private String checkoutDate;
        /** yyyy-MM-dd HH:mm:ss */
        @SerializedName("check_in_time")
        private String checkInTime;
        /** yyyy-MM-dd HH:mm:ss */
        @SerializedName("check_out_time")
        private String checkOutTime;
        /**
         * An int count that reads 0 when absent.
         */
        private int nights;
        @SerializedName("check_in_hour")
        private int checkInHour;
        /**
         * A double here, while ParentOrderEntity and GoodsOrderList hold their total_price as
         * text, so convert before moving a value between them.
         */
        @SerializedName("total_price")
        private double totalPrice;
        /** 6 pre-authorised. */
        @SerializedName("pay_status")
        private int payStatus;
        private String remark;
        /** 1 when the whole inn is booked. */
        @SerializedName("book_all_room")
        private int bookAllRoom;
        /**
         * An int flag. The hour-room values follow: delay_hour is an int, but delay_price and
         * hour_room_fee are text.
         */
        @SerializedName("has_hour_room")
        private int hasHourRoom;
        @SerializedName("delay_hour")
        private int delayHour;
        @SerializedName("delay_price")
        private String delayPrice;
        /**
         * The id is a plain int copied from the reply, while hourSetting is the nested object,
         * null when hour_setting is absent. Reading getHourSetting().getHour() therefore needs a
         * null check first.
         */
        @SerializedName("hour_setting_id")
        private int hourSettingId;
        @SerializedName("hour_setting")
        private HourSettingEntity hourSetting;
        /**
         * Text, so any arithmetic on the fee needs parsing; for example "30.00" becomes 30.0.
         */
        @SerializedName("hour_room_fee")
        private String hourRoomFee;

        public int getSonOrderId() {
            return sonOrderId;
        }

        public int getParentOrderId() {
            return parentOrderId;
        }

        public int getInnid() {
            return innid;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getPhone() {
            return phone;
        }

        public String getCityName() {
            return cityName;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public String getCheckinDate() {
            return checkinDate;
        }

        public String getCheckoutDate() {
            return checkoutDate;
        }

        public String getCheckInTime() {
            return checkInTime;
        }

        public String getCheckOutTime() {
            return checkOutTime;
        }

        public int getNights() {
            return nights;
        }

        public int getCheckInHour() {
            return checkInHour;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getRemark() {
            return remark;
        }

        public int getBookAllRoom() {
            return bookAllRoom;
        }

        public int getHasHourRoom() {
            return hasHourRoom;
        }

        public int getDelayHour() {
            return delayHour;
        }

        public String getDelayPrice() {
            return delayPrice;
        }

        public int getHourSettingId() {
            return hourSettingId;
        }

        public HourSettingEntity getHourSetting() {
            return hourSetting;
        }

        public String getHourRoomFee() {
            return hourRoomFee;
        }
    }

    /**
     * Uses the same hour, delay_unit and delay_price keys as HourRoomStatusEntity's HourSetBean,
     * but it is read-only and has no id or fee_price.
     */
    public static class HourSettingEntity implements Serializable {
        private int hour;
        @SerializedName("delay_unit")
        private int delayUnit;
        @SerializedName("delay_price")
        private String delayPrice;

        public int getHour() {
            return hour;
        }

        public int getDelayUnit() {
            return delayUnit;
        }

        public String getDelayPrice() {
            return delayPrice;
        }
    }

    /**
     * The whole (parent) order.
     */
    public static class OrderListEntity implements Serializable {
        /**
         * The parent order's own fields are read from the nested order key, not from this object.
         */
        private ParentOrderEntity order;
        @SerializedName("sub_orders")
        private List<SubOrdersEntity> subOrders;
        @SerializedName("goods_order_list")
        private List<GoodsOrderList> goodsOrderList;
        @SerializedName("order_attribute")
        private OrderAttributeEntity orderAttribute;

        public ParentOrderEntity getOrder() {
            return order;
        }

        /**
         * Returns the list Gson built, not a copy, so changes made through it alter this entity.
         */
        public List<SubOrdersEntity> getSubOrders() {
            return subOrders;
        }

        public List<GoodsOrderList> getGoodsOrderList() {
            return goodsOrderList;
        }

        public OrderAttributeEntity getOrderAttribute() {
            return orderAttribute;
        }

        /**
         * All four fields are text, including total_price, which OrderEntity holds as a double.
         */
        public static class ParentOrderEntity implements Serializable {
            @SerializedName("channel_order_id")
            private String channelOrderId;
            /**
             * Creation time as the server sends it; no format is parsed here.
             */
            @SerializedName("create_on")
            private String createOn;
            private String style;
            @SerializedName("total_price")
            private String totalPrice;

            public String getChannelOrderId() {
                return channelOrderId;
            }

            public String getCreateOn() {
                return createOn;
            }

            public String getStyle() {
                return style;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }

        /**
         * A single sub-order row. Its checkout field is checkout_on, not checkout_date as in
         * OrderEntity. Its price appears twice: total_price as a double and real_total_price as
         * text.
         */
        public static class SubOrdersEntity implements Serializable {
            @SerializedName("son_order_id")
            private int sonOrderId;
            @SerializedName("room_id")
            private int roomId;
            @SerializedName("room_name")
            private String roomName;
            @SerializedName("room_type_id")
            private int roomTypeId;
            @SerializedName("checkin_date")
            private String checkinDate;
            @SerializedName("checkout_on")
            private String checkoutOn;
            /** "checkout" once the room has left. */
            @SerializedName("order_status")
            private String orderStatus;
            /** "1" when the room may check out now. */
            @SerializedName("can_check_out")
            private String canCheckOut;
            /**
             * nights and real_nights are separate ints that both read 0 when absent; nothing here
             * derives one from the other.
             */
            private int nights;
            @SerializedName("real_nights")
            private int realNights;
            @SerializedName("total_price")
            private double totalPrice;
            @SerializedName("real_total_price")
            private String realTotalPrice;
            /**
             * An int that reads 0 when absent.
             */
            @SerializedName("room_num")
            private int roomNum;

            public int getSonOrderId() {
                return sonOrderId;
            }

            public int getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public int getRoomTypeId() {
                return roomTypeId;
            }

            public String getCheckinDate() {
                return checkinDate;
            }

            public String getCheckoutOn() {
                return checkoutOn;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getCanCheckOut() {
                return canCheckOut;
            }

            public int getNights() {
                return nights;
            }

            public int getRealNights() {
                return realNights;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public String getRealTotalPrice() {
                return realTotalPrice;
            }

            public int getRoomNum() {
                return roomNum;
            }
        }

        /**
         * A goods order row whose fields are all text, including order_id and total_price, so sums
         * need parsing first; for example "12.50" becomes 12.5.
         */
        public static class GoodsOrderList implements Serializable {
            @SerializedName("order_id")
            private String orderId;
            @SerializedName("create_on")
            private String createOn;
            @SerializedName("total_price")
            private String totalPrice;
            @SerializedName("room_name")
            private String roomName;
            /** "cancel" when cancelled. */
            @SerializedName("order_status")
            private String orderStatus;

            public String getOrderId() {
                return orderId;
            }

            public String getCreateOn() {
                return createOn;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getOrderStatus() {
                return orderStatus;
            }
        }

        public static class OrderAttributeEntity implements Serializable {
            /** 1 when the cashier may be used for this order. */
            @SerializedName("show_cashier")
            private int showCashier;
            /**
             * staff_id is an int and staff_name is text; a missing id reads 0 and a missing name
             * reads null.
             */
            @SerializedName("staff_id")
            private int staffId;
            @SerializedName("staff_name")
            private String staffName;

            public int getShowCashier() {
                return showCashier;
            }

            public int getStaffId() {
                return staffId;
            }

            public String getStaffName() {
                return staffName;
            }
        }
    }

    /**
     * Member-level fields live here, while each guest is a row in list. memberId and levelId read
     * 0 when absent.
     */
    public static class GuestListEntity implements Serializable {
        @SerializedName("member_id")
        private int memberId;
        @SerializedName("level_id")
        private int levelId;
        private String name;
        private String phone;
        /**
         * Null when the reply has no list key, so check it before iterating.
         */
        private List<ListEntity> list;

        public int getMemberId() {
            return memberId;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One guest row. id_type is an int code, as in GuestDetailEntity, while sex, nation and
         * address stay text.
         */
        public static class ListEntity implements Serializable {
            private int id;
            @SerializedName("guest_name")
            private String guestName;
            private String phone;
            private String sex;
            private String nation;
            @SerializedName("id_type")
            private int idType;
            @SerializedName("id_num")
            private String idNum;
            private String address;
            /**
             * An int flag that reads 0 when absent, so 0 cannot tell a sent value from a missing
             * key.
             */
            @SerializedName("is_main")
            private int isMain;

            public int getId() {
                return id;
            }

            public String getGuestName() {
                return guestName;
            }

            public String getPhone() {
                return phone;
            }

            public String getSex() {
                return sex;
            }

            public String getNation() {
                return nation;
            }

            public int getIdType() {
                return idType;
            }

            public String getIdNum() {
                return idNum;
            }

            public String getAddress() {
                return address;
            }

            public int getIsMain() {
                return isMain;
            }
        }
    }

    /**
     * Three of the totals are doubles, but total_goods_order is text; a missing double reads 0.0
     * and a missing text value reads null.
     */
    public static class FinanceListEntity implements Serializable {
        @SerializedName("total_payed")
        private double totalPayed;
        @SerializedName("total_deposit")
        private double totalDeposit;
        @SerializedName("total_consume")
        private double totalConsume;
        @SerializedName("total_goods_order")
        private String totalGoodsOrder;
        /**
         * Each of the three lists is null, not empty, when its key is absent.
         */
        @SerializedName("room_fee_list")
        private List<RoomFeeListEntity> roomFeeList;
        @SerializedName("deposit_list")
        private List<DepositListEntity> depositList;
        @SerializedName("consume_list")
        private List<ComsumeListEntity> consumeList;

        public double getTotalPayed() {
            return totalPayed;
        }

        public double getTotalDeposit() {
            return totalDeposit;
        }

        public double getTotalConsume() {
            return totalConsume;
        }

        public String getTotalGoodsOrder() {
            return totalGoodsOrder;
        }

        public List<RoomFeeListEntity> getRoomFeeList() {
            return roomFeeList;
        }

        public List<DepositListEntity> getDepositList() {
            return depositList;
        }

        public List<ComsumeListEntity> getConsumeList() {
            return consumeList;
        }

        /**
         * Of the three finance row types, only this one carries payment_type, an int, alongside
         * the text pay type code, name and scene name.
         */
        public static class RoomFeeListEntity implements Serializable {
            private String id;
            /**
             * amount and id are text, so totals must be parsed before summing; the server's own
             * sums are in the double totals above.
             */
            private String amount;
            /** "1" paid. */
            @SerializedName("pay_status")
            private String payStatus;
            @SerializedName("payment_type")
            private int paymentType;
            /**
             * Text code, the same key that CheckInEntity's finance info carries.
             */
            @SerializedName("pay_type_code")
            private String payTypeCode;
            @SerializedName("pay_type_name")
            private String payTypeName;
            @SerializedName("pay_scene_name")
            private String paySceneName;

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public int getPaymentType() {
                return paymentType;
            }

            public String getPayTypeCode() {
                return payTypeCode;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public String getPaySceneName() {
                return paySceneName;
            }
        }

        /**
         * Has the same keys as RoomFeeListEntity except payment_type, all held as text.
         */
        public static class DepositListEntity implements Serializable {
            private String id;
            private String amount;
            /** "1" paid. */
            @SerializedName("pay_status")
            private String payStatus;
            @SerializedName("pay_type_code")
            private String payTypeCode;
            @SerializedName("pay_type_name")
            private String payTypeName;
            @SerializedName("pay_scene_name")
            private String paySceneName;

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getPayTypeCode() {
                return payTypeCode;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public String getPaySceneName() {
                return paySceneName;
            }
        }

        /**
         * Consume rows have no pay status. They carry a main and a sub consume code with their
         * names, an item id and a creation time, all as text.
         */
        public static class ComsumeListEntity implements Serializable {
            private String id;
            private String amount;
            @SerializedName("consume_code")
            private String consumeCode;
            @SerializedName("consume_name")
            private String consumeName;
            @SerializedName("sub_consume_code")
            private String subConsumeCode;
            @SerializedName("sub_consume_name")
            private String subConsumeName;
            /**
             * Text, even though it holds an id, so compare it as a string.
             */
            @SerializedName("consume_item_id")
            private String consumeItemId;
            @SerializedName("create_on")
            private String createOn;

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getConsumeCode() {
                return consumeCode;
            }

            public String getConsumeName() {
                return consumeName;
            }

            public String getSubConsumeCode() {
                return subConsumeCode;
            }

            public String getSubConsumeName() {
                return subConsumeName;
            }

            public String getConsumeItemId() {
                return consumeItemId;
            }

            public String getCreateOn() {
                return createOn;
            }
        }
    }

    /**
     * All three fields are text; remind_time is not parsed or given a format here.
     */
    public static class RemindListEntity implements Serializable {
        /** need_car, need_car_to, ... */
        @SerializedName("remind_type")
        private String remindType;
        @SerializedName("remind_time")
        private String remindTime;
        @SerializedName("remind_remark")
        private String remindRemark;

        public String getRemindType() {
            return remindType;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public String getRemindRemark() {
            return remindRemark;
        }
    }

    /**
     * Hour order rows repeat OrderEntity's id, status, guest, channel name and time keys, and add
     * channel and font colours.
     */
    public static class HourOrderEntity implements Serializable {
        @SerializedName("son_order_id")
        private int sonOrderId;
        @SerializedName("parent_order_id")
        private int parentOrderId;
        private int innid;
        @SerializedName("order_status")
        private String orderStatus;
        @SerializedName("guest_name")
        private String guestName;
        @SerializedName("channel_name")
        private String channelName;
        /**
         * Both colours stay as the server's text; nothing here parses them into colour values.
         */
        @SerializedName("channel_color")
        private String channelColor;
        @SerializedName("font_color")
        private String fontColor;
        /**
         * Text with no format noted here, unlike the commented time fields in OrderEntity.
         */
        @SerializedName("check_in_time")
        private String checkInTime;
        @SerializedName("check_out_time")
        private String checkOutTime;

        public int getSonOrderId() {
            return sonOrderId;
        }

        public int getParentOrderId() {
            return parentOrderId;
        }

        public int getInnid() {
            return innid;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelColor() {
            return channelColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getCheckInTime() {
            return checkInTime;
        }

        public String getCheckOutTime() {
            return checkOutTime;
        }
    }
}
