/*
 * Backend stand-in, orders: the order list and search, order detail, editing (edit, edit and check
 * in, edit of a deleted order), deleting, OTA orders waiting for the inn, and the order log. All
 * work on the stored orders in RoomsApi.ORDERS (record shape in RoomsApi's top comment; guarded by
 * RoomsApi.class). Nothing here is part of the app.
 *
 * Kept on an order record besides RoomsApi's keys: guests [{guest_name, phone, id_type, id_num,
 * is_main}] (as a booking or an edit sends them), reminders [{remind_type, remind_time
 * ("yyyy-MM-dd HH:mm:ss"), remind_remark}] (remind, which also sets need_car and need_car_to),
 * payments [{id, fee_type "income"|"refund", amount, pay_type_code, pay_status ("1"; "3" through
 * the cashier: not paid, its bill never is)}] (the money of a booking, check-in,
 * check-out, edit or delete: pay; paid is the paid it started with plus the income paid less
 * refunds; deposits go to CheckInApi's deposits), consumption (a booking's or an edit's
 * addition_fee, named from the inn's consume types: consume), staff_id, style,
 * deleted_rooms (stays deleted out of a larger order); an hour stay also keeps checkin_time
 * ("yyyy-MM-dd HH:mm:ss"), delay_hour (hours added to its package) and delay_price (their fee).
 * A stay whose order_status is "room_need_confirm" is an OTA order waiting for the inn: the list
 * gives it order_status "need_confirm" (its 待确认 filter code) and order_category
 * "room_need_confirm" (which opens the OTA order's dialog). An OTA order the inn or its channel
 * settled keeps ota_status: "has_confirm" (accepted: its stay is booked, "reserved"), "has_payed"
 * (paid on the channel, booked), "has_reject" (refused) or "close_order" (closed on the channel);
 * a refused or closed order holds no room, so it is stored deleted (1). The list shows and
 * filters a booked stay of an accepted or paid order by its ota_status, and a refused or closed
 * order's stays always so (not as 已删除); the detail, the board and the rest see the booking's
 * own status.
 * The order log (LOG): {innid, parent_order_id, user_id, user_name, ua, action, inn_name,
 * create_on ("yyyy-MM-dd HH:mm:ss"), detail (HTML)}, newest last.
 *
 * Endpoints (api.inn.example, access token required):
 *   POST /api/v1/order/get_order_list_for_app {innid, keyword (part of the guest's name or phone, or
 *     of the order number), order_status: [code] ("all": every stay not listed as deleted; else
 *     the stays listed with that status, as above), order_type: [""|"hour_room"], last_info (the
 *     son order id the previous page ended on), page_size (20); channel and create_time name the
 *     last order listed before, as last_info does, and filter nothing}:
 *     OrderListEntity {list: [{son_order_id, parent_order_id, order_status, order_category,
 *     channel_code, channel_name, guest_name, room_type_name, room_num, check_in_date,
 *     check_out_date, check_in_hour, book_at}] (newest booking first), config_order_status:
 *     [{status, code}], last_info}.
 *   GET  /api/{v1|v2}/order/get_order_detail ?innid, son_order_id, parent_order_id: OrderDetailEntity
 *     (an hour stay's check_in_time is its checkin_time, check_out_time its hour set's hours and
 *     its delay_hour later (23:59 that day at the latest), check_in_hour those hours, delay_hour
 *     and delay_price its own, hour_room_fee the stay's total without delay_price; a night stay's
 *     are 14:00 and 12:00, 0 hours; checkout_date is check_out_time, "yyyy-MM-dd HH:mm:ss";
 *     hour_setting the room type's hour set, when it has one, for either stay;
 *     finance_list: room_fee_list the payments (payment_type 1 income, 2 refund), deposit_list,
 *     each named in pay_scene_name from its fee_type (sceneName), consume_list the consumption,
 *     with their totals).
 *   POST /api/{v1|v2}/order/edit_order, edit_order_and_checkin {innid, parent_order_id,
 *     son_order_id, remark, channel_code, color_style, staff_id, guest_info: {name, phone, list:
 *     [...]}, addition_fee: [{id, consume_id, consume_code, consume_price}], room_list: [{room_id,
 *     checkin_date, nights, son_order_id?, room_fee: [{date, price}]}]
 *     | hour_room: {room_id, checkin_time, hour_setting_id, delay_hour, delay_price, total_price},
 *     finance_detail: [{fee_type, fee_num, fee_pay_from, fee_id}], reminder_list: [...]}:
 *     EditOrderEntity {finance_info: {flow_id, pay_type_code}}: new money taken through the
 *     cashier opens a cashier order (BillsApi), whose id is flow_id with pay_type_code
 *     "shouyintai"; else 0 and "". Rooms left out of room_list leave the order; a room taken by
 *     another order or locked on those nights is refused (2001). edit_order_and_checkin also
 *     checks in the stays that start today or before (2004 when none does).
 *   POST /api/v1/order/edit_delete_order {innid, parent_order_id, remark, channel_code, booker:
 *     {name, phone}, son_order_info: {son_order_id, total_price}}: brings a deleted order back
 *     (2001 when its room is taken meanwhile): {}.
 *   POST /api/{v1|v2}/order/delete_order {innid, parent_order_id, son_order_id, remark,
 *     is_last_son_order, finance_detail}: deletes the stay; the last stay deletes the order: {}.
 *   GET  /api/v1/order/get_xiaozhu_order_detail ?innid, ota_order_id (a son order id):
 *     XiaoZhuDetailEntity {ota_order_id, channel_code, order_status_name ("need_confirm" while
 *     waiting), guest_name, checkin_date, total_room_nights, room_fee, remark}.
 *   POST /api/v1/order/handle_xiaozhu_order {innid, ota_order_id, operator_type "confirm"|"reject"}:
 *     confirm books the stay (refused with 2001 when the room is taken), reject deletes it; each
 *     keeps its ota_status: {}.
 *   GET  /api/v1/log/get_order_log ?innid, from_date (that day's entries), page (from 1),
 *     user_ids ("" for all): OrderLogEntity {data: [...] newest first, 20 a page, last_page}.
 *   GET  /api/v1/user/get_accounts_list_for_app ?innid: AccountEntity {account_list: [{user_id,
 *     user_name}]}: the accounts that may open the inn.
 *   Errors: 1004 inn not open to the account, 2001 room taken, 2002 no such order, 2003 bad dates,
 *   2004 nothing to check in.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrdersApi {

    static final List<JsonObject> LOG = new ArrayList<>();
    private static final int PAGE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[][] STATUS = {{"全部", "all"}, {"已预订", "reserved"}, {"已入住", "checkin"},
            {"已退房", "checkout"}, {"待确认", "need_confirm"}, {"已确认", "has_confirm"}, {"已支付", "has_payed"},
            {"已拒绝", "has_reject"}, {"交易关闭", "close_order"}, {"已删除", "delete"}};
    private static int nextPaymentId = 1;

    private OrdersApi() {
    }

    static void register(StubServer s) {
        synchronized (RoomsApi.class) {
            LOG.clear();
        }
        s.route("POST", "/api/v1/order/get_order_list_for_app", s.authed(r -> list(s, r)));
        for (String v : new String[]{"v1", "v2"}) {
            s.route("GET", "/api/" + v + "/order/get_order_detail", s.authed(r -> detail(s, r)));
            s.route("POST", "/api/" + v + "/order/edit_order", s.authed(r -> edit(s, r, false)));
            s.route("POST", "/api/" + v + "/order/edit_order_and_checkin", s.authed(r -> edit(s, r, true)));
            s.route("POST", "/api/" + v + "/order/delete_order", s.authed(r -> delete(s, r)));
        }
        s.route("POST", "/api/v1/order/edit_delete_order", s.authed(r -> editDeleted(s, r)));
        s.route("GET", "/api/v1/order/get_xiaozhu_order_detail", s.authed(r -> otaDetail(s, r)));
        s.route("POST", "/api/v1/order/handle_xiaozhu_order", s.authed(r -> otaHandle(s, r)));
        s.route("GET", "/api/v1/log/get_order_log", s.authed(r -> log(s, r)));
        s.route("GET", "/api/v1/user/get_accounts_list_for_app", s.authed(r -> accounts(s, r)));
    }

    // ------------------------------------------------------------------ list

    private static JsonObject list(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        String status = first(r.param("order_status"), "all");
        String type = first(r.param("order_type"), "");
        String keyword = StubServer.str(object(r), "keyword").trim();
        String after = nz(r.param("last_info"));
        int size = r.param("page_size") == null ? PAGE : Integer.parseInt(r.param("page_size"));
        List<JsonObject[]> rows = new ArrayList<>();
        synchronized (RoomsApi.class) {
            for (JsonObject order : RoomsApi.ORDERS) {
                if (order.get("innid").getAsInt() != innid) continue;
                if (!keyword.isEmpty() && !StubServer.str(order, "guest_name").contains(keyword)
                        && !StubServer.str(order, "guest_phone").contains(keyword)
                        && !StubServer.str(order, "parent_order_id").equals(keyword)) continue;
                for (JsonElement e : order.getAsJsonArray("rooms")) {
                    JsonObject stay = e.getAsJsonObject();
                    String shown = listed(order, stay);
                    if ("all".equals(status) ? "delete".equals(shown) : !status.equals(shown)) continue;
                    boolean hour = StubServer.str(stay, "checkin_date").equals(StubServer.str(stay, "checkout_date"));
                    if ("hour_room".equals(type) && !hour) continue;
                    rows.add(new JsonObject[]{order, stay});
                }
            }
            rows.sort(Comparator.<JsonObject[], String>comparing(o -> StubServer.str(o[0], "created_at"))
                    .thenComparingInt(o -> o[1].get("son_order_id").getAsInt()).reversed());
            int from = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (StubServer.str(rows.get(i)[1], "son_order_id").equals(after)) from = i + 1;
            }
            JsonArray items = new JsonArray();
            String last = "";
            for (int i = from; i < rows.size() && items.size() < size; i++) {
                items.add(listItem(s, rows.get(i)[0], rows.get(i)[1]));
                last = StubServer.str(rows.get(i)[1], "son_order_id");
            }
            JsonArray config = new JsonArray();
            for (String[] st : STATUS) {
                JsonObject c = new JsonObject();
                c.addProperty("status", st[0]);
                c.addProperty("code", st[1]);
                config.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("list", items);
            data.add("config_order_status", config);
            data.addProperty("last_info", last);
            return StubServer.ok(data);
        }
    }

    private static JsonObject listItem(StubServer s, JsonObject order, JsonObject stay) {
        JsonObject room = StubServer.find(s.rooms, "id", StubServer.str(stay, "room_id"));
        JsonObject ch = StubServer.find(s.channels, "id", StubServer.str(order, "channel_id"));
        JsonObject item = new JsonObject();
        item.add("son_order_id", stay.get("son_order_id"));
        item.add("parent_order_id", order.get("parent_order_id"));
        item.addProperty("order_status", listed(order, stay));
        item.addProperty("order_category", status(order, stay));
        item.addProperty("channel_code", ch == null ? "" : StubServer.str(ch, "channel_code"));
        item.addProperty("channel_name", ch == null ? "" : StubServer.str(ch, "channel_name"));
        item.add("guest_name", order.get("guest_name"));
        item.addProperty("room_type_name", room == null ? "" : StubServer.str(RoomsApi.roomType(s, room), "name"));
        item.addProperty("room_num", 1);
        item.add("check_in_date", stay.get("checkin_date"));
        item.add("check_out_date", stay.get("checkout_date"));
        item.addProperty("check_in_hour", hours(s, stay));
        item.add("book_at", order.get("created_at"));
        return item;
    }

    // ------------------------------------------------------------------ detail

    private static JsonObject detail(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        synchronized (RoomsApi.class) {
            JsonObject order = order(innid, r.param("parent_order_id"));
            JsonObject stay = order == null ? null : stay(order, r.param("son_order_id"));
            if (stay == null) return StubServer.fail(2002, "订单不存在");
            return StubServer.ok(detailOf(s, order, stay));
        }
    }

    private static JsonObject detailOf(StubServer s, JsonObject order, JsonObject stay) {
        JsonObject ch = StubServer.find(s.channels, "id", StubServer.str(order, "channel_id"));
        JsonObject room = StubServer.find(s.rooms, "id", StubServer.str(stay, "room_id"));
        JsonObject type = room == null ? null : RoomsApi.roomType(s, room);
        JsonObject hourSet = hourSet(s, stay);
        LocalDate in = RoomsApi.day(StubServer.str(stay, "checkin_date"));
        LocalDate out = RoomsApi.day(StubServer.str(stay, "checkout_date"));

        JsonObject o = new JsonObject();
        o.add("son_order_id", stay.get("son_order_id"));
        o.add("parent_order_id", order.get("parent_order_id"));
        o.add("innid", order.get("innid"));
        o.addProperty("order_status", status(order, stay));
        o.addProperty("channel_code", ch == null ? "" : StubServer.str(ch, "channel_code"));
        o.addProperty("channel_name", ch == null ? "" : StubServer.str(ch, "channel_name"));
        o.add("guest_name", order.get("guest_name"));
        o.add("phone", order.get("guest_phone"));
        o.addProperty("city_name", "");
        o.add("room_id", stay.get("room_id"));
        o.addProperty("room_name", room == null ? "" : StubServer.str(room, "room_no"));
        o.addProperty("room_type_id", type == null ? 0 : type.get("id").getAsInt());
        o.addProperty("room_type_name", type == null ? "" : StubServer.str(type, "name"));
        o.addProperty("checkin_date", in.toString());
        o.addProperty("check_in_time", checkInTime(s, stay).format(TIME));
        LocalDateTime end = checkOutTime(s, stay);
        o.addProperty("check_out_time", end.format(TIME));
        o.addProperty("checkout_date", end.format(TIME));
        o.addProperty("nights", ChronoUnit.DAYS.between(in, out));
        o.addProperty("check_in_hour", hours(s, stay));
        o.addProperty("total_price", RoomsApi.stayTotal(stay));
        o.addProperty("pay_status", 0);
        o.add("remark", order.get("remark"));
        o.addProperty("book_all_room", 0);
        o.addProperty("has_hour_room", hourSet == null ? 0 : 1);
        o.addProperty("delay_hour", stay.has("delay_hour") ? stay.get("delay_hour").getAsInt() : 0);
        o.addProperty("delay_price", RoomsApi.money(RoomsApi.amount(stay, "delay_price")));
        o.addProperty("hour_setting_id", hourSet == null ? 0 : hourSet.get("id").getAsInt());
        // A night stay past its time takes its delay by the hour too, as its room type's hour set.
        if (type != null && type.has("hour_set")) o.add("hour_setting", type.get("hour_set"));
        o.addProperty("hour_room_fee", RoomsApi.money(RoomsApi.stayTotal(stay) - RoomsApi.amount(stay, "delay_price")));

        JsonObject parent = new JsonObject();
        parent.addProperty("channel_order_id", "");
        parent.add("create_on", order.get("created_at"));
        parent.addProperty("style", StubServer.str(order, "style"));
        parent.addProperty("total_price", RoomsApi.money(RoomsApi.orderTotal(order)));
        JsonArray subs = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("rooms")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject rm = StubServer.find(s.rooms, "id", StubServer.str(st, "room_id"));
            long nights = ChronoUnit.DAYS.between(RoomsApi.day(StubServer.str(st, "checkin_date")), RoomsApi.day(StubServer.str(st, "checkout_date")));
            JsonObject sub = new JsonObject();
            sub.add("son_order_id", st.get("son_order_id"));
            sub.add("room_id", st.get("room_id"));
            sub.addProperty("room_name", rm == null ? "" : StubServer.str(rm, "room_no"));
            sub.addProperty("room_type_id", rm == null ? 0 : rm.get("room_type_id").getAsInt());
            sub.add("checkin_date", st.get("checkin_date"));
            sub.add("checkout_on", st.get("checkout_date"));
            sub.addProperty("order_status", status(order, st));
            sub.addProperty("can_check_out", "checkin".equals(StubServer.str(st, "order_status")) ? "1" : "0");
            sub.addProperty("nights", nights);
            sub.addProperty("real_nights", nights);
            sub.addProperty("total_price", RoomsApi.stayTotal(st));
            sub.addProperty("real_total_price", RoomsApi.money(RoomsApi.stayTotal(st)));
            sub.addProperty("room_num", 1);
            subs.add(sub);
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("show_cashier", 0);
        JsonObject staff = StubServer.find(s.staff, "id", StubServer.str(order, "staff_id"));
        attribute.addProperty("staff_id", staff == null ? 0 : staff.get("id").getAsInt());
        attribute.addProperty("staff_name", staff == null ? "" : StubServer.str(staff, "staff_name"));
        JsonObject orderList = new JsonObject();
        orderList.add("order", parent);
        orderList.add("sub_orders", subs);
        orderList.add("goods_order_list", new JsonArray());
        orderList.add("order_attribute", attribute);

        JsonObject guests = new JsonObject();
        guests.addProperty("member_id", 0);
        guests.addProperty("level_id", 0);
        guests.add("name", order.get("guest_name"));
        guests.add("phone", order.get("guest_phone"));
        JsonArray guestList = new JsonArray();
        if (order.has("guests")) {
            int id = 1;
            for (JsonElement e : order.getAsJsonArray("guests")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("id", id++);
                guestList.add(g);
            }
        } else {
            JsonObject g = new JsonObject();
            g.addProperty("id", 1);
            g.add("guest_name", order.get("guest_name"));
            g.add("phone", order.get("guest_phone"));
            g.addProperty("id_type", 1);
            g.addProperty("id_num", "");
            g.addProperty("is_main", 1);
            guestList.add(g);
        }
        guests.add("list", guestList);

        JsonObject finance = new JsonObject();
        finance.addProperty("total_payed", RoomsApi.amount(order, "paid"));
        finance.addProperty("total_deposit", CheckInApi.sum(order, "deposits"));
        finance.addProperty("total_consume", CheckInApi.sum(order, "consumption"));
        finance.addProperty("total_goods_order", "0.00");
        JsonArray fees = new JsonArray();
        for (JsonElement e : order.has("payments") ? order.getAsJsonArray("payments") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject fee = new JsonObject();
            fee.add("id", p.get("id"));
            fee.add("amount", p.get("amount"));
            fee.add("pay_status", p.get("pay_status"));
            fee.addProperty("payment_type", "refund".equals(StubServer.str(p, "fee_type")) ? 2 : 1);
            fee.add("pay_type_code", p.get("pay_type_code"));
            JsonObject way = payTypes(s, order.get("innid").getAsInt());
            fee.addProperty("pay_type_name", way != null && way.has(StubServer.str(p, "pay_type_code")) ? StubServer.str(way, StubServer.str(p, "pay_type_code")) : StubServer.str(p, "pay_type_code"));
            fee.addProperty("pay_scene_name", sceneName(StubServer.str(p, "fee_type")));
            fees.add(fee);
        }
        finance.add("room_fee_list", fees);
        finance.add("deposit_list", CheckInApi.depositList(s, order));
        finance.add("consume_list", CheckInApi.list(order, "consumption"));

        JsonObject data = new JsonObject();
        data.add("order", o);
        data.add("order_list", orderList);
        data.add("guest_list", guests);
        data.add("finance_list", finance);
        data.add("remind_list", order.has("reminders") ? order.getAsJsonArray("reminders").deepCopy() : new JsonArray());
        data.add("hour_order_list", new JsonArray());
        return data;
    }

    // ------------------------------------------------------------------ edit

    private static JsonObject edit(StubServer s, StubServer.Request r, boolean checkIn) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        JsonObject body = object(r);
        synchronized (RoomsApi.class) {
            JsonObject order = order(innid, r.param("parent_order_id"));
            if (order == null || order.get("deleted").getAsInt() == 1) return StubServer.fail(2002, "订单不存在");
            String parentId = StubServer.str(order, "parent_order_id");
            String before = describe(s, order);

            // Rooms first: nothing is changed when one of them is refused.
            JsonArray stays = new JsonArray();
            if (body.has("room_list")) {
                for (JsonElement e : body.getAsJsonArray("room_list")) {
                    JsonObject row = e.getAsJsonObject();
                    JsonObject room = RoomsApi.room(s, innid, StubServer.str(row, "room_id"));
                    LocalDate in = RoomsApi.day(StubServer.str(row, "checkin_date"));
                    int nights = row.has("nights") ? row.get("nights").getAsInt() : 0;
                    if (room == null) return StubServer.fail(2002, "房间不存在");
                    if (in == null || nights < 1) return StubServer.fail(2003, "日期不正确");
                    LocalDate out = in.plusDays(nights);
                    JsonObject refused = refuse(room, in, out, parentId);
                    if (refused != null) return refused;
                    JsonObject old = stay(order, StubServer.str(row, "son_order_id"));
                    JsonObject stay = old == null ? new JsonObject() : old.deepCopy();
                    if (old == null) {
                        stay.addProperty("son_order_id", RoomsApi.newSonOrderId());
                        stay.addProperty("order_status", "reserved");
                        stay.addProperty("hour_setting_id", 0);
                    }
                    stay.add("room_id", room.get("id"));
                    stay.addProperty("checkin_date", in.toString());
                    stay.addProperty("checkout_date", out.toString());
                    double total = 0;
                    for (JsonElement f : row.has("room_fee") ? row.getAsJsonArray("room_fee") : new JsonArray()) {
                        total += RoomsApi.amount(f.getAsJsonObject(), "price");
                    }
                    if (total > 0) stay.addProperty("price", RoomsApi.money(total / nights));
                    stays.add(stay);
                }
            } else if (body.has("hour_room")) {
                JsonObject row = body.getAsJsonObject("hour_room");
                JsonObject room = RoomsApi.room(s, innid, StubServer.str(row, "room_id"));
                LocalDateTime at = BookingApi.time(StubServer.str(row, "checkin_time"));
                LocalDate in = at == null ? null : at.toLocalDate();
                if (room == null) return StubServer.fail(2002, "房间不存在");
                if (in == null) return StubServer.fail(2003, "日期不正确");
                JsonObject refused = refuse(room, in, in, parentId);
                if (refused != null) return refused;
                JsonObject stay = stay(order, r.param("son_order_id"));
                if (stay == null) return StubServer.fail(2002, "订单不存在");
                stay = stay.deepCopy();
                stay.add("room_id", room.get("id"));
                stay.addProperty("checkin_date", in.toString());
                stay.addProperty("checkout_date", in.toString());
                stay.addProperty("checkin_time", at.format(TIME));
                stay.addProperty("price", RoomsApi.money(RoomsApi.amount(row, "total_price")));
                if (row.has("hour_setting_id")) stay.add("hour_setting_id", row.get("hour_setting_id"));
                stay.addProperty("delay_hour", row.has("delay_hour") ? row.get("delay_hour").getAsInt() : 0);
                stay.addProperty("delay_price", RoomsApi.money(RoomsApi.amount(row, "delay_price")));
                for (JsonElement e : order.getAsJsonArray("rooms")) {
                    if (!StubServer.str(e.getAsJsonObject(), "son_order_id").equals(StubServer.str(stay, "son_order_id"))) stays.add(e);
                }
                stays.add(stay);
            } else {
                stays = order.getAsJsonArray("rooms");
            }
            if (stays.size() == 0) return StubServer.fail(2003, "请先选择预定的房间");
            LocalDate today = LocalDate.now();
            boolean any = false;
            if (checkIn) {
                for (JsonElement e : stays) {
                    JsonObject st = e.getAsJsonObject();
                    if ("reserved".equals(StubServer.str(st, "order_status")) && !RoomsApi.day(StubServer.str(st, "checkin_date")).isAfter(today)) any = true;
                }
                if (!any) return StubServer.fail(2004, "未到入住日期，不能入住");
                for (JsonElement e : stays) {
                    JsonObject st = e.getAsJsonObject();
                    if ("reserved".equals(StubServer.str(st, "order_status")) && !RoomsApi.day(StubServer.str(st, "checkin_date")).isAfter(today)) st.addProperty("order_status", "checkin");
                }
            }

            order.add("rooms", stays);
            if (body.has("guest_info")) {
                JsonObject guest = body.getAsJsonObject("guest_info");
                if (!StubServer.str(guest, "name").isEmpty()) order.add("guest_name", guest.get("name"));
                order.addProperty("guest_phone", StubServer.str(guest, "phone"));
                if (guest.has("list")) order.add("guests", guest.getAsJsonArray("list"));
            }
            if (body.has("remark")) order.add("remark", body.get("remark"));
            JsonObject ch = channel(s, innid, StubServer.str(body, "channel_code"));
            if (ch != null) order.add("channel_id", ch.get("id"));
            if (body.has("color_style")) order.addProperty("style", StubServer.str(body, "color_style"));
            if (body.has("staff_id")) order.add("staff_id", body.get("staff_id"));
            if (body.has("reminder_list")) remind(order, body.getAsJsonArray("reminder_list"));
            if (body.has("addition_fee")) consume(s, order, body.getAsJsonArray("addition_fee"));
            int flow = body.has("finance_detail") ? BillsApi.cashierOrder(order, body.getAsJsonArray("finance_detail")) : 0;
            if (body.has("finance_detail")) pay(order, body.getAsJsonArray("finance_detail"));

            String after = describe(s, order);
            String detail = before.equals(after) ? after : before + "<br/>改为：" + after;
            log(s, r, order, checkIn ? "修改订单并入住" : "修改订单", detail);
            JsonObject info = new JsonObject();
            info.addProperty("flow_id", flow);
            info.addProperty("pay_type_code", flow == 0 ? "" : BillsApi.CASHIER);
            JsonObject data = new JsonObject();
            data.add("finance_info", info);
            return StubServer.ok(data);
        }
    }

    /**
     * Keeps the new money rows (no fee_id, more than 0) of a finance_detail on the order: a deposit,
     * or a deposit returned (refund_deposit, negative), in its deposits (CheckInApi); other income
     * and refunds as payments, which add to paid (a refund less). Money taken through the cashier
     * is a payment not yet paid (pay_status "3"), left out of paid: its cashier bill stays unpaid.
     */
    static void pay(JsonObject order, JsonArray rows) {
        if (!order.has("payments")) order.add("payments", new JsonArray());
        double paid = RoomsApi.amount(order, "paid");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            double amount = RoomsApi.amount(row, "fee_num");
            String type = StubServer.str(row, "fee_type"), from = StubServer.str(row, "fee_pay_from");
            if (!StubServer.str(row, "fee_id").isEmpty() || amount <= 0) continue;
            if (type.endsWith("deposit")) {
                CheckInApi.addDeposit(order, type.startsWith("refund") ? -amount : amount, from);
                continue;
            }
            boolean cashier = BillsApi.CASHIER.equals(from);
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(nextPaymentId++));
            p.addProperty("fee_type", type);
            p.addProperty("amount", RoomsApi.money(amount));
            p.addProperty("pay_type_code", from);
            p.addProperty("pay_status", cashier ? "3" : "1");
            order.getAsJsonArray("payments").add(p);
            if (!cashier) paid += "refund".equals(type) ? -amount : amount;
        }
        order.addProperty("paid", RoomsApi.money(paid));
    }

    /** The name a 明细 line starts with, from the fee_type the app sent. */
    static String sceneName(String feeType) {
        switch (feeType) {
            case "refund": return "退款";
            case "deposit": return "押金";
            case "refund_deposit": return "退押金";
            default: return "收款";
        }
    }

    /**
     * Keeps the reminders of a booking or an edit, each remind_time sent as "yyyy-MM-dd HH:mm" in
     * "yyyy-MM-dd HH:mm:ss" (any other kept as sent), and sets the order's need_car and need_car_to
     * (the board's car mark) from their remind_type codes.
     */
    static void remind(JsonObject order, JsonArray reminders) {
        JsonArray kept = new JsonArray();
        int car = 0, carTo = 0;
        for (JsonElement e : reminders) {
            JsonObject reminder = e.getAsJsonObject().deepCopy();
            LocalDateTime at = BookingApi.time(StubServer.str(reminder, "remind_time") + ":00");
            if (at != null) reminder.addProperty("remind_time", at.format(TIME));
            if ("need_car".equals(StubServer.str(reminder, "remind_type"))) car = 1;
            if ("need_car_to".equals(StubServer.str(reminder, "remind_type"))) carTo = 1;
            kept.add(reminder);
        }
        order.add("reminders", kept);
        order.addProperty("need_car", car);
        order.addProperty("need_car_to", carTo);
    }

    /**
     * The order's consumption becomes the rows of an addition_fee, each named by its sub type's
     * code (consume_code) from the inn's consume types; a row sent with its id keeps that id and
     * its time.
     */
    static void consume(StubServer s, JsonObject order, JsonArray rows) {
        JsonObject inn = StubServer.find(s.inns, "innid", StubServer.str(order, "innid"));
        JsonArray kept = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            for (JsonElement t : inn.getAsJsonObject("pay_setting").getAsJsonArray("consume_type_list")) {
                JsonObject type = t.getAsJsonObject();
                for (JsonElement c : type.getAsJsonArray("child_consume_list")) {
                    JsonObject child = c.getAsJsonObject();
                    if (!StubServer.str(child, "code").equals(StubServer.str(row, "consume_code"))) continue;
                    JsonObject old = null;
                    for (JsonElement o : CheckInApi.list(order, "consumption")) {
                        if (StubServer.str(o.getAsJsonObject(), "id").equals(StubServer.str(row, "id"))) old = o.getAsJsonObject();
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("id", old == null ? "c" + nextPaymentId++ : StubServer.str(old, "id"));
                    item.addProperty("amount", RoomsApi.money(RoomsApi.amount(row, "consume_price")));
                    item.add("consume_code", type.get("code"));
                    item.add("consume_name", type.get("name"));
                    item.add("sub_consume_code", child.get("code"));
                    item.add("sub_consume_name", child.get("name"));
                    item.addProperty("consume_item_id", StubServer.str(child, "consume_id"));
                    item.addProperty("create_on", old == null ? LocalDateTime.now().format(TIME) : StubServer.str(old, "create_on"));
                    kept.add(item);
                }
            }
        }
        order.add("consumption", kept);
    }

    private static JsonObject editDeleted(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        JsonObject body = object(r);
        synchronized (RoomsApi.class) {
            JsonObject order = order(innid, r.param("parent_order_id"));
            if (order == null || order.get("deleted").getAsInt() != 1) return StubServer.fail(2002, "订单不存在");
            for (JsonElement e : order.getAsJsonArray("rooms")) {
                JsonObject stay = e.getAsJsonObject();
                LocalDate in = RoomsApi.day(StubServer.str(stay, "checkin_date"));
                LocalDate out = RoomsApi.day(StubServer.str(stay, "checkout_date"));
                JsonObject refused = refuse(RoomsApi.room(s, innid, StubServer.str(stay, "room_id")), in, out, StubServer.str(order, "parent_order_id"));
                if (refused != null) return refused;
            }
            JsonObject booker = body.has("booker") ? body.getAsJsonObject("booker") : new JsonObject();
            if (!StubServer.str(booker, "name").isEmpty()) order.add("guest_name", booker.get("name"));
            if (booker.has("phone")) order.add("guest_phone", booker.get("phone"));
            if (body.has("remark")) order.add("remark", body.get("remark"));
            JsonObject ch = channel(s, innid, StubServer.str(body, "channel_code"));
            if (ch != null) order.add("channel_id", ch.get("id"));
            JsonObject info = body.has("son_order_info") ? body.getAsJsonObject("son_order_info") : new JsonObject();
            JsonObject stay = stay(order, StubServer.str(info, "son_order_id"));
            if (stay != null && info.has("total_price")) stay.addProperty("price", RoomsApi.money(RoomsApi.amount(info, "total_price")));
            order.addProperty("deleted", 0);
            log(s, r, order, "恢复订单", describe(s, order));
            return StubServer.ok(new JsonObject());
        }
    }

    // ------------------------------------------------------------------ delete

    private static JsonObject delete(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        JsonObject body = object(r);
        synchronized (RoomsApi.class) {
            JsonObject order = order(innid, r.param("parent_order_id"));
            JsonObject stay = order == null ? null : stay(order, r.param("son_order_id"));
            if (stay == null || order.get("deleted").getAsInt() == 1) return StubServer.fail(2002, "订单不存在");
            String what = describe(s, order);
            if (body.has("finance_detail")) pay(order, body.getAsJsonArray("finance_detail"));
            if (order.getAsJsonArray("rooms").size() == 1) {
                order.addProperty("deleted", 1);
            } else {
                order.getAsJsonArray("rooms").remove(stay);
                if (!order.has("deleted_rooms")) order.add("deleted_rooms", new JsonArray());
                order.getAsJsonArray("deleted_rooms").add(stay);
            }
            String remark = StubServer.str(body, "remark");
            log(s, r, order, "删除订单", what + (remark.isEmpty() ? "" : "<br/>备注：" + remark));
            return StubServer.ok(new JsonObject());
        }
    }

    // ------------------------------------------------------------------ OTA orders

    private static JsonObject otaDetail(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        synchronized (RoomsApi.class) {
            JsonObject[] found = bySon(innid, r.param("ota_order_id"));
            if (found == null) return StubServer.fail(2002, "订单不存在");
            JsonObject order = found[0], stay = found[1];
            JsonObject ch = StubServer.find(s.channels, "id", StubServer.str(order, "channel_id"));
            String status = status(order, stay);
            JsonObject data = new JsonObject();
            data.addProperty("ota_order_id", StubServer.str(stay, "son_order_id"));
            data.addProperty("channel_code", ch == null ? "" : StubServer.str(ch, "channel_code"));
            data.addProperty("order_status_name", "room_need_confirm".equals(status) ? "need_confirm" : status);
            data.add("guest_name", order.get("guest_name"));
            data.add("checkin_date", stay.get("checkin_date"));
            data.addProperty("total_room_nights", ChronoUnit.DAYS.between(RoomsApi.day(StubServer.str(stay, "checkin_date")), RoomsApi.day(StubServer.str(stay, "checkout_date"))));
            data.addProperty("room_fee", RoomsApi.stayTotal(stay));
            data.add("remark", order.get("remark"));
            return StubServer.ok(data);
        }
    }

    private static JsonObject otaHandle(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        synchronized (RoomsApi.class) {
            JsonObject[] found = bySon(innid, r.param("ota_order_id"));
            if (found == null || !"room_need_confirm".equals(status(found[0], found[1]))) return StubServer.fail(2002, "订单不存在或已处理");
            JsonObject order = found[0], stay = found[1];
            if ("confirm".equals(r.param("operator_type"))) {
                LocalDate in = RoomsApi.day(StubServer.str(stay, "checkin_date"));
                LocalDate out = RoomsApi.day(StubServer.str(stay, "checkout_date"));
                JsonObject refused = refuse(RoomsApi.room(s, innid, StubServer.str(stay, "room_id")), in, out, StubServer.str(order, "parent_order_id"));
                if (refused != null) return refused;
                stay.addProperty("order_status", "reserved");
                order.addProperty("ota_status", "has_confirm");
                log(s, r, order, "确认接单", describe(s, order));
            } else if ("reject".equals(r.param("operator_type"))) {
                order.addProperty("deleted", 1);
                order.addProperty("ota_status", "has_reject");
                log(s, r, order, "拒绝订单", describe(s, order));
            } else {
                return StubServer.fail(2003, "未知操作");
            }
            return StubServer.ok(new JsonObject());
        }
    }

    // ------------------------------------------------------------------ log and accounts

    private static JsonObject log(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        LocalDate day = RoomsApi.day(r.param("from_date"));
        String users = nz(r.param("user_ids"));
        int page = r.param("page") == null || r.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        List<JsonObject> hits = new ArrayList<>();
        synchronized (RoomsApi.class) {
            for (int i = LOG.size() - 1; i >= 0; i--) {
                JsonObject entry = LOG.get(i);
                if (entry.get("innid").getAsInt() != innid) continue;
                if (day != null && !StubServer.str(entry, "create_on").startsWith(day.toString())) continue;
                if (!users.isEmpty() && !List.of(users.split(",")).contains(StubServer.str(entry, "user_id"))) continue;
                hits.add(entry);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < hits.size() && i < page * PAGE; i++) {
            JsonObject item = hits.get(i).deepCopy();
            item.remove("innid");
            item.remove("parent_order_id");
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("last_page", Math.max(1, (hits.size() + PAGE - 1) / PAGE));
        return StubServer.ok(out);
    }

    private static JsonObject accounts(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        JsonArray list = new JsonArray();
        for (JsonObject a : s.accounts) {
            for (JsonElement id : a.getAsJsonArray("innids")) {
                if (id.getAsInt() != innid) continue;
                JsonObject item = new JsonObject();
                item.addProperty("user_id", StubServer.str(a, "id"));
                item.add("user_name", a.get("user_name"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("account_list", list);
        return StubServer.ok(data);
    }

    /** Notes who did what to an order, now. */
    static void log(StubServer s, StubServer.Request r, JsonObject order, String action, String detail) {
        JsonObject inn = StubServer.find(s.inns, "innid", StubServer.str(order, "innid"));
        JsonObject entry = new JsonObject();
        entry.add("innid", order.get("innid"));
        entry.add("parent_order_id", order.get("parent_order_id"));
        entry.addProperty("user_id", r.session.account.get("id").getAsInt());
        entry.add("user_name", r.session.account.get("user_name"));
        entry.addProperty("ua", nz(r.headers.get("ua")));
        entry.addProperty("action", action);
        entry.addProperty("inn_name", inn == null ? "" : StubServer.str(inn, "inn_name"));
        entry.addProperty("create_on", LocalDateTime.now().format(TIME));
        entry.addProperty("detail", "订单号：" + StubServer.str(order, "parent_order_id") + "<br/>" + detail);
        synchronized (RoomsApi.class) {
            LOG.add(entry);
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * 2001 when another order's night stay (an hour stay: any stay that day) or a lock takes the
     * room on in..out (out = in for an hour stay), else null. own: the order being changed.
     */
    private static JsonObject refuse(JsonObject room, LocalDate in, LocalDate out, String own) {
        if (room == null) return StubServer.fail(2002, "房间不存在");
        int roomId = room.get("id").getAsInt();
        boolean hour = in.equals(out);
        for (JsonObject order : RoomsApi.ORDERS) {
            if (order.get("deleted").getAsInt() == 1 || StubServer.str(order, "parent_order_id").equals(own)) continue;
            for (JsonElement e : order.getAsJsonArray("rooms")) {
                JsonObject stay = e.getAsJsonObject();
                if (stay.get("room_id").getAsInt() != roomId || "checkout".equals(StubServer.str(stay, "order_status"))) continue;
                LocalDate a = RoomsApi.day(StubServer.str(stay, "checkin_date")), b = RoomsApi.day(StubServer.str(stay, "checkout_date"));
                LocalDate last = a.equals(b) ? a : b.minusDays(1);
                if (!a.isAfter(hour ? in : out.minusDays(1)) && !last.isBefore(in)) {
                    return StubServer.fail(2001, "房间" + StubServer.str(room, "room_no") + "在所选日期已有订单（"
                            + StubServer.str(stay, "checkin_date") + "至" + StubServer.str(stay, "checkout_date") + "）");
                }
            }
        }
        if (RoomsApi.lockOn(roomId, in, hour ? in : out.minusDays(1), null) != null) {
            return StubServer.fail(2001, "房间" + StubServer.str(room, "room_no") + "在所选日期已锁房");
        }
        return null;
    }

    private static JsonObject order(int innid, String parentId) {
        JsonObject order = StubServer.find(RoomsApi.ORDERS, "parent_order_id", parentId);
        return order != null && order.get("innid").getAsInt() == innid ? order : null;
    }

    private static JsonObject stay(JsonObject order, String sonId) {
        for (JsonArray list : new JsonArray[]{order.getAsJsonArray("rooms"), order.getAsJsonArray("deleted_rooms")}) {
            if (list == null) continue;
            for (JsonElement e : list) {
                if (StubServer.str(e.getAsJsonObject(), "son_order_id").equals(sonId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject[] bySon(int innid, String sonId) {
        for (JsonObject order : RoomsApi.ORDERS) {
            if (order.get("innid").getAsInt() != innid) continue;
            JsonObject stay = stay(order, sonId);
            if (stay != null) return new JsonObject[]{order, stay};
        }
        return null;
    }

    /**
     * A stay's status as the order list shows and filters it: an OTA order waiting for the inn is
     * "need_confirm"; one accepted or paid on its channel shows its ota_status while booked, one
     * refused or closed there shows it always.
     */
    private static String listed(JsonObject order, JsonObject stay) {
        String status = status(order, stay), ota = StubServer.str(order, "ota_status");
        if ("room_need_confirm".equals(status)) return "need_confirm";
        boolean settled = "has_reject".equals(ota) || "close_order".equals(ota);
        return "reserved".equals(status) && !ota.isEmpty() || settled && order.getAsJsonArray("rooms").contains(stay) ? ota : status;
    }

    /** The stay's status as the app shows it: "delete" once its order or it was deleted. */
    private static String status(JsonObject order, JsonObject stay) {
        if (order.get("deleted").getAsInt() == 1 || !order.getAsJsonArray("rooms").contains(stay)) return "delete";
        return StubServer.str(stay, "order_status");
    }

    /** When a stay starts: an hour stay at its checkin_time, a night stay at 14:00 of its first day. */
    private static LocalDateTime checkInTime(StubServer s, JsonObject stay) {
        LocalDateTime at = hourSet(s, stay) == null ? null : BookingApi.time(StubServer.str(stay, "checkin_time"));
        return at != null ? at : RoomsApi.day(StubServer.str(stay, "checkin_date")).atTime(14, 0);
    }

    /**
     * When a stay ends: a night stay at 12:00 of its last day; an hour stay after its package's hours
     * and the hours added, at the latest 23:59 that day.
     */
    static LocalDateTime checkOutTime(StubServer s, JsonObject stay) {
        LocalDate in = RoomsApi.day(StubServer.str(stay, "checkin_date"));
        if (hourSet(s, stay) == null) return RoomsApi.day(StubServer.str(stay, "checkout_date")).atTime(12, 0);
        LocalDateTime end = checkInTime(s, stay).plusHours(hours(s, stay));
        return end.toLocalDate().isAfter(in) ? in.atTime(23, 59) : end;
    }

    /** The hours of an hour stay: its package's and those added to it (delay_hour); 0 for a night stay. */
    private static int hours(StubServer s, JsonObject stay) {
        JsonObject hourSet = hourSet(s, stay);
        return hourSet == null ? 0 : hourSet.get("hour").getAsInt() + (stay.has("delay_hour") ? stay.get("delay_hour").getAsInt() : 0);
    }

    private static JsonObject hourSet(StubServer s, JsonObject stay) {
        if (!stay.has("hour_setting_id") || stay.get("hour_setting_id").getAsInt() == 0) return null;
        JsonObject room = StubServer.find(s.rooms, "id", StubServer.str(stay, "room_id"));
        JsonObject type = room == null ? null : RoomsApi.roomType(s, room);
        return type != null && type.has("hour_set") ? type.getAsJsonObject("hour_set") : null;
    }

    private static JsonObject channel(StubServer s, int innid, String code) {
        for (JsonObject c : s.channels) {
            if (c.get("innid").getAsInt() == innid && code.equals(StubServer.str(c, "channel_code"))) return c;
        }
        return null;
    }

    private static JsonObject payTypes(StubServer s, int innid) {
        JsonObject inn = StubServer.find(s.inns, "innid", String.valueOf(innid));
        if (inn == null || !inn.has("pay_setting")) return null;
        JsonObject setting = inn.getAsJsonObject("pay_setting");
        return setting.has("pay_type") ? setting.getAsJsonObject("pay_type") : null;
    }

    /** Guest, rooms and dates of an order, for the log. */
    private static String describe(StubServer s, JsonObject order) {
        StringBuilder b = new StringBuilder(StubServer.str(order, "guest_name")).append(' ').append(StubServer.str(order, "guest_phone"));
        for (JsonElement e : order.getAsJsonArray("rooms")) {
            JsonObject stay = e.getAsJsonObject();
            JsonObject room = StubServer.find(s.rooms, "id", StubServer.str(stay, "room_id"));
            b.append("<br/>").append(room == null ? "" : StubServer.str(room, "room_no")).append(' ')
                    .append(StubServer.str(stay, "checkin_date")).append('至').append(StubServer.str(stay, "checkout_date"))
                    .append(' ').append(StubServer.str(stay, "price"));
        }
        return b.toString();
    }

    /** The request's JSON body (objects and arrays kept as such), or the parameters as strings. */
    private static JsonObject object(StubServer.Request r) {
        if (r.body != null && r.body.startsWith("{")) return JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        return o;
    }

    /** The first item of a list parameter sent as a JSON array ("[\"all\"]"), or the plain value. */
    private static String first(String value, String otherwise) {
        if (value == null || value.isEmpty()) return otherwise;
        if (value.startsWith("[")) {
            JsonArray a = JsonParser.parseString(value).getAsJsonArray();
            return a.size() == 0 || a.get(0).isJsonNull() || a.get(0).getAsString().isEmpty() ? otherwise : a.get(0).getAsString();
        }
        return value;
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }
}
