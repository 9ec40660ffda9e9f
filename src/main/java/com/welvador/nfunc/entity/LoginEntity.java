/*
 * Maps one JSON document onto a tree of plain Java objects through Gson: a token, a user with a
 * nested role record, a member record, per-inn switch lists, a plugin switch object, CRM lookup
 * tables, colour and employee lists, chat settings and a few loose strings. Gson finds each field
 * by its @SerializedName key, or by the field's own name where there is no annotation, and builds
 * one nested static class instance per JSON object or array element. No method holds logic beyond
 * storing or returning a field, so no call order is needed and nothing is validated. A key missing
 * from the JSON leaves its field at the Java default: null for strings, lists and objects, 0 for
 * ints, false for the boolean.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree. Every reference field here that is not a String is one of this file's nested
 * classes or a list of them. Each stays null when its key is absent, so a reader must check for
 * null before going down a level.
 */
public class LoginEntity {
    /**
     * Gson matches the annotation value exactly and case-sensitively. The field can be renamed
     * freely, but changing menus_auth here stops the value from being read.
     */
    @SerializedName("menus_auth")
    private MenusAuthEntity menusAuth;
    /**
     * inn_list must be a JSON array. Gson reads the List's type argument to build one
     * InnListEntity per element, so changing the element type changes what every element is parsed
     * into.
     */
    @SerializedName("inn_list")
    private List<InnListEntity> innList;
    /**
     * Unlike the neighbouring lists, plugin_list is read as a single JSON object. An array under
     * this key makes Gson throw a JsonSyntaxException while parsing, not leave the field null.
     */
    @SerializedName("plugin_list")
    private PluginListEntity pluginList;
    /**
     * Each array element becomes one code/value pair of strings. Order and duplicates are kept
     * exactly as the JSON gives them.
     */
    @SerializedName("remind_type_list")
    private List<RemindTypeListEntity> remindTypeList;

    /**
     * No annotation here, so with Gson's default naming the JSON key is the field name, token. The
     * same holds for member, user and contact, so renaming any of these four fields also renames
     * the key they are read from.
     */
    private TokenEntity token;
    private MemberEntity member;
    private UserEntity user;
    /**
     * One AuthListEntity per element of auth_list. Each element carries its own innid, and nothing
     * in this class keys or sorts the list by it, so the order is the JSON order.
     */
    @SerializedName("auth_list")
    private List<AuthListEntity> authList;
    /**
     * A plain string read from the key contact. It is null when absent.
     */
    private String contact;

    /**
     * Held as a String, so Gson does no numeric parsing. A JSON number under this key arrives as
     * its text, and any comparison of versions is a string comparison unless the reader converts
     * it.
     */
    @SerializedName("room_status_version")
    private String roomStatusVersion; // 房态数据缓存版本号

    /**
     * The getter sits above the field it returns. Java allows members in any order, and Gson finds
     * the field by reflection, so this placement changes nothing.
     */
    public String getPmsVersion() {
        return pmsVersion;
    }

    /**
     * Stores the argument as given, with no check. Passing null clears the value. The same holds
     * for every setter in this file.
     */
    public void setPmsVersion(String pmsVersion) {
        this.pmsVersion = pmsVersion;
    }

    /**
     * Filled from pms_version. Like roomStatusVersion it stays text, whatever the JSON value looks
     * like.
     */
    @SerializedName("pms_version")
    private String pmsVersion;

    public String getRoomStatusVersion() {
        return roomStatusVersion;
    }

    public void setRoomStatusVersion(String roomStatusVersion) {
        this.roomStatusVersion = roomStatusVersion;
    }

    /**
     * The JSON key color_config differs from the field name colorConfigList. The accessors follow
     * the field, so searching the JSON for the getter's name will not find it.
     */
    @SerializedName("color_config")
    private List<ColorConfigEntity> colorConfigList;

    /**
     * This is the only boolean in the file. Gson expects JSON true or false here rather than the
     * 0/1 numbers used by the int switches elsewhere, and an absent key leaves it false.
     */
    @SerializedName("loans_display")
    private boolean loansDisplay; // 贷款

    /**
     * A raw string. Gson does not check that it is a well-formed URL.
     */
    @SerializedName("loans_url")
    private String loansUrl; // 贷款

    /**
     * Kept as text, so a value such as 12.50 is never parsed here. Arithmetic on it needs an
     * explicit conversion by whoever reads it.
     */
    @SerializedName("loans_amount")
    private String loansAmount; // 贷款

    /**
     * A single nested JSON object read into ChatAuth. It is null when chat_auth is absent.
     */
    @SerializedName("chat_auth")
    private ChatAuth chatAuth; // 即时通讯权限

    public ChatAuth getChatAuth() {
        return chatAuth;
    }

    public void setChatAuth(ChatAuth chatAuth) {
        this.chatAuth = chatAuth;
    }

    public boolean isLoansDisplay() {
        return loansDisplay;
    }

    public void setLoansDisplay(boolean loansDisplay) {
        this.loansDisplay = loansDisplay;
    }

    public String getLoansUrl() {
        return loansUrl;
    }

    public void setLoansUrl(String loansUrl) {
        this.loansUrl = loansUrl;
    }

    public String getLoansAmount() {
        return loansAmount;
    }

    public void setLoansAmount(String loansAmount) {
        this.loansAmount = loansAmount;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds to or removes from it changes
     * what every other holder of this LoginEntity sees.
     */
    public List<ColorConfigEntity> getColorConfigList() {
        return colorConfigList;
    }

    /**
     * Keeps the caller's list reference. Later changes to that list through the caller's reference
     * show up here as well.
     */
    public void setColorConfigList(List<ColorConfigEntity> colorConfigList) {
        this.colorConfigList = colorConfigList;
    }

    /**
     * Read from the JSON array employee_list. Gson builds one EmployeeEntity per element.
     */
    @SerializedName("employee_list")
    private List<EmployeeEntity> employeeList;

    public List<EmployeeEntity> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<EmployeeEntity> employeeList) {
        this.employeeList = employeeList;
    }

    /**
     * A single object whose four arrays become the lookup tables held by BaseCrm.
     */
    @SerializedName("base_crm")
    private BaseCrm baseCrm;

    /**
     * Returns null when base_crm was absent. Reading getDateCodes and the other tables through it
     * needs a null check first.
     */
    public BaseCrm getBaseCrm() {
        return baseCrm;
    }

    public void setBaseCrm(BaseCrm baseCrm) {
        this.baseCrm = baseCrm;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public TokenEntity getToken() {
        return token;
    }

    public void setToken(TokenEntity token) {
        this.token = token;
    }

    public MemberEntity getMember() {
        return member;
    }

    public void setMember(MemberEntity member) {
        this.member = member;
    }

    public MenusAuthEntity getMenusAuth() {
        return menusAuth;
    }

    public void setMenusAuth(MenusAuthEntity menusAuth) {
        this.menusAuth = menusAuth;
    }

    public List<InnListEntity> getInnList() {
        return innList;
    }

    public void setInnList(List<InnListEntity> innList) {
        this.innList = innList;
    }

    public PluginListEntity getPluginList() {
        return pluginList;
    }

    public void setPluginList(PluginListEntity pluginList) {
        this.pluginList = pluginList;
    }

    public List<AuthListEntity> getAuthList() {
        return authList;
    }

    public void setAuthList(List<AuthListEntity> authList) {
        this.authList = authList;
    }

    public List<RemindTypeListEntity> getRemindTypeList() {
        return remindTypeList;
    }

    public void setRemindTypeList(List<RemindTypeListEntity> remindTypeList) {
        this.remindTypeList = remindTypeList;
    }

    /**
     * Groups four lookup tables, each a JSON array of small records. Their code fields differ in
     * type: String in DateCode and Gender, int in IdType, and GuestLevel keeps both a string level
     * and an int level_id.
     */
    public static class BaseCrm {
        /**
         * The key date_code fills a field named in the plural, dateCodes. Its accessors use the
         * plural too, unlike the other three tables, whose getters keep the singular key names.
         */
        @SerializedName("date_code")
        private List<DateCode> dateCodes;
        /**
         * Each element is one GuestLevel. An empty JSON array gives an empty list, while an absent
         * key gives null.
         */
        @SerializedName("guest_level")
        private List<GuestLevel> guestLevel;
        /**
         * A list despite the singular field name. One Gender is created per array element.
         */
        @SerializedName("gender")
        private List<Gender> gender;
        /**
         * Read into IdType records whose code is an int, so a JSON code that is not a whole number
         * stops the whole parse with a JsonSyntaxException.
         */
        @SerializedName("id_type")
        private List<IdType> idType;

        public List<DateCode> getDateCodes() {
            return dateCodes;
        }

        public void setDateCodes(List<DateCode> dateCodes) {
            this.dateCodes = dateCodes;
        }

        public List<GuestLevel> getGuestLevel() {
            return guestLevel;
        }

        public void setGuestLevel(List<GuestLevel> guestLevel) {
            this.guestLevel = guestLevel;
        }

        public List<Gender> getGender() {
            return gender;
        }

        public void setGender(List<Gender> gender) {
            this.gender = gender;
        }

        public List<IdType> getIdType() {
            return idType;
        }

        public void setIdType(List<IdType> idType) {
            this.idType = idType;
        }

        /**
         * One dated entry: a code and name plus a start and end date held as raw strings. Nothing
         * here parses the dates or checks that the start comes before the end, so any format or
         * ordering rule belongs to whoever reads them.
         */
        public static class DateCode {
            /**
             * code and name have no annotation, so the JSON keys are exactly code and name.
             */
            private String code;
            private String name;
            // 开始时间
            @SerializedName("start_date")
            private String startDate;
            /**
             * Held as text like start_date. It is null when the element omits it.
             */
            @SerializedName("end_date")
            private String endDate;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
        }

        /**
         * Holds both a string level and an int level_id for the same record. The two are filled
         * independently, and nothing ties one to the other.
         */
        public static class GuestLevel {
            // 客户级别名称
            private String level;
            /**
             * Filled from level_id. A missing key leaves 0, which cannot be told apart from a real
             * id of 0.
             */
            @SerializedName("level_id")
            private int levelId;
            /**
             * The key is the field name, name.
             */
            private String name;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public int getLevelId() {
                return levelId;
            }

            public void setLevelId(int levelId) {
                this.levelId = levelId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Both values are strings read from the keys code and name. No set of allowed codes is
         * enforced here.
         */
        public static class Gender {
            // 性别
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        // 基础客户 证件类型
        public static class IdType {
            /**
             * An int here, while Gender.code is a String. Comparing codes across the two tables
             * needs a conversion, and an absent code reads as 0.
             */
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A code/value pair with no annotations, so the JSON keys are the field names code and value.
     */
    public static class RemindTypeListEntity {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One element of auth_list, tying an innid, inn name and city to a long set of int switches.
     * Each switch is filled from a JSON number, and a key missing from an element leaves its
     * switch at 0, so 0 means either off or not sent.
     */
    public static class AuthListEntity {
        /**
         * The key is innid, all one word, as in InnListEntity, and it is held there as an int too.
         */
        private int innid;
        @SerializedName("inn_name")
        private String innName;
        @SerializedName("city_name")
        private String cityName;
        /**
         * city_id becomes an int, while city_name stays a string. Both come from the same element.
         */
        @SerializedName("city_id")
        private int cityId;

        /**
         * The same key, room_status_visit, also appears in MenusAuthEntity and RoleAuthList. Each
         * of those fields is filled only from its own JSON object, so the three values are
         * independent.
         */
        @SerializedName("room_status_visit")
        private int roomStatusVisit;

        /**
         * search_visit and the visit flags after it are plain ints. This class applies no range to
         * them.
         */
        @SerializedName("search_visit")
        private int searchVisit;
        @SerializedName("report_visit")
        private int reportVisit;
        /**
         * No annotation, so the JSON key is the field name report_income itself. Renaming the
         * field, even to camelCase, would silently change the key it is read from.
         */
        private int report_income;
        /**
         * Same as report_income: the JSON key is the literal field name report_channel.
         */
        private int report_channel;
        @SerializedName("message_visit")
        private int messageVisit;
        @SerializedName("log_account_visit")
        private int logAccountVisit;
        @SerializedName("log_visit")
        private int logVisit;
        /**
         * order_view and the order_* switches below are each a separate int. Nothing here makes
         * one depend on another, such as order_add requiring order_view.
         */
        @SerializedName("order_view")
        private int orderView;
        @SerializedName("order_add")
        private int orderAdd;
        @SerializedName("order_update")
        private int orderUpdate;
        @SerializedName("order_delete")
        private int orderDelete;
        @SerializedName("order_check_in_and_out")
        private int orderCheckInAndOut;
        /**
         * The longest key in the group, order_checkout_del_edit. The annotation must match the
         * JSON text exactly.
         */
        @SerializedName("order_checkout_del_edit")
        private int orderCheckoutDelEdit;

        @SerializedName("customer_manage")
        private int customerManage;
        @SerializedName("message_contacts")
        private int messageContacts;

        @SerializedName("order_account_edit")
        private int orderAccountEdit;

        /**
         * ota_link also appears in MenusAuthEntity. The two fields are filled from different JSON
         * objects.
         */
        @SerializedName("ota_link")
        private int otaLink;
        @SerializedName("lock_room")
        private int lockRoom;

        /**
         * consume_visit also appears in MenusAuthEntity with the same key and type. Each copy is
         * read from its own object.
         */
        @SerializedName("consume_visit")
        private int consumeVisit;

        /**
         * A separate switch from consume_visit, read from consume_visit_del_edit.
         */
        @SerializedName("consume_visit_del_edit")
        private int consumeVisitDelEdit;

        @SerializedName("change_shifts")
        private int changeShifts;

        @SerializedName("store_card_manage")
        private int storeCardManage;

        /**
         * weikezhan and ambassador have no annotation, so each is read from a key equal to its
         * field name.
         */
        private int weikezhan;
        private int ambassador;

        /**
         * voucher_setting and voucher_checks are separate ints, each filled from its own key.
         */
        @SerializedName("voucher_setting")
        private int voucherSetting; // 凭证打印页面设置

        @SerializedName("voucher_checks")
        private int voucherChecks; // 凭证打印支票开关

        /**
         * room_type_update is a plain int switch. An absent key leaves 0.
         */
        @SerializedName("room_type_update")
        private int roomTypeUpdate; // 房型房价管理

        @SerializedName("manage_user")
        private int manageUser;

        @SerializedName("manage_warehouse")
        private int manageWarehouse;

        @SerializedName("handle_stock")
        private int handleStock;

        /**
         * change_date is read like the other switches. No date value is held here, only an int.
         */
        @SerializedName("change_date")
        private int changeDate;

        /**
         * ChatAuth has a field with the same key, is_chat. The two are filled from different JSON
         * objects and can differ.
         */
        @SerializedName("is_chat")
        private int isChat; // 即时通讯模块开通开关

        @SerializedName("door_lock_push")
        private int doorLockPush; // 门锁推送开关

        /**
         * dirty_room_push is separate from the Dirtyroom switch in PluginListEntity. They have
         * different keys and come from different objects.
         */
        @SerializedName("dirty_room_push")
        private int dirtyRoomPush; // 脏房推送开关

        @SerializedName("chat_push")
        private int chatPush; // 是否接受即时通讯推送

        @SerializedName("order_push")
        private int orderPush; // 是否接受订单变动推送


        /**
         * The JSON key add_room_per is shorter than the field name addRoomPerformance. Search the
         * JSON by the annotation value, not by the getter's name.
         */
        @SerializedName("add_room_per")
        private int addRoomPerformance; // 添加房间业绩

        /**
         * As with the add switch, the key modify_room_per is abbreviated, while the field and
         * accessors use modifyRoomPerformance.
         */
        @SerializedName("modify_room_per")
        private int modifyRoomPerformance; // 修改房间业绩

        /**
         * hour_switch is held per inn here. PluginListEntity has a separate HourRoom switch read
         * from plugin_list.
         */
        @SerializedName("hour_switch")
        private int hourSwitch; // 开启钟点房页面

        /**
         * The field is named isChat, so the bean getter becomes getIsChat rather than isChat.
         * Tools that derive property names from getters see isChat as the property.
         */
        public int getIsChat() {
            return isChat;
        }

        public void setIsChat(int isChat) {
            this.isChat = isChat;
        }

        public int getHourSwitch() {
            return hourSwitch;
        }

        public void setHourSwitch(int hourSwitch) {
            this.hourSwitch = hourSwitch;
        }

        public int getAddRoomPerformance() {
            return addRoomPerformance;
        }

        public void setAddRoomPerformance(int addRoomPerformance) {
            this.addRoomPerformance = addRoomPerformance;
        }

        public int getModifyRoomPerformance() {
            return modifyRoomPerformance;
        }

        public void setModifyRoomPerformance(int modifyRoomPerformance) {
            this.modifyRoomPerformance = modifyRoomPerformance;
        }

        public int getRoomStatusVisit() {
            return roomStatusVisit;
        }

        public void setRoomStatusVisit(int roomStatusVisit) {
            this.roomStatusVisit = roomStatusVisit;
        }

        public int getSearchVisit() {
            return searchVisit;
        }

        public void setSearchVisit(int searchVisit) {
            this.searchVisit = searchVisit;
        }

        public int getReportVisit() {
            return reportVisit;
        }

        public void setReportVisit(int reportVisit) {
            this.reportVisit = reportVisit;
        }

        public int getMessageVisit() {
            return messageVisit;
        }

        public void setMessageVisit(int messageVisit) {
            this.messageVisit = messageVisit;
        }

        public int getLogAccountVisit() {
            return logAccountVisit;
        }

        public void setLogAccountVisit(int logAccountVisit) {
            this.logAccountVisit = logAccountVisit;
        }

        public int getLogVisit() {
            return logVisit;
        }

        public void setLogVisit(int logVisit) {
            this.logVisit = logVisit;
        }

        public int getOrderView() {
            return orderView;
        }

        public void setOrderView(int orderView) {
            this.orderView = orderView;
        }

        public int getOrderAdd() {
            return orderAdd;
        }

        public void setOrderAdd(int orderAdd) {
            this.orderAdd = orderAdd;
        }

        public int getOrderUpdate() {
            return orderUpdate;
        }

        public void setOrderUpdate(int orderUpdate) {
            this.orderUpdate = orderUpdate;
        }

        public int getOrderDelete() {
            return orderDelete;
        }

        public void setOrderDelete(int orderDelete) {
            this.orderDelete = orderDelete;
        }

        public int getOrderCheckInAndOut() {
            return orderCheckInAndOut;
        }

        public void setOrderCheckInAndOut(int orderCheckInAndOut) {
            this.orderCheckInAndOut = orderCheckInAndOut;
        }

        public int getOrderCheckoutDelEdit() {
            return orderCheckoutDelEdit;
        }

        public void setOrderCheckoutDelEdit(int orderCheckoutDelEdit) {
            this.orderCheckoutDelEdit = orderCheckoutDelEdit;
        }


        /**
         * The accessor keeps the field's underscore. Code or tools that derive property names from
         * getters see report_income, not reportIncome.
         */
        public int getReport_income() {
            return report_income;
        }

        public void setReport_income(int report_income) {
            this.report_income = report_income;
        }

        /**
         * Like getReport_income, this keeps the underscore name, so it differs in style from every
         * other getter in this class.
         */
        public int getReport_channel() {
            return report_channel;
        }

        public void setReport_channel(int report_channel) {
            this.report_channel = report_channel;
        }

        public int getCustomerManage() {
            return customerManage;
        }

        public void setCustomerManage(int customerManage) {
            this.customerManage = customerManage;
        }


        public int getMessageContacts() {
            return messageContacts;
        }

        public void setMessageContacts(int messageContacts) {
            this.messageContacts = messageContacts;
        }


        public int getOrderAccountEdit() {
            return orderAccountEdit;
        }

        public void setOrderAccountEdit(int orderAccountEdit) {
            this.orderAccountEdit = orderAccountEdit;
        }

        /**
         * Returns the inn this element belongs to. A missing innid reads as 0.
         */
        public int getInnid() {
            return innid;
        }

        public void setInnid(int innid) {
            this.innid = innid;
        }

        public String getInnName() {
            return innName;
        }

        public void setInnName(String innName) {
            this.innName = innName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }


        public int getOtaLink() {
            return otaLink;
        }

        public void setOtaLink(int otaLink) {
            this.otaLink = otaLink;
        }

        public int getLockRoom() {
            return lockRoom;
        }

        public void setLockRoom(int lockRoom) {
            this.lockRoom = lockRoom;
        }

        public int getConsumeVisit() {
            return consumeVisit;
        }

        public void setConsumeVisit(int consumeVisit) {
            this.consumeVisit = consumeVisit;
        }

        public int getConsumeVisitDelEdit() {
            return consumeVisitDelEdit;
        }

        public void setConsumeVisitDelEdit(int consumeVisitDelEdit) {
            this.consumeVisitDelEdit = consumeVisitDelEdit;
        }

        public int getChangeShifts() {
            return changeShifts;
        }

        public void setChangeShifts(int changeShifts) {
            this.changeShifts = changeShifts;
        }

        public int getStoreCardManage() {
            return storeCardManage;
        }

        public void setStoreCardManage(int storeCardManage) {
            this.storeCardManage = storeCardManage;
        }

        public int getWeikezhan() {
            return weikezhan;
        }

        public void setWeikezhan(int weikezhan) {
            this.weikezhan = weikezhan;
        }

        public int getAmbassador() {
            return ambassador;
        }

        public void setAmbassador(int ambassador) {
            this.ambassador = ambassador;
        }

        public int getVoucherSetting() {
            return voucherSetting;
        }

        public void setVoucherSetting(int voucherSetting) {
            this.voucherSetting = voucherSetting;
        }

        public int getVoucherChecks() {
            return voucherChecks;
        }

        public void setVoucherChecks(int voucherChecks) {
            this.voucherChecks = voucherChecks;
        }

        public int getRoomTypeUpdate() {
            return roomTypeUpdate;
        }

        public void setRoomTypeUpdate(int roomTypeUpdate) {
            this.roomTypeUpdate = roomTypeUpdate;
        }

        public int getManageUser() {
            return manageUser;
        }

        public void setManageUser(int manageUser) {
            this.manageUser = manageUser;
        }


        public int getManageWarehouse() {
            return manageWarehouse;
        }

        public void setManageWarehouse(int manageWarehouse) {
            this.manageWarehouse = manageWarehouse;
        }

        public int getHandleStock() {
            return handleStock;
        }

        public void setHandleStock(int handleStock) {
            this.handleStock = handleStock;
        }

        public int getChangeDate() {
            return changeDate;
        }

        public void setChangeDate(int changeDate) {
            this.changeDate = changeDate;
        }

        public int getOrderPush() {
            return orderPush;
        }

        public void setOrderPush(int orderPush) {
            this.orderPush = orderPush;
        }

        public int getChatPush() {
            return chatPush;
        }

        public void setChatPush(int chatPush) {
            this.chatPush = chatPush;
        }

        public int getDirtyRoomPush() {
            return dirtyRoomPush;
        }

        public void setDirtyRoomPush(int dirtyRoomPush) {
            this.dirtyRoomPush = dirtyRoomPush;
        }


        public int getDoorLockPush() {
            return doorLockPush;
        }

        public void setDoorLockPush(int doorLockPush) {
            this.doorLockPush = doorLockPush;
        }
    }

    /**
     * The JSON keys here are capitalised words such as Cardpay and WareHouse, not snake_case. Gson
     * matches them case-sensitively, so a key sent as cardpay or card_pay is ignored and leaves
     * its field at 0.
     */
    public static class PluginListEntity {
        @SerializedName("Cardpay")
        private int cardPay;
        @SerializedName("Consume")
        private int consume;
        @SerializedName("Deposit")
        private int deposit;
        /**
         * The key is the upper-case ID, read into an int field named id.
         */
        @SerializedName("ID")
        private int id;
        @SerializedName("Color")
        private int color;
        @SerializedName("Goods")
        private int goods;
        /**
         * WareHouse keeps an inner capital in the key, while Cardpay and Needcar do not. Each
         * annotation must be copied letter for letter.
         */
        @SerializedName("WareHouse")
        private int wareHouse;
        @SerializedName("Needcar")
        private int needCar;
        @SerializedName("Invoice")
        private int invoice;
        @SerializedName("Audio")
        private int audio;
        /**
         * The key Reportallorder becomes reportAllorder. Only the first capital is added in the
         * field name.
         */
        @SerializedName("Reportallorder")
        private int reportAllorder;
        @SerializedName("Remind")
        private int remind;
        @SerializedName("Jumporders")
        private int jumpOrders;
        @SerializedName("SpecialPrice")
        private int specialPrice;
        @SerializedName("Ota")
        private int ota;
        @SerializedName("Cashier")
        private int cashier;
        @SerializedName("Settlement")
        private int settlement;
        /**
         * print is read from Print. A JSON value that is not a number here makes Gson fail the
         * whole parse.
         */
        @SerializedName("Print")
        private int print;
        @SerializedName("Handovers")
        private int handOvers;
        @SerializedName("ShareMember")
        private int shareMember;
        @SerializedName("Guarantee")
        private int guarantee;
        @SerializedName("Dataradar")
        private int dataradar;
        /**
         * ShowTip is an int switch like the rest. The class gives no default other than 0.
         */
        @SerializedName("ShowTip")
        private int showTip;
        /**
         * As with every switch in this class, an absent GroupBook key leaves 0.
         */
        @SerializedName("GroupBook")
        private int groupBook; // 团队预订
        @SerializedName("RefundCashier")
        private int refundCashier; //  退款收银

        @SerializedName("DoorLock")
        private int doorLock; //  智能门锁

        /**
         * The key Dirtyroom differs only in case from the field dirtyRoom. Gson uses the
         * annotation, so only the exact Dirtyroom key is read.
         */
        @SerializedName("Dirtyroom")
        private int dirtyRoom;

        @SerializedName("Roomlock")
        private int roomLock; // 房间锁定

        @SerializedName("WaterStatistics")
        private int waterStatistics; // 水单统计

        @SerializedName("NightAudit")
        private int nightAudit; // 夜审和打包

        @SerializedName("Attn")
        private int attn; // 短信催付款

        @SerializedName("AutoCheckOut")
        private int autoCheckOut; // 自动退房

        /**
         * The field keeps the lower-case s from Revertroomstatus, so the accessors are
         * getRevertRoomstatus and setRevertRoomstatus.
         */
        @SerializedName("Revertroomstatus")
        private int revertRoomstatus; // 房态重展


        /**
         * The key Roomstatusthumb becomes roomStatusThumb, with capitals added in the field but
         * not in the key.
         */
        @SerializedName("Roomstatusthumb")
        private int roomStatusThumb; // 房态缩略图

        @SerializedName("HourRoom")
        private int hourRoom; // 是否开通钟点房

        public int getHourRoom() {
            return hourRoom;
        }

        public void setHourRoom(int hourRoom) {
            this.hourRoom = hourRoom;
        }


        public int getRefundCashier() {
            return refundCashier;
        }

        public void setRefundCashier(int refundCashier) {
            this.refundCashier = refundCashier;
        }

        public int getShowTip() {
            return showTip;
        }

        public void setShowTip(int showTip) {
            this.showTip = showTip;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }

        public int getJumpOrders() {
            return jumpOrders;
        }

        public void setJumpOrders(int jumpOrders) {
            this.jumpOrders = jumpOrders;
        }

        public int getRevertRoomstatus() {
            return revertRoomstatus;
        }

        public void setRevertRoomstatus(int revertRoomstatus) {
            this.revertRoomstatus = revertRoomstatus;
        }

        public int getRoomStatusThumb() {
            return roomStatusThumb;
        }

        public void setRoomStatusThumb(int roomStatusThumb) {
            this.roomStatusThumb = roomStatusThumb;
        }

        public int getAutoCheckOut() {
            return autoCheckOut;
        }

        public void setAutoCheckOut(int autoCheckOut) {
            this.autoCheckOut = autoCheckOut;
        }

        public int getDoorLock() {
            return doorLock;
        }

        public void setDoorLock(int doorLock) {
            this.doorLock = doorLock;
        }

        public int getDirtyRoom() {
            return dirtyRoom;
        }

        public void setDirtyRoom(int dirtyRoom) {
            this.dirtyRoom = dirtyRoom;
        }

        public int getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(int specialPrice) {
            this.specialPrice = specialPrice;
        }

        public int getRoomLock() {
            return roomLock;
        }

        public void setRoomLock(int roomLock) {
            this.roomLock = roomLock;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getConsume() {
            return consume;
        }

        public void setConsume(int consume) {
            this.consume = consume;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getNeedCar() {
            return needCar;
        }

        public void setNeedCar(int needCar) {
            this.needCar = needCar;
        }

        public int getGuarantee() {
            return guarantee;
        }

        public void setGuarantee(int guarantee) {
            this.guarantee = guarantee;
        }

        public int getGroupBook() {
            return groupBook;
        }

        public void setGroupBook(int groupBook) {
            this.groupBook = groupBook;
        }

        public int getAttn() {
            return attn;
        }

        public void setAttn(int attn) {
            this.attn = attn;
        }

        public int getCardPay() {
            return cardPay;
        }

        public void setCardPay(int cardPay) {
            this.cardPay = cardPay;
        }

        public int getNightAudit() {
            return nightAudit;
        }

        public void setNightAudit(int nightAudit) {
            this.nightAudit = nightAudit;
        }

        public int getWaterStatistics() {
            return waterStatistics;
        }

        public void setWaterStatistics(int waterStatistics) {
            this.waterStatistics = waterStatistics;
        }

        public int getOta() {
            return ota;
        }

        public void setOta(int ota) {
            this.ota = ota;
        }

        public int getCashier() {
            return cashier;
        }

        public void setCashier(int cashier) {
            this.cashier = cashier;
        }

        public int getPrint() {
            return print;
        }

        public void setPrint(int print) {
            this.print = print;
        }

        public int getShareMember() {
            return shareMember;
        }

        public void setShareMember(int shareMember) {
            this.shareMember = shareMember;
        }

        public int getAudio() {
            return audio;
        }

        public void setAudio(int audio) {
            this.audio = audio;
        }

        public int getDataradar() {
            return dataradar;
        }

        public void setDataradar(int dataradar) {
            this.dataradar = dataradar;
        }

        public int getReportAllorder() {
            return reportAllorder;
        }

        public void setReportAllorder(int reportAllorder) {
            this.reportAllorder = reportAllorder;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getSettlement() {
            return settlement;
        }

        public void setSettlement(int settlement) {
            this.settlement = settlement;
        }

        public int getGoods() {
            return goods;
        }

        public void setGoods(int goods) {
            this.goods = goods;
        }

        public int getWareHouse() {
            return wareHouse;
        }

        public void setWareHouse(int wareHouse) {
            this.wareHouse = wareHouse;
        }

        public int getHandOvers() {
            return handOvers;
        }

        public void setHandOvers(int handOvers) {
            this.handOvers = handOvers;
        }
    }

    /**
     * One element of inn_list: an int uid and innid, each with a name string. Two elements may
     * share an innid, since nothing here deduplicates them.
     */
    public static class InnListEntity {
        private int uid;
        /**
         * user_name is read into userName. UserEntity has a field with the same key, filled
         * separately.
         */
        @SerializedName("user_name")
        private String userName;
        /**
         * Read from the key innid, the same key and type as AuthListEntity.innid.
         */
        private int innid;
        @SerializedName("inn_name")
        private String innName;

        public int getInnid() {
            return innid;
        }

        public void setInnid(int innid) {
            this.innid = innid;
        }

        public String getInnName() {
            return innName;
        }

        public void setInnName(String innName) {
            this.innName = innName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * A flat set of int flags. Some use annotated snake_case keys, and the rest are read from keys
     * equal to their field names.
     */
    public static class MenusAuthEntity {
        /**
         * wkz, forum, report, crm and other have no annotation, so each key is the field name.
         * Renaming any of them changes the key.
         */
        private int wkz;
        private int forum;
        private int report;
        private int crm;
        private int other;
        /**
         * consume_visit, log_visit and room_status_visit repeat keys used in AuthListEntity, but
         * these copies come from menus_auth only.
         */
        @SerializedName("consume_visit")
        private int consumeVisit;
        @SerializedName("log_visit")
        private int logVisit;
        @SerializedName("room_status_visit")
        private int roomStatusVisit;

        /**
         * notice is read from the key notice. An absent key leaves 0.
         */
        private int notice;

        /**
         * Same key as AuthListEntity.otaLink, but read from menus_auth.
         */
        @SerializedName("ota_link")
        private int otaLink;

        public int getRoomStatusVisit() {
            return roomStatusVisit;
        }

        public void setRoomStatusVisit(int roomStatusVisit) {
            this.roomStatusVisit = roomStatusVisit;
        }

        public int getReport() {
            return report;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public int getCrm() {
            return crm;
        }

        public void setCrm(int crm) {
            this.crm = crm;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public int getConsumeVisit() {
            return consumeVisit;
        }

        public void setConsumeVisit(int consumeVisit) {
            this.consumeVisit = consumeVisit;
        }

        public int getLogVisit() {
            return logVisit;
        }

        public void setLogVisit(int logVisit) {
            this.logVisit = logVisit;
        }

        public int getWkz() {
            return wkz;
        }

        public void setWkz(int wkz) {
            this.wkz = wkz;
        }

        public int getForum() {
            return forum;
        }

        public void setForum(int forum) {
            this.forum = forum;
        }

        public int getOtaLink() {
            return otaLink;
        }

        public void setOtaLink(int otaLink) {
            this.otaLink = otaLink;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }

    /**
     * Three strings: level, expired_msg and period_date. The date is held as raw text, and nothing
     * here parses or compares it.
     */
    public static class MemberEntity {
        private String level;
        /**
         * expired_msg is kept as a ready-made string. This class builds or changes no text.
         */
        @SerializedName("expired_msg")
        private String expiredMsg;

        @SerializedName("period_date")
        private String periodDate;

        public String getExpiredMsg() {
            return expiredMsg;
        }

        public void setExpiredMsg(String expiredMsg) {
            this.expiredMsg = expiredMsg;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPeriodDate() {
            return periodDate;
        }

        public void setPeriodDate(String periodDate) {
            this.periodDate = periodDate;
        }
    }

    /**
     * Holds the values read from the token object. The three strings stay as sent, and expiresIn
     * is an int.
     */
    public static class TokenEntity {
        /**
         * cookie_key is a plain string. It is null when the token object omits it.
         */
        @SerializedName("cookie_key")
        private String cookieKey;
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("token_type")
        private String tokenType;
        /**
         * Read as an int, so a fractional or out-of-range JSON number makes Gson throw a
         * JsonSyntaxException. An absent key leaves 0.
         */
        @SerializedName("expires_in")
        private int expiresIn;

        public String getCookieKey() {
            return cookieKey;
        }

        public void setCookieKey(String cookieKey) {
            this.cookieKey = cookieKey;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }
    }

    /**
     * A user record: an int id, role name and code, user name, phone and one nested RoleAuthList
     * object.
     */
    public static class UserEntity {
        private int id;
        /**
         * role_name and role_code also appear in RoleAuthList. The two copies are filled
         * independently, each from its own object.
         */
        @SerializedName("role_name")
        private String roleName;
        @SerializedName("role_code")
        private String roleCode;
        @SerializedName("user_name")
        private String userName;

        /**
         * Read as a single JSON object into RoleAuthList, not as an array. An array under
         * role_auth_list makes Gson throw while parsing.
         */
        @SerializedName("role_auth_list")
        private RoleAuthList roleAuthList;

        /**
         * phone has no annotation, so its key is phone. It stays a string, keeping any leading
         * zeros or symbols as sent.
         */
        private String phone;

        public RoleAuthList getRoleAuthList() {
            return roleAuthList;
        }

        public void setRoleAuthList(RoleAuthList roleAuthList) {
            this.roleAuthList = roleAuthList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }



        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * A role record nested in UserEntity: an id, code and name, then int manage and visit
         * flags. An absent flag reads as 0.
         */
        public static class RoleAuthList {
            private int id;
            @SerializedName("role_code")
            private String roleCode;
            @SerializedName("role_name")
            private String roleName;
            /**
             * inn_manage and the *_manage flags after it are separate ints. This class ties none
             * of them to another.
             */
            @SerializedName("inn_manage")
            private int innManage;
            @SerializedName("user_manage")
            private int userManage;
            @SerializedName("room_manage")
            private int roomManage;
            @SerializedName("order_manage")
            private int orderManage;
            @SerializedName("message_manage")
            private int messageManage;
            /**
             * The JSON key here is imageManage, in camelCase, while the field and accessors use
             * image_manage. Gson reads only the exact annotation value.
             */
            @SerializedName("imageManage")
            private int image_manage;
            @SerializedName("channel_manage")
            private int channelManage;
            /**
             * room_status_visit repeats the key used in AuthListEntity and MenusAuthEntity, but
             * this copy is read from role_auth_list.
             */
            @SerializedName("room_status_visit")
            private int roomStatusVisit;
            @SerializedName("search_visit")
            private int searchVisit;
            @SerializedName("report_visit")
            private int reportVisit;
            /**
             * setting_visit appears only in this class among the visit flags in this file.
             */
            @SerializedName("setting_visit")
            private int settingVisit;
            @SerializedName("message_visit")
            private int messageVisit;
            @SerializedName("log_visit")
            private int logVisit;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public void setRoleCode(String roleCode) {
                this.roleCode = roleCode;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getInnManage() {
                return innManage;
            }

            public void setInnManage(int innManage) {
                this.innManage = innManage;
            }

            public int getUserManage() {
                return userManage;
            }

            public void setUserManage(int userManage) {
                this.userManage = userManage;
            }

            public int getRoomManage() {
                return roomManage;
            }

            public void setRoomManage(int roomManage) {
                this.roomManage = roomManage;
            }

            public int getOrderManage() {
                return orderManage;
            }

            public void setOrderManage(int orderManage) {
                this.orderManage = orderManage;
            }

            public int getMessageManage() {
                return messageManage;
            }

            public void setMessageManage(int messageManage) {
                this.messageManage = messageManage;
            }

            public int getImage_manage() {
                return image_manage;
            }

            public void setImage_manage(int image_manage) {
                this.image_manage = image_manage;
            }

            public int getChannelManage() {
                return channelManage;
            }

            public void setChannelManage(int channelManage) {
                this.channelManage = channelManage;
            }

            public int getRoomStatusVisit() {
                return roomStatusVisit;
            }

            public void setRoomStatusVisit(int roomStatusVisit) {
                this.roomStatusVisit = roomStatusVisit;
            }

            public int getSearchVisit() {
                return searchVisit;
            }

            public void setSearchVisit(int searchVisit) {
                this.searchVisit = searchVisit;
            }

            public int getReportVisit() {
                return reportVisit;
            }

            public void setReportVisit(int reportVisit) {
                this.reportVisit = reportVisit;
            }

            public int getSettingVisit() {
                return settingVisit;
            }

            public void setSettingVisit(int settingVisit) {
                this.settingVisit = settingVisit;
            }

            public int getMessageVisit() {
                return messageVisit;
            }

            public void setMessageVisit(int messageVisit) {
                this.messageVisit = messageVisit;
            }

            public int getLogVisit() {
                return logVisit;
            }

            public void setLogVisit(int logVisit) {
                this.logVisit = logVisit;
            }
        }
    }

    /**
     * label, color, font_color and value are all strings. Colour values are kept as raw text, and
     * Gson does no colour parsing.
     */
    public static class ColorConfigEntity {

        private String label;
        private String color;

        /**
         * font_color is read into fontColor. An element without it leaves null, not a default
         * colour.
         */
        @SerializedName("font_color")
        private String fontColor;
        /**
         * value has no annotation, so the key is value. It is a String like the rest of this
         * class.
         */
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    // 员工列表
    public static class EmployeeEntity {

        /**
         * id and child_id are ints, so absent keys leave 0. The remaining fields are strings and
         * stay null when absent.
         */
        private int id;
        @SerializedName("child_id")
        private int childId;
        @SerializedName("staff_name")
        private String staffName;
        private String phone;
        /**
         * performance_id is a String, unlike the int id fields above. Comparing it with an int
         * needs a conversion.
         */
        @SerializedName("performance_id")
        private String performanceId;
        /**
         * type has no annotation, so the key is type. Its text is stored as sent.
         */
        private String type;
        @SerializedName("setting_name")
        private String settingName;
        /**
         * room_order_type and goods_order_type are independent strings. No allowed set of values
         * is checked here.
         */
        @SerializedName("room_order_type")
        private String roomOrderType;

        @SerializedName("goods_order_type")
        private String goodsOrderType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getChildId() {
            return childId;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPerformanceId() {
            return performanceId;
        }

        public void setPerformanceId(String performanceId) {
            this.performanceId = performanceId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSettingName() {
            return settingName;
        }

        public void setSettingName(String settingName) {
            this.settingName = settingName;
        }

        public String getRoomOrderType() {
            return roomOrderType;
        }

        public void setRoomOrderType(String roomOrderType) {
            this.roomOrderType = roomOrderType;
        }

        public String getGoodsOrderType() {
            return goodsOrderType;
        }

        public void setGoodsOrderType(String goodsOrderType) {
            this.goodsOrderType = goodsOrderType;
        }
    }

    /**
     * Two values read from chat_auth: an int is_chat and a push_token string. The whole object is
     * null in LoginEntity when chat_auth is absent.
     */
    public static class ChatAuth{

        @SerializedName("is_chat")
        private int isChat;

        /**
         * push_token is stored as given. It is null when the key is missing, so a reader must
         * check before using it.
         */
        @SerializedName("push_token")
        private String pushToken;

        public int getIsChat() {
            return isChat;
        }

        public void setIsChat(int isChat) {
            this.isChat = isChat;
        }

        public String getPushToken() {
            return pushToken;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }
    }



}
