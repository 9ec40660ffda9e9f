/*
 * Backend stand-in, rooms: the room status board, room types and rooms, clean status, hour rooms
 * and room locks, computed from the seed's rooms and room types and from two in-memory stores
 * kept here, ORDERS and LOCKS (both guarded by RoomsApi.class). Nothing here is part of the app.
 *
 * An order record (ORDERS, one JsonObject per booking; seeded from seed.json "orders"):
 *   {parent_order_id, innid, channel_id, guest_name, guest_phone, remark, created_at
 *    ("yyyy-MM-dd HH:mm:ss"), paid ("0.00": money received so far), need_car, need_car_to (0|1:
 *    a reminder of that code, OrdersApi.remind), deleted (0|1), ota_status (an OTA order the inn
 *    or its channel settled: OrdersApi),
 *    rooms: [{son_order_id, room_id, checkin_date, checkout_date ("yyyy-MM-dd"; checkout is the
 *             day the guest leaves, so the nights are checkin .. checkout - 1), order_status
 *             ("reserved" | "checkin" | "checkout", or "room_need_confirm": an OTA order waiting
 *             for the inn), price (one night, "288.00"), delay_price (a night stay's delay fee,
 *             when it left after its time: CheckInApi),
 *             hour_setting_id (0 for a night stay; an hour-room stay has checkin_date ==
 *             checkout_date, takes no night and carries its hour set's id)}]}
 *   In seed.json a date may be written "today", "today+N" or "today-N" (resolved when the server
 *   starts).
 * A lock record (LOCKS): {unique_id, innid, room_id, start_date, end_date (both days locked),
 *   remark}.
 *
 * Endpoints (api.inn.example, access token required; dates in "yyyy-M-d" or "yyyy-MM-dd"):
 *   GET  /api/v1/order/get_room_status_list ?innid, start_date: RoomStatusEntity {room_fold_status
 *     (the inn's), room_status_list: one entry per room [{room_id, room_name, room_type_id,
 *     room_type_name, clean_status (1 clean, 0 dirty), room_status_data: the room's night stays
 *     from start_date on (WINDOW days) [{son_order_id, parent_order_id, innid, order_status,
 *     checkin_date, checkout_date, nights, style, channel_code, channel_name, guest_name,
 *     corner_marker, append_money (price of all nights less paid and deposits), need_car,
 *     need_car_to, color_style (the state's color_config colour), font_style ("white"|"black"), room_name}], lock_days: [{innid, unique_id, room_id, action
 *     "close", date, nights}], hour_room_status_data: [{son_order_id, parent_order_id, innid,
 *     order_status, check_in_date, guest_name, hour_order_color ("reserved" | "checkin" |
 *     "checkout_1")}]}]}.
 *   GET  /api/v2/room/get_inn_room_status ?innid: {has_set_hour_room, has_set_baodong_room,
 *     has_set_room}.
 *   GET  /api/v1/room/get_hour_room_status ?innid, start_date[, room_id]: {room_list: [{room_id,
 *     room_name, hour_set: {id, hour, fee_price, delay_unit, delay_price}}]}: rooms whose type has
 *     an hour set and which no night stay or lock takes that day (room_id: that room counts too).
 *   GET  /api/v1/room/room_types_and_rooms ?innid: [{room_type_id, room_type_name, room_list:
 *     [{room_id, room_name, rt_type}]}].
 *   POST /api/v1/room/update_room_clean_status {innid, room_id, action "dirty"|"clean"}: {}.
 *   POST /api/v1/room/update_room_lock_status {innid, lock_status "close"|"open", start_date,
 *     end_date, remark, room_ids: [...], operation_range (1: every room of the inn)}: close locks
 *     each room for those days, refused with 2001 when a night stay of one of the rooms falls on
 *     them; open frees those days of the rooms' locks.
 *   GET  /api/v1/room/get_room_lock_detail ?innid, unique_id: LockDetailEntity {room_id,
 *     unique_id, room_name, start_date, end_date, remark}.
 *   POST /api/v1/room/edit_room_lock {innid, unique_id, room_id, start_date, end_date, remark,
 *     lock_status "edit"|"open"}: edit moves the lock (refused with 2001 like close), open removes
 *     it.
 *   Errors: 1004 inn not open to the account, 2001 room taken, 2002 no such room or lock,
 *   2003 bad dates.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RoomsApi {

    /** Days of the board from its start date (the longest month). */
    static final int WINDOW = 31;
    static final List<JsonObject> ORDERS = new ArrayList<>();
    static final List<JsonObject> LOCKS = new ArrayList<>();
    private static int nextOrderId = 5001, nextSonOrderId = 6001, nextLockId = 1;
    /** Order states to the seed's color_config values. */
    private static final java.util.Map<String, String> COLOR_OF = java.util.Map.of(
            "reserved", "booked", "checkin", "checked_in", "checkout", "checked_out");
    private static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("yyyy-M-d");

    private RoomsApi() {
    }

    static void register(StubServer s) {
        synchronized (RoomsApi.class) {
            ORDERS.clear();
            LOCKS.clear();
            for (JsonElement e : s.seed.has("orders") ? s.seed.getAsJsonArray("orders") : new JsonArray()) {
                JsonObject order = e.getAsJsonObject().deepCopy();
                for (JsonElement r : order.getAsJsonArray("rooms")) {
                    JsonObject room = r.getAsJsonObject();
                    room.addProperty("checkin_date", seedDay(StubServer.str(room, "checkin_date")).toString());
                    room.addProperty("checkout_date", seedDay(StubServer.str(room, "checkout_date")).toString());
                    nextSonOrderId = Math.max(nextSonOrderId, room.get("son_order_id").getAsInt() + 1);
                }
                nextOrderId = Math.max(nextOrderId, order.get("parent_order_id").getAsInt() + 1);
                ORDERS.add(order);
            }
        }
        s.route("GET", "/api/v1/order/get_room_status_list", s.authed(r -> roomStatusList(s, r)));
        s.route("GET", "/api/v2/room/get_inn_room_status", s.authed(r -> innRoomStatus(s, r)));
        s.route("GET", "/api/v1/room/get_hour_room_status", s.authed(r -> hourRoomStatus(s, r)));
        s.route("GET", "/api/v1/room/room_types_and_rooms", s.authed(r -> roomTypesAndRooms(s, r)));
        s.route("POST", "/api/v1/room/update_room_clean_status", s.authed(r -> updateClean(s, r)));
        s.route("POST", "/api/v1/room/update_room_lock_status", s.authed(r -> updateLockStatus(s, r)));
        s.route("GET", "/api/v1/room/get_room_lock_detail", s.authed(r -> lockDetail(s, r)));
        s.route("POST", "/api/v1/room/edit_room_lock", s.authed(r -> editLock(s, r)));
    }

    /** Next free order ids, for the booking endpoints. */
    static synchronized int newParentOrderId() {
        return nextOrderId++;
    }

    static synchronized int newSonOrderId() {
        return nextSonOrderId++;
    }

    // ------------------------------------------------------------------ endpoints

    private static JsonObject roomStatusList(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        LocalDate start = day(r.param("start_date"));
        if (start == null) start = LocalDate.now();
        LocalDate end = start.plusDays(WINDOW);
        JsonArray list = new JsonArray();
        synchronized (RoomsApi.class) {
            for (JsonObject room : roomsOf(s, innid)) {
                int roomId = room.get("id").getAsInt();
                JsonObject type = roomType(s, room);
                JsonObject item = new JsonObject();
                item.addProperty("room_id", roomId);
                item.addProperty("room_name", StubServer.str(room, "room_no"));
                item.add("room_type_id", type.get("id"));
                item.add("room_type_name", type.get("name"));
                item.addProperty("clean_status", room.has("clean_status") ? room.get("clean_status").getAsInt() : 1);
                JsonArray stays = new JsonArray(), hours = new JsonArray(), locks = new JsonArray();
                for (JsonObject order : ORDERS) {
                    if (order.get("deleted").getAsInt() == 1) continue;
                    for (JsonElement e : order.getAsJsonArray("rooms")) {
                        JsonObject stay = e.getAsJsonObject();
                        if (stay.get("room_id").getAsInt() != roomId) continue;
                        LocalDate in = day(StubServer.str(stay, "checkin_date"));
                        LocalDate out = day(StubServer.str(stay, "checkout_date"));
                        if (in.equals(out)) {
                            if (!in.isBefore(start) && in.isBefore(end)) hours.add(hourItem(order, stay));
                        } else if (in.isBefore(end) && out.isAfter(start)) {
                            stays.add(stayItem(s, order, stay, room));
                        }
                    }
                }
                for (JsonObject lock : LOCKS) {
                    if (lock.get("room_id").getAsInt() != roomId) continue;
                    LocalDate from = day(StubServer.str(lock, "start_date"));
                    LocalDate to = day(StubServer.str(lock, "end_date"));
                    if (from.isBefore(end) && !to.isBefore(start)) {
                        JsonObject l = new JsonObject();
                        l.add("innid", lock.get("innid"));
                        l.add("unique_id", lock.get("unique_id"));
                        l.addProperty("room_id", roomId);
                        l.addProperty("action", "close");
                        l.addProperty("date", from.toString());
                        l.addProperty("nights", ChronoUnit.DAYS.between(from, to) + 1);
                        locks.add(l);
                    }
                }
                item.add("room_status_data", stays);
                item.add("lock_days", locks);
                item.add("hour_room_status_data", hours);
                list.add(item);
            }
        }
        JsonObject inn = StubServer.find(s.inns, "innid", String.valueOf(innid));
        JsonObject data = new JsonObject();
        data.addProperty("room_fold_status", inn.has("room_fold_status") ? inn.get("room_fold_status").getAsInt() : 0);
        data.add("room_status_list", list);
        return StubServer.ok(data);
    }

    private static JsonObject stayItem(StubServer s, JsonObject order, JsonObject stay, JsonObject room) {
        LocalDate in = day(StubServer.str(stay, "checkin_date"));
        LocalDate out = day(StubServer.str(stay, "checkout_date"));
        JsonObject channel = StubServer.find(s.channels, "id", StubServer.str(order, "channel_id"));
        JsonObject item = new JsonObject();
        item.add("son_order_id", stay.get("son_order_id"));
        item.add("parent_order_id", order.get("parent_order_id"));
        item.add("innid", order.get("innid"));
        item.add("order_status", stay.get("order_status"));
        item.addProperty("checkin_date", in.toString());
        item.addProperty("checkout_date", out.toString());
        item.addProperty("nights", ChronoUnit.DAYS.between(in, out));
        item.addProperty("style", "");
        item.addProperty("channel_code", channel == null ? "" : StubServer.str(channel, "channel_code"));
        item.addProperty("channel_name", channel == null ? "" : StubServer.str(channel, "channel_name"));
        item.add("guest_name", order.get("guest_name"));
        item.addProperty("corner_marker", "");
        item.addProperty("append_money", money(orderTotal(order) - amount(order, "paid") - CheckInApi.sum(order, "deposits")));
        item.add("need_car", order.get("need_car"));
        item.add("need_car_to", order.get("need_car_to"));
        // The seed's color_config gives each state's fill and text colour (white or black text).
        JsonObject colors = null;
        for (JsonElement c : s.seed.getAsJsonArray("color_config")) {
            if (StubServer.str(c.getAsJsonObject(), "value").equals(COLOR_OF.get(StubServer.str(stay, "order_status")))) colors = c.getAsJsonObject();
        }
        item.addProperty("color_style", colors == null ? "#4A90E2" : StubServer.str(colors, "color"));
        item.addProperty("font_style", colors != null && StubServer.str(colors, "font_color").toUpperCase().startsWith("#FFFFFF") ? "white" : "black");
        item.addProperty("room_name", StubServer.str(room, "room_no"));
        return item;
    }

    private static JsonObject hourItem(JsonObject order, JsonObject stay) {
        JsonObject item = new JsonObject();
        item.add("son_order_id", stay.get("son_order_id"));
        item.add("parent_order_id", order.get("parent_order_id"));
        item.add("innid", order.get("innid"));
        item.add("order_status", stay.get("order_status"));
        item.add("check_in_date", stay.get("checkin_date"));
        item.add("guest_name", order.get("guest_name"));
        String status = StubServer.str(stay, "order_status");
        item.addProperty("hour_order_color", "checkout".equals(status) ? "checkout_1" : status);
        return item;
    }

    private static JsonObject innRoomStatus(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        boolean rooms = false, hourRooms = false;
        for (JsonObject room : roomsOf(s, innid)) {
            rooms = true;
            hourRooms |= roomType(s, room).has("hour_set");
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_set_hour_room", hourRooms);
        data.addProperty("has_set_baodong_room", false);
        data.addProperty("has_set_room", rooms);
        return StubServer.ok(data);
    }

    private static JsonObject hourRoomStatus(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        LocalDate date = day(r.param("start_date"));
        if (date == null) return StubServer.fail(2003, "日期不正确");
        JsonArray list = new JsonArray();
        synchronized (RoomsApi.class) {
            for (JsonObject room : roomsOf(s, innid)) {
                JsonObject type = roomType(s, room);
                if (!type.has("hour_set")) continue;
                int roomId = room.get("id").getAsInt();
                boolean own = String.valueOf(roomId).equals(r.param("room_id"));
                if (!own && (nightTaken(roomId, date, date, null) != null || lockOn(roomId, date, date, null) != null)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("room_id", roomId);
                item.addProperty("room_name", StubServer.str(room, "room_no"));
                item.add("hour_set", type.get("hour_set"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("room_list", list);
        return StubServer.ok(data);
    }

    private static JsonObject roomTypesAndRooms(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        JsonArray types = new JsonArray();
        for (JsonObject type : s.roomTypes) {
            if (type.get("innid").getAsInt() != innid) continue;
            JsonArray rooms = new JsonArray();
            for (JsonObject room : s.rooms) {
                if (room.get("room_type_id").getAsInt() != type.get("id").getAsInt()) continue;
                JsonObject item = new JsonObject();
                item.addProperty("room_id", StubServer.str(room, "id"));
                item.addProperty("room_name", StubServer.str(room, "room_no"));
                item.addProperty("rt_type", room.has("rt_type") ? room.get("rt_type").getAsInt() : 1);
                rooms.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("room_type_id", StubServer.str(type, "id"));
            item.addProperty("room_type_name", StubServer.str(type, "name"));
            item.add("room_list", rooms);
            types.add(item);
        }
        return StubServer.ok(types);
    }

    private static JsonObject updateClean(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        JsonObject room = room(s, innid, r.param("room_id"));
        String action = r.param("action");
        if (room == null) return StubServer.fail(2002, "房间不存在");
        if (!"dirty".equals(action) && !"clean".equals(action)) return StubServer.fail(2003, "操作不正确");
        synchronized (RoomsApi.class) {
            room.addProperty("clean_status", "clean".equals(action) ? 1 : 0);
        }
        return StubServer.ok(new JsonObject());
    }

    private static JsonObject updateLockStatus(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        LocalDate from = day(r.param("start_date")), to = day(r.param("end_date"));
        if (from == null || to == null || to.isBefore(from)) return StubServer.fail(2003, "开始时间需要小于结束时间");
        List<JsonObject> rooms = new ArrayList<>();
        if ("1".equals(r.param("operation_range"))) {
            rooms.addAll(roomsOf(s, innid));
        } else {
            String ids = r.param("room_ids");
            for (JsonElement id : ids == null ? new JsonArray() : JsonParser.parseString(ids).getAsJsonArray()) {
                JsonObject room = room(s, innid, id.getAsString());
                if (room == null) return StubServer.fail(2002, "房间不存在");
                rooms.add(room);
            }
        }
        if (rooms.isEmpty()) return StubServer.fail(2002, "请先添加房间");
        synchronized (RoomsApi.class) {
            if ("close".equals(r.param("lock_status"))) {
                for (JsonObject room : rooms) {
                    JsonObject taken = nightTaken(room.get("id").getAsInt(), from, to, null);
                    if (taken != null) return taken(room, taken);
                }
                for (JsonObject room : rooms) {
                    int roomId = room.get("id").getAsInt();
                    // Days already locked are freed first, so a day is never locked twice.
                    unlock(roomId, from, to);
                    LOCKS.add(lock(innid, roomId, from, to, r.param("remark") == null ? "" : r.param("remark")));
                }
            } else if ("open".equals(r.param("lock_status"))) {
                for (JsonObject room : rooms) unlock(room.get("id").getAsInt(), from, to);
            } else {
                return StubServer.fail(2003, "操作不正确");
            }
        }
        return StubServer.ok(new JsonObject());
    }

    private static JsonObject lockDetail(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        synchronized (RoomsApi.class) {
            JsonObject lock = lockOf(innid, r.param("unique_id"));
            if (lock == null) return StubServer.fail(2002, "锁房记录不存在");
            JsonObject room = room(s, innid, StubServer.str(lock, "room_id"));
            JsonObject data = new JsonObject();
            data.addProperty("room_id", StubServer.str(lock, "room_id"));
            data.add("unique_id", lock.get("unique_id"));
            data.addProperty("room_name", room == null ? "" : StubServer.str(room, "room_no"));
            data.add("start_date", lock.get("start_date"));
            data.add("end_date", lock.get("end_date"));
            data.add("remark", lock.get("remark"));
            return StubServer.ok(data);
        }
    }

    private static JsonObject editLock(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        synchronized (RoomsApi.class) {
            JsonObject lock = lockOf(innid, r.param("unique_id"));
            if (lock == null) return StubServer.fail(2002, "锁房记录不存在");
            if ("open".equals(r.param("lock_status"))) {
                LOCKS.remove(lock);
                return StubServer.ok(new JsonObject());
            }
            if (!"edit".equals(r.param("lock_status"))) return StubServer.fail(2003, "操作不正确");
            LocalDate from = day(r.param("start_date")), to = day(r.param("end_date"));
            if (from == null || to == null || to.isBefore(from)) return StubServer.fail(2003, "开始时间需要小于结束时间");
            int roomId = lock.get("room_id").getAsInt();
            JsonObject taken = nightTaken(roomId, from, to, null);
            if (taken != null) return taken(room(s, innid, String.valueOf(roomId)), taken);
            if (lockOn(roomId, from, to, lock) != null) return StubServer.fail(2001, "所选日期已有锁房");
            lock.addProperty("start_date", from.toString());
            lock.addProperty("end_date", to.toString());
            lock.addProperty("remark", r.param("remark") == null ? "" : r.param("remark"));
            return StubServer.ok(new JsonObject());
        }
    }

    // ------------------------------------------------------------------ stores

    /**
     * The first night stay of the room on a day from..to (both included), or null. Stays of
     * deleted orders and hour-room stays take no night. except: a son order id left out.
     */
    static JsonObject nightTaken(int roomId, LocalDate from, LocalDate to, String except) {
        for (JsonObject order : ORDERS) {
            if (order.get("deleted").getAsInt() == 1) continue;
            for (JsonElement e : order.getAsJsonArray("rooms")) {
                JsonObject stay = e.getAsJsonObject();
                if (stay.get("room_id").getAsInt() != roomId || StubServer.str(stay, "son_order_id").equals(except)) continue;
                LocalDate in = day(StubServer.str(stay, "checkin_date"));
                LocalDate out = day(StubServer.str(stay, "checkout_date"));
                if (in.isBefore(out) && !in.isAfter(to) && out.isAfter(from)) return stay;
            }
        }
        return null;
    }

    /** The first lock of the room on a day from..to (both included), or null. except: a lock left out. */
    static JsonObject lockOn(int roomId, LocalDate from, LocalDate to, JsonObject except) {
        for (JsonObject lock : LOCKS) {
            if (lock == except || lock.get("room_id").getAsInt() != roomId) continue;
            if (!day(StubServer.str(lock, "start_date")).isAfter(to) && !day(StubServer.str(lock, "end_date")).isBefore(from)) {
                return lock;
            }
        }
        return null;
    }

    /** Frees the days from..to of the room's locks; a lock around them is cut in two. */
    private static void unlock(int roomId, LocalDate from, LocalDate to) {
        List<JsonObject> rest = new ArrayList<>();
        for (Iterator<JsonObject> it = LOCKS.iterator(); it.hasNext(); ) {
            JsonObject lock = it.next();
            if (lock.get("room_id").getAsInt() != roomId) continue;
            LocalDate start = day(StubServer.str(lock, "start_date")), end = day(StubServer.str(lock, "end_date"));
            if (start.isAfter(to) || end.isBefore(from)) continue;
            it.remove();
            int innid = lock.get("innid").getAsInt();
            if (start.isBefore(from)) rest.add(lock(innid, roomId, start, from.minusDays(1), StubServer.str(lock, "remark")));
            if (end.isAfter(to)) rest.add(lock(innid, roomId, to.plusDays(1), end, StubServer.str(lock, "remark")));
        }
        LOCKS.addAll(rest);
    }

    private static JsonObject lock(int innid, int roomId, LocalDate from, LocalDate to, String remark) {
        JsonObject lock = new JsonObject();
        lock.addProperty("unique_id", "L" + (nextLockId++));
        lock.addProperty("innid", innid);
        lock.addProperty("room_id", roomId);
        lock.addProperty("start_date", from.toString());
        lock.addProperty("end_date", to.toString());
        lock.addProperty("remark", remark);
        return lock;
    }

    private static JsonObject lockOf(int innid, String uniqueId) {
        for (JsonObject lock : LOCKS) {
            if (lock.get("innid").getAsInt() == innid && StubServer.str(lock, "unique_id").equals(uniqueId)) return lock;
        }
        return null;
    }

    private static JsonObject taken(JsonObject room, JsonObject stay) {
        return StubServer.fail(2001, "房间" + StubServer.str(room, "room_no") + "在所选日期已有订单（"
                + StubServer.str(stay, "checkin_date") + "至" + StubServer.str(stay, "checkout_date") + "），不能锁房");
    }

    // ------------------------------------------------------------------ helpers

    static List<JsonObject> roomsOf(StubServer s, int innid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject type : s.roomTypes) {
            if (type.get("innid").getAsInt() != innid) continue;
            for (JsonObject room : s.rooms) {
                if (room.get("innid").getAsInt() == innid && room.get("room_type_id").getAsInt() == type.get("id").getAsInt()) list.add(room);
            }
        }
        return list;
    }

    static JsonObject room(StubServer s, int innid, String roomId) {
        JsonObject room = StubServer.find(s.rooms, "id", roomId);
        return room != null && room.get("innid").getAsInt() == innid ? room : null;
    }

    static JsonObject roomType(StubServer s, JsonObject room) {
        return StubServer.find(s.roomTypes, "id", StubServer.str(room, "room_type_id"));
    }

    /** Price of all the order's stays (stayTotal). */
    static double orderTotal(JsonObject order) {
        double total = 0;
        for (JsonElement e : order.getAsJsonArray("rooms")) total += stayTotal(e.getAsJsonObject());
        return total;
    }

    /**
     * A night stay's price times its nights and its delay fee (delay_price, taken when it left
     * after its time); an hour stay's price once (its delay fee is in it).
     */
    static double stayTotal(JsonObject stay) {
        long nights = ChronoUnit.DAYS.between(day(StubServer.str(stay, "checkin_date")), day(StubServer.str(stay, "checkout_date")));
        return nights > 0 ? amount(stay, "price") * nights + amount(stay, "delay_price") : amount(stay, "price");
    }

    static double amount(JsonObject o, String key) {
        String v = StubServer.str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** A day as the app sends it ("2024-3-5" or "2024-03-05"), or null. */
    static LocalDate day(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return LocalDate.parse(text.trim(), DAY_IN);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate seedDay(String text) {
        if (text.startsWith("today")) {
            String offset = text.substring(5);
            return LocalDate.now().plusDays(offset.isEmpty() ? 0 : Integer.parseInt(offset.replace("+", "")));
        }
        return day(text);
    }
}
