/*
 * Backend stand-in, bookings: the rooms free to book from a date with their day prices, and
 * creating an order (night stays or one hour-room stay), or creating it and checking in. Orders
 * are stored in RoomsApi.ORDERS (record shape in RoomsApi's top comment), so the board, the lists
 * and the reports see them. Nothing here is part of the app.
 *
 * Endpoints (api.inn.example, access token required; dates in "yyyy-M-d" or "yyyy-MM-dd"):
 *   GET  /api/v1/room/get_room_status ?innid, start_date[, son_order_id]: BookAbleRoomEntity
 *     {room_list: [{room_id, room_name, room_type_id, max_nights (nights in a row from start_date
 *     that no other night stay or lock takes, at most RoomsApi.WINDOW; rooms with none left
 *     out)}], price_list: [{room_type_id, date_prices: [{date "yyyy-MM-dd", price}]}] (the room
 *     type's price on each day of the window), order_price_list: [{price}] (one per night of the
 *     stay son_order_id names, else empty)}.
 *   POST /api/{v1|v2}/order/create_order and /api/{v1|v2}/order/create_order_and_checkin, JSON
 *     body {innid, operate, remark, channel_code, channel_order_id, pay_status, color_style,
 *     finance_detail: [{fee_type "income"|"deposit"|"refund", fee_num, fee_pay_from}],
 *     addition_fee, reminder_list, guest_info: {name, phone, list: [...]}, staff_id,
 *     room_list: [{room_id, checkin_date, nights, room_fee: [{date, original_price, price}]}] |
 *     hour_room: {checkin_time "yyyy-MM-dd HH:mm:ss", hour_setting_id, room_id, room_price,
 *     delay_hour, delay_price, total_price}}: CreateOrderEntity {finance_info: {flow_id,
 *     pay_type_code}}: money taken through the cashier opens a cashier order (BillsApi), whose id
 *     is flow_id with pay_type_code "shouyintai"; else 0 and "". The order keeps finance_detail's
 *     money as OrdersApi.pay does (payments, deposits), addition_fee as its consumption
 *     (OrdersApi.consume), reminder_list as its reminders (OrdersApi.remind) and guest_info's
 *     list as its guests (with their ID type and number); a stay's price is its room fees over
 *     its nights; an hour stay keeps its checkin_time, delay_hour (hours added to its package) and
 *     delay_price (their fee), and its price is total_price. create_order leaves the stays
 *     reserved; create_order_and_checkin checks in the stays that start today or earlier.
 *   Errors: 1004 inn not open to the account, 2001 room taken (a night stay or lock of another
 *   order on those days, or two stays of the request on one room), 2002 no such room,
 *   2003 bad dates or nothing to book.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class BookingApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private BookingApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/v1/room/get_room_status", s.authed(r -> bookableRooms(s, r)));
        for (String v : new String[]{"v1", "v2"}) {
            s.route("POST", "/api/" + v + "/order/create_order", s.authed(r -> createOrder(s, r, false)));
            s.route("POST", "/api/" + v + "/order/create_order_and_checkin", s.authed(r -> createOrder(s, r, true)));
        }
    }

    private static JsonObject bookableRooms(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        LocalDate start = RoomsApi.day(r.param("start_date"));
        if (start == null) return StubServer.fail(2003, "日期不正确");
        String own = r.param("son_order_id");
        JsonArray rooms = new JsonArray(), prices = new JsonArray(), orderPrices = new JsonArray();
        synchronized (RoomsApi.class) {
            for (JsonObject room : RoomsApi.roomsOf(s, innid)) {
                int roomId = room.get("id").getAsInt();
                int nights = 0;
                while (nights < RoomsApi.WINDOW && free(roomId, start.plusDays(nights), start.plusDays(nights), own)) nights++;
                if (nights == 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("room_id", roomId);
                item.addProperty("room_name", StubServer.str(room, "room_no"));
                item.add("room_type_id", room.get("room_type_id"));
                item.addProperty("max_nights", nights);
                rooms.add(item);
            }
            for (JsonObject order : RoomsApi.ORDERS) {
                for (JsonElement e : order.getAsJsonArray("rooms")) {
                    JsonObject stay = e.getAsJsonObject();
                    if (!StubServer.str(stay, "son_order_id").equals(own)) continue;
                    long n = java.time.temporal.ChronoUnit.DAYS.between(RoomsApi.day(StubServer.str(stay, "checkin_date")),
                            RoomsApi.day(StubServer.str(stay, "checkout_date")));
                    for (long i = 0; i < Math.max(n, 1); i++) orderPrices.add(StubServer.object("price", StubServer.str(stay, "price")));
                }
            }
        }
        for (JsonObject type : s.roomTypes) {
            if (type.get("innid").getAsInt() != innid) continue;
            JsonArray days = new JsonArray();
            for (int i = 0; i < RoomsApi.WINDOW; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("date", start.plusDays(i).toString());
                day.addProperty("price", RoomsApi.amount(type, "price"));
                days.add(day);
            }
            JsonObject item = new JsonObject();
            item.add("room_type_id", type.get("id"));
            item.add("date_prices", days);
            prices.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("room_list", rooms);
        data.add("price_list", prices);
        data.add("order_price_list", orderPrices);
        return StubServer.ok(data);
    }

    private static JsonObject createOrder(StubServer s, StubServer.Request r, boolean checkIn) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        String status = checkIn ? "checkin" : "reserved";
        LocalDate today = LocalDate.now();
        List<JsonObject> stays = new ArrayList<>();
        int flow;
        synchronized (RoomsApi.class) {
            for (JsonElement e : array(r.param("room_list"))) {
                JsonObject row = e.getAsJsonObject();
                JsonObject room = RoomsApi.room(s, innid, StubServer.str(row, "room_id"));
                if (room == null) return StubServer.fail(2002, "房间不存在");
                LocalDate in = RoomsApi.day(StubServer.str(row, "checkin_date"));
                int nights = row.has("nights") ? row.get("nights").getAsInt() : 0;
                if (in == null || nights < 1) return StubServer.fail(2003, "日期不正确");
                LocalDate out = in.plusDays(nights);
                JsonObject taken = taken(room, in, out.minusDays(1), stays);
                if (taken != null) return taken;
                double fees = 0;
                for (JsonElement f : row.has("room_fee") ? row.getAsJsonArray("room_fee") : new JsonArray()) {
                    fees += RoomsApi.amount(f.getAsJsonObject(), "price");
                }
                stays.add(stay(room, in, out, checkIn && !in.isAfter(today) ? status : "reserved", fees / nights, 0));
            }
            JsonObject hour = r.param("hour_room") == null ? null : JsonParser.parseString(r.param("hour_room")).getAsJsonObject();
            if (hour != null) {
                JsonObject room = RoomsApi.room(s, innid, StubServer.str(hour, "room_id"));
                if (room == null) return StubServer.fail(2002, "房间不存在");
                LocalDateTime at = time(StubServer.str(hour, "checkin_time"));
                if (at == null) return StubServer.fail(2003, "日期不正确");
                LocalDate on = at.toLocalDate();
                JsonObject taken = taken(room, on, on, stays);
                if (taken != null) return taken;
                JsonObject stay = stay(room, on, on, status, RoomsApi.amount(hour, "total_price"), hour.get("hour_setting_id").getAsInt());
                stay.addProperty("checkin_time", at.format(TIME));
                stay.addProperty("delay_hour", hour.has("delay_hour") ? hour.get("delay_hour").getAsInt() : 0);
                stay.addProperty("delay_price", RoomsApi.money(RoomsApi.amount(hour, "delay_price")));
                stays.add(stay);
            }
            if (stays.isEmpty()) return StubServer.fail(2003, "请选择预定的房间");

            JsonObject guest = r.param("guest_info") == null ? new JsonObject() : JsonParser.parseString(r.param("guest_info")).getAsJsonObject();
            JsonObject channel = null;
            for (JsonObject c : s.channels) {
                if (c.get("innid").getAsInt() == innid && StubServer.str(c, "channel_code").equals(r.param("channel_code"))) channel = c;
            }
            JsonObject order = new JsonObject();
            order.addProperty("parent_order_id", RoomsApi.newParentOrderId());
            order.addProperty("innid", innid);
            order.addProperty("channel_id", channel == null ? 0 : channel.get("id").getAsInt());
            order.addProperty("guest_name", StubServer.str(guest, "name"));
            order.addProperty("guest_phone", StubServer.str(guest, "phone"));
            order.addProperty("remark", r.param("remark") == null ? "" : r.param("remark"));
            order.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.addProperty("paid", "0.00");
            order.addProperty("deleted", 0);
            JsonArray rooms = new JsonArray();
            for (JsonObject stay : stays) {
                stay.addProperty("son_order_id", RoomsApi.newSonOrderId());
                rooms.add(stay);
            }
            order.add("rooms", rooms);
            if (guest.has("list")) order.add("guests", guest.getAsJsonArray("list"));
            OrdersApi.remind(order, array(r.param("reminder_list")));
            OrdersApi.consume(s, order, array(r.param("addition_fee")));
            RoomsApi.ORDERS.add(order);
            flow = BillsApi.cashierOrder(order, array(r.param("finance_detail")));
            OrdersApi.pay(order, array(r.param("finance_detail")));
        }
        JsonObject finance = new JsonObject();
        finance.addProperty("flow_id", flow);
        finance.addProperty("pay_type_code", flow == 0 ? "" : BillsApi.CASHIER);
        JsonObject data = new JsonObject();
        data.add("finance_info", finance);
        return StubServer.ok(data);
    }

    /** True when no night stay (other than son order except) and no lock takes the room on from..to. */
    private static boolean free(int roomId, LocalDate from, LocalDate to, String except) {
        return RoomsApi.nightTaken(roomId, from, to, except) == null && RoomsApi.lockOn(roomId, from, to, null) == null;
    }

    /** The refusal when a stored stay, a lock or an earlier stay of this request takes the room on from..to, else null. */
    private static JsonObject taken(JsonObject room, LocalDate from, LocalDate to, List<JsonObject> earlier) {
        int roomId = room.get("id").getAsInt();
        boolean clash = !free(roomId, from, to, null);
        for (JsonObject stay : earlier) {
            LocalDate in = RoomsApi.day(StubServer.str(stay, "checkin_date"));
            LocalDate last = RoomsApi.day(StubServer.str(stay, "checkout_date"));
            if (in.isBefore(last)) last = last.minusDays(1);
            clash |= stay.get("room_id").getAsInt() == roomId && !in.isAfter(to) && !last.isBefore(from);
        }
        return clash ? StubServer.fail(2001, "房间" + StubServer.str(room, "room_no") + "在所选日期已被占用，不能预订") : null;
    }

    private static JsonObject stay(JsonObject room, LocalDate in, LocalDate out, String status, double price, int hourSettingId) {
        JsonObject stay = new JsonObject();
        stay.add("room_id", room.get("id"));
        stay.addProperty("checkin_date", in.toString());
        stay.addProperty("checkout_date", out.toString());
        stay.addProperty("order_status", status);
        stay.addProperty("price", RoomsApi.money(price));
        stay.addProperty("hour_setting_id", hourSettingId);
        return stay;
    }

    /** A time as the app sends it ("yyyy-MM-dd HH:mm:ss"), or null. */
    static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonArray array(String json) {
        return json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }
}
