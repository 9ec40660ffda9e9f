/*
 * Models a room-status response as nested plain objects. The top level holds status, msg,
 * roomfoldstatus and a list of rooms. Each room carries its own attributes plus a list of
 * order-like roomstatus entries and a list of roomlocks entries. Nothing here computes or
 * validates: each getter returns the stored value or list reference, and each setter overwrites
 * it. Almost every value, including ids, prices, counts and status codes, is a String, so callers
 * parse and compare text themselves; RoomlistBean.index is the one int.
 */
package com.welvador.nfunc.bean;

import java.util.List;

public class RoomStatus {
    private String roomfoldstatus;
    /**
     * status and msg are plain text with no constants or checks here, so any test of the outcome
     * happens in callers.
     */
    private String status;
    private String msg;
    /**
     * There is no initializer, so this stays null until set; code iterating getRoomlist() must
     * check for null first.
     */
    private List<RoomlistBean> roomlist;

    public String getRoomfoldstatus() {
        return roomfoldstatus;
    }

    public void setRoomfoldstatus(String roomfoldstatus) {
        this.roomfoldstatus = roomfoldstatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so adding or removing rooms through it changes this object.
     */
    public List<RoomlistBean> getRoomlist() {
        return roomlist;
    }

    public void setRoomlist(List<RoomlistBean> roomlist) {
        this.roomlist = roomlist;
    }

    /**
     * Holds one room with its own attributes plus two child lists. As a static nested class it can
     * be created without any RoomStatus instance, so a RoomlistBean can be built and used on its
     * own.
     */
    public static class RoomlistBean {
        /**
         * id : 1
         * innid : 1
         * roomtypeid : 1
         * roomtypename : 大床房
         * roomname : 1314
         * feature : 有窗。免费WiFi
         * roomnum :
         * price : 249
         * weekendprice :
         * weekenddays :
         * createon : 2018-10-16 16:51:54
         * createby :
         * updateon :
         * updateby :
         * status : 0
         * oldid :
         * lockstatus : 0
         * cleanstatus : 0
         * cutroomtypename : 大床房
         * index : 0
         * roomstatus : [{"id":9,"innid":101,"orderid":"201810302042212947548327","gid":2,"type":"1","roomid":"1","nights":"7","totalprice":"1743","indate":"2018-10-30","enddate":null,"roomtypeid":"1","roomname":"1314","roomtypename":"大床房","guestname":null,"phone":"","idnum":"","arrivedate":"2018-10-30","arrivetime":"","channelcode":"00000","remark":"","deposit":0,"paystatus":0,"realdeposit":0,"appendmoney":0,"updateon":"","createon":"2018-10-30 20:42:21","orderuniqid":"dLTAKZ","needcar":"0","needcar2":"","cityname":"","checkindate":"2018-10-30","channelname":"前台","setid":0,"style":0}]
         * roomlocks : []
         */

        private String id;
        /**
         * Identifiers here are Strings even where the sample shows digits, so compare them with
         * equals rather than ==.
         */
        private String innid;
        /**
         * roomtypeid links the room to its type by text. roomtypename and cutroomtypename carry
         * names alongside it, and nothing here keeps the three in step.
         */
        private String roomtypeid;
        private String roomtypename;
        private String roomname;
        private String feature;
        private String roomnum;
        /**
         * Prices are text: the sample's price parses to 249 while weekendprice is empty, so any
         * parse must handle an empty string before doing arithmetic.
         */
        private String price;
        private String weekendprice;
        /**
         * weekenddays is stored exactly as received; this class defines no format for it.
         */
        private String weekenddays;
        /**
         * Timestamps stay as text and are never parsed here. updateon and createby are empty in
         * the sample, so blank values are normal.
         */
        private String createon;
        private String createby;
        private String updateon;
        private String updateby;
        /**
         * status, lockstatus and cleanstatus hold codes as text, 0 in the sample. No constants for
         * these codes are defined here.
         */
        private String status;
        private String oldid;
        private String lockstatus;
        private String cleanstatus;
        private String cutroomtypename;
        /**
         * This is the only int field in the class. It reads 0 when never set, so 0 cannot tell an
         * unset index from a real first position.
         */
        private int index;
        /**
         * Holds order-like entries for this room. In the sample, the single entry repeats the
         * room's id 1 as roomid and its name 1314 as roomname, so entries can be matched to rooms
         * by either value. The list stays null if never set.
         */
        private List<RoomstatusBean> roomstatus;
        /**
         * The sample shows an empty array, so a room's list may be non-empty, empty or, if never
         * set, null; check for both null and empty.
         */
        private List<RoomLocksBean> roomlocks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInnid() {
            return innid;
        }

        public void setInnid(String innid) {
            this.innid = innid;
        }

        public String getRoomtypeid() {
            return roomtypeid;
        }

        public void setRoomtypeid(String roomtypeid) {
            this.roomtypeid = roomtypeid;
        }

        public String getRoomtypename() {
            return roomtypename;
        }

        public void setRoomtypename(String roomtypename) {
            this.roomtypename = roomtypename;
        }

        public String getRoomname() {
            return roomname;
        }

        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getRoomnum() {
            return roomnum;
        }

        public void setRoomnum(String roomnum) {
            this.roomnum = roomnum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getWeekendprice() {
            return weekendprice;
        }

        public void setWeekendprice(String weekendprice) {
            this.weekendprice = weekendprice;
        }

        public String getWeekenddays() {
            return weekenddays;
        }

        public void setWeekenddays(String weekenddays) {
            this.weekenddays = weekenddays;
        }

        public String getCreateon() {
            return createon;
        }

        public void setCreateon(String createon) {
            this.createon = createon;
        }

        public String getCreateby() {
            return createby;
        }

        public void setCreateby(String createby) {
            this.createby = createby;
        }

        public String getUpdateon() {
            return updateon;
        }

        public void setUpdateon(String updateon) {
            this.updateon = updateon;
        }

        public String getUpdateby() {
            return updateby;
        }

        public void setUpdateby(String updateby) {
            this.updateby = updateby;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOldid() {
            return oldid;
        }

        public void setOldid(String oldid) {
            this.oldid = oldid;
        }

        public String getLockstatus() {
            return lockstatus;
        }

        public void setLockstatus(String lockstatus) {
            this.lockstatus = lockstatus;
        }

        public String getCleanstatus() {
            return cleanstatus;
        }

        public void setCleanstatus(String cleanstatus) {
            this.cleanstatus = cleanstatus;
        }

        public String getCutroomtypename() {
            return cutroomtypename;
        }

        public void setCutroomtypename(String cutroomtypename) {
            this.cutroomtypename = cutroomtypename;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this room.
         */
        public List<RoomstatusBean> getRoomstatus() {
            return roomstatus;
        }

        public void setRoomstatus(List<RoomstatusBean> roomstatus) {
            this.roomstatus = roomstatus;
        }

        /**
         * Like getRoomstatus, this hands out the live list, which may be null.
         */
        public List<RoomLocksBean> getRoomlocks() {
            return roomlocks;
        }

        public void setRoomlocks(List<RoomLocksBean> roomlocks) {
            this.roomlocks = roomlocks;
        }

        /**
         * Holds one order-like entry on a room: order ids, guest contact, stay dates, channel and
         * money fields, all as text. The sample shows guestname and enddate as null, so those
         * getters can return null even when the entry exists.
         */
        public static class RoomstatusBean {
            /**
             * id : 9
             * innid : 101
             * orderid : 201810302042212947548327
             * gid : 2
             * type : 1
             * roomid : 1
             * nights : 7
             * totalprice : 1743
             * indate : 2018-10-30
             * enddate : null
             * roomtypeid : 1
             * roomname : 1314
             * roomtypename : 大床房
             * guestname : null
             * phone :
             * idnum :
             * arrivedate : 2018-10-30
             * arrivetime :
             * channelcode : 00000
             * remark :
             * deposit : 0.00
             * paystatus : 0
             * realdeposit : 0.00
             * appendmoney : 0.00
             * updateon :
             * createon : 2018-10-30 20:42:21
             * orderuniqid : dLTAKZ
             * needcar : 0
             * needcar2 :
             * cityname :
             * checkindate : 2018-10-30
             * channelname : 前台
             * setid : 0
             * style : 0
             */

            private String id;
            private String innid;
            /**
             * orderid is kept as text. The sample value has 24 digits, beyond the 19-digit range
             * of long, so Long.parseLong would throw NumberFormatException on it.
             */
            private String orderid;
            /**
             * gid and type are codes stored as text; this class gives them no meaning and checks
             * no range.
             */
            private String gid;
            private String type;
            private String roomid;
            /**
             * In the sample, totalprice 1743 equals the room price 249 times nights 7. Nothing
             * here computes or checks that product; both values arrive as text and must be parsed
             * before they can be compared.
             */
            private String nights;
            private String totalprice;
            /**
             * indate, arrivedate and checkindate are three separate date strings, all the same day
             * in the sample. This class enforces no order or equality among them.
             */
            private String indate;
            private String d;
            /**
             * This is null in the sample, so getEnddate can return null and callers must check
             * before parsing.
             */
            private String enddate;
            private String roomtypeid;
            private String roomname;
            private String roomtypename;
            /**
             * guestname is null in the sample, and phone and idnum are empty, so any of these may
             * be blank or null.
             */
            private String guestname;
            private String phone;
            private String idnum;
            private String arrivedate;
            private String arrivetime;
            private String channelcode;
            private String remark;
            /**
             * Money fields are text with two decimals in this entry's sample, while the room-level
             * sample shows deposit as a bare 0. Parsing must accept both forms; new BigDecimal
             * reads either one exactly.
             */
            private String deposit;
            /**
             * paystatus is a code held as text, 0 in the sample, with no constants defined here.
             */
            private String paystatus;
            private String realdeposit;
            private String appendmoney;
            private String updateon;
            private String createon;
            /**
             * orderuniqid is a short code separate from id and orderid. The three identifiers hold
             * different values, so one cannot stand in for another in a lookup.
             */
            private String orderuniqid;
            private String needcar;
            private String needcar2;
            private String cityname;
            private String checkindate;
            private String channelname;
            /**
             * setid and style are stored as text, 0 in the sample, with no checks.
             */
            private String setid;
            private String style;

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInnid() {
                return innid;
            }

            public void setInnid(String innid) {
                this.innid = innid;
            }



            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public String getArrivedate() {
                return arrivedate;
            }

            public void setArrivedate(String arrivedate) {
                this.arrivedate = arrivedate;
            }

            public String getCheckindate() {
                return checkindate;
            }

            public void setCheckindate(String checkindate) {
                this.checkindate = checkindate;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getNights() {
                return nights;
            }

            public void setNights(String nights) {
                this.nights = nights;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRoomname() {
                return roomname;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
            }

            public String getRoomtypename() {
                return roomtypename;
            }

            public void setRoomtypename(String roomtypename) {
                this.roomtypename = roomtypename;
            }

            public String getRoomtypeid() {
                return roomtypeid;
            }

            public void setRoomtypeid(String roomtypeid) {
                this.roomtypeid = roomtypeid;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getGuestname() {
                return guestname;
            }

            public void setGuestname(String guestname) {
                this.guestname = guestname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIndate() {
                return indate;
            }

            public void setIndate(String indate) {
                this.indate = indate;
            }

            public String getIdnum() {
                return idnum;
            }

            public void setIdnum(String idnum) {
                this.idnum = idnum;
            }

            public String getArrivetime() {
                return arrivetime;
            }

            public void setArrivetime(String arrivetime) {
                this.arrivetime = arrivetime;
            }

            public String getChannelcode() {
                return channelcode;
            }

            public void setChannelcode(String channelcode) {
                this.channelcode = channelcode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getRealdeposit() {
                return realdeposit;
            }

            public void setRealdeposit(String realdeposit) {
                this.realdeposit = realdeposit;
            }

            public String getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(String paystatus) {
                this.paystatus = paystatus;
            }

            public String getUpdateon() {
                return updateon;
            }

            public void setUpdateon(String updateon) {
                this.updateon = updateon;
            }

            public String getCreateon() {
                return createon;
            }

            public void setCreateon(String createon) {
                this.createon = createon;
            }

            public String getOrderuniqid() {
                return orderuniqid;
            }

            public void setOrderuniqid(String orderuniqid) {
                this.orderuniqid = orderuniqid;
            }

            public String getNeedcar() {
                return needcar;
            }

            public void setNeedcar(String needcar) {
                this.needcar = needcar;
            }

            public String getNeedcar2() {
                return needcar2;
            }

            public void setNeedcar2(String needcar2) {
                this.needcar2 = needcar2;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getSetid() {
                return setid;
            }

            public void setSetid(String setid) {
                this.setid = setid;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            /**
             * Returns null whenever enddate was never set or arrived as null.
             */
            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getOrderfrom() {
                return orderfrom;
            }

            public void setOrderfrom(String orderfrom) {
                this.orderfrom = orderfrom;
            }

            public String getChannelname() {
                return channelname;
            }

            public void setChannelname(String channelname) {
                this.channelname = channelname;
            }

            public String getAppendmoney() {
                return appendmoney;
            }

            public void setAppendmoney(String appendmoney) {
                this.appendmoney = appendmoney;
            }
            /**
             * This field is declared after the accessors that use it. Field position in a class
             * body does not affect access, and with no initializer it starts null.
             */
            private String orderfrom;
        }

        /**
         * Holds one lock on a room. startdate, nights and enddate describe a span, while action,
         * remark, uniqueid and createon describe the lock itself. All values are text, and none is
         * checked against the others.
         */
        public static class RoomLocksBean {
            /**
             * All ten fields are private Strings declared together, so each starts null until its
             * setter runs.
             */
            private String id,innid,roomid,startdate,nights,enddate,action,remark,uniqueid,createon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInnid() {
                return innid;
            }

            public void setInnid(String innid) {
                this.innid = innid;
            }

            /**
             * roomid ties the lock to a room by text; compare it with the room's id using equals.
             */
            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getUniqueid() {
                return uniqueid;
            }

            public void setUniqueid(String uniqueid) {
                this.uniqueid = uniqueid;
            }
            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
            public String getCreateon() {
                return createon;
            }

            public void setCreateon(String createon) {
                this.createon = createon;
            }
            /**
             * nights is text and must be parsed before counting days.
             */
            public String getNights() {
                return nights;
            }

            public void setNights(String nights) {
                this.nights = nights;
            }
            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            /**
             * startdate, nights and enddate are never derived from one another here, so a caller
             * that changes one must update the others itself.
             */
            public String getStartdate() {
                return startdate;
            }

            public void setStartdate(String startdate) {
                this.startdate = startdate;
            }
        }
    }
}
