/*
 * Backend stand-in, check-in, check-out and guests. Orders are RoomsApi.ORDERS
 * (guarded by RoomsApi.class; read RoomsApi's top comment for the record); this file adds to an
 * order record, as money comes in:
 *   deposits: [{id, amount, pay_type_code}] (a returned deposit is stored with a negative amount),
 *   guests: [{id, guest_name, phone, sex, nation, id_type, id_num, address, is_main}];
 * and it reads consumption: [{id, amount, consume_code, consume_name, sub_consume_code,
 *   sub_consume_name, consume_item_id, create_on}] (OrdersApi). The money of a check-in or
 *   check-out is kept as OrdersApi.pay keeps it (payments, deposits).
 * Guests of the guest book live in GUESTS here: {id, innid, guest_name, phone, id_type, id_num,
 *   level_id, birthday, remark, weixin, sex (the seed's base_crm gender code)}.
 * Nothing here is part of the app.
 *
 * Endpoints (api.inn.example, access token required; the order detail these screens read is
 * OrdersApi's):
 *   POST /api/{v1,v2}/order/checkin_order {innid, parent_order_id, remark, finance_detail:
 *     [{fee_type "income"|"deposit", fee_num, fee_pay_from}], guest_info: {member_id, level_id,
 *     name, phone, list: [...]}}: the order's reserved stays become "checkin"; income is a
 *     payment, a deposit goes to deposits. Reply {finance_info: {flow_id, pay_type_code}}: money
 *     taken through the cashier opens a cashier order (BillsApi), whose id is flow_id with
 *     pay_type_code "shouyintai"; else flow_id 0 and the last pay type used.
 *   POST /api/{v1,v2}/order/checkout_order {innid, parent_order_id, son_order_ids: [...], remark,
 *     finance_detail: [{fee_type "income"|"refund"|"refund_deposit", fee_num, fee_pay_from}],
 *     hour_delay_detail: {delay_hour, delay_price}}: a leaving hour stay's delay becomes the one
 *     sent (its price that delay's fee more or less); the app sends no delay for a night stay, so
 *     a night stay leaving after its check-out time (OrdersApi.checkOutTime: 12:00 of its
 *     checkout_date) takes the money left over, once the balance below is counted, as its delay fee
 *     (its delay_price, which its price grows by: RoomsApi.stayTotal);
 *     balance = room prices of all stays + consumption - paid - deposits, after the finance
 *     entries (income through the cashier settles its part of the balance); when the checkout
 *     leaves no stay checked in the balance must be 0.00, else 2006 with what is still due or to
 *     refund. A deposit returned beyond the one held: 2007. Reply as check-in's: the cashier
 *     income opens a cashier order, and is not counted as paid (its bill stays unpaid).
 *   GET  /api/v1/guest/list_members ?innid, page, keyword: {guest_list: [{id, guest_name, phone,
 *     last_date (latest check-in day of the guest's orders, by phone), total_price (their
 *     orders' room prices)}]}, newest first, 20 a page.
 *   POST /api/v1/guest/add_member {innid, guest_name, phone, id_type, id_num, level_id, birthday,
 *     remark, weixin, sex}: {} (2101 when the phone is already a guest of the inn).
 *   GET  /api/v1/guest/get_member_info ?guest_id: GuestDetailEntity (sex as the gender's name).
 *   POST /api/v1/guest/update_member_info {guest_id, ...as add, no phone}: {}.
 *   Errors: 1004 inn not open to the account, 2002 no such order or guest, 2005 nothing to check
 *   in, 2006 not settled, 2007 deposit refund too large, 2100 name or phone missing.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class CheckInApi {

    static final List<JsonObject> GUESTS = new ArrayList<>();
    private static final int PAGE = 20;
    private static int nextGuestId = 1, nextFinanceId = 1;

    private CheckInApi() {
    }

    static void register(StubServer s) {
        for (String v : new String[]{"v1", "v2"}) {
            s.route("POST", "/api/" + v + "/order/checkin_order", s.authed(r -> checkIn(s, r)));
            s.route("POST", "/api/" + v + "/order/checkout_order", s.authed(r -> checkOut(s, r)));
        }
        s.route("GET", "/api/v1/guest/list_members", s.authed(r -> guestList(s, r)));
        s.route("POST", "/api/v1/guest/add_member", s.authed(r -> saveGuest(s, r, true)));
        s.route("GET", "/api/v1/guest/get_member_info", s.authed(r -> guestDetail(s, r)));
        s.route("POST", "/api/v1/guest/update_member_info", s.authed(r -> saveGuest(s, r, false)));
    }

    // ------------------------------------------------------------------ orders

    private static JsonObject order(StubServer s, StubServer.Request r) {
        JsonObject order = StubServer.find(RoomsApi.ORDERS, "parent_order_id", r.param("parent_order_id"));
        if (order == null || order.get("deleted").getAsInt() == 1) return null;
        for (JsonElement id : r.session.account.getAsJsonArray("innids")) {
            if (id.getAsInt() == order.get("innid").getAsInt()) return order;
        }
        return null;
    }

    private static JsonObject checkIn(StubServer s, StubServer.Request r) {
        synchronized (RoomsApi.class) {
            JsonObject order = order(s, r);
            if (order == null) return StubServer.fail(2002, "订单不存在");
            List<JsonObject> reserved = new ArrayList<>();
            for (JsonElement e : order.getAsJsonArray("rooms")) {
                if ("reserved".equals(StubServer.str(e.getAsJsonObject(), "order_status"))) reserved.add(e.getAsJsonObject());
            }
            if (reserved.isEmpty()) return StubServer.fail(2005, "该订单没有待入住的房间");
            String payFrom = "";
            JsonArray money = array(r.param("finance_detail"));
            for (JsonElement e : money) {
                JsonObject fee = e.getAsJsonObject();
                if (number(StubServer.str(fee, "fee_num")) > 0 && !BillsApi.CASHIER.equals(StubServer.str(fee, "fee_pay_from"))) {
                    payFrom = StubServer.str(fee, "fee_pay_from");
                }
            }
            JsonElement info = r.param("guest_info") == null ? null : JsonParser.parseString(r.param("guest_info"));
            if (info != null && info.isJsonObject() && info.getAsJsonObject().has("list")) {
                JsonArray guests = new JsonArray();
                int id = 1;
                for (JsonElement e : info.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("id", id);
                    g.addProperty("is_main", id++ == 1 ? 1 : 0);
                    guests.add(g);
                }
                order.add("guests", guests);
            }
            if (r.param("remark") != null) order.addProperty("remark", r.param("remark"));
            for (JsonObject stay : reserved) stay.addProperty("order_status", "checkin");
            int flow = BillsApi.cashierOrder(order, money);
            OrdersApi.pay(order, money);
            return StubServer.ok(financeInfo(flow, payFrom));
        }
    }

    private static JsonObject checkOut(StubServer s, StubServer.Request r) {
        synchronized (RoomsApi.class) {
            JsonObject order = order(s, r);
            if (order == null) return StubServer.fail(2002, "订单不存在");
            List<String> leaving = new ArrayList<>();
            for (JsonElement e : array(r.param("son_order_ids"))) leaving.add(e.getAsString());
            List<JsonObject> stays = new ArrayList<>();
            boolean staysOn = false;
            for (JsonElement e : order.getAsJsonArray("rooms")) {
                JsonObject stay = e.getAsJsonObject();
                if (!"checkin".equals(StubServer.str(stay, "order_status"))) continue;
                if (leaving.contains(StubServer.str(stay, "son_order_id"))) stays.add(stay);
                else staysOn = true;
            }
            if (stays.isEmpty()) return StubServer.fail(2005, "没有可退房的房间");
            double paid = RoomsApi.amount(order, "paid"), deposit = sum(order, "deposits"), refundDeposit = 0, cashier = 0;
            String payFrom = "";
            for (JsonElement e : array(r.param("finance_detail"))) {
                JsonObject fee = e.getAsJsonObject();
                double amount = number(StubServer.str(fee, "fee_num"));
                String type = StubServer.str(fee, "fee_type");
                if (amount != 0) payFrom = StubServer.str(fee, "fee_pay_from");
                if (BillsApi.CASHIER.equals(StubServer.str(fee, "fee_pay_from"))) {
                    if ("income".equals(type)) cashier += amount;
                    continue;
                }
                if ("income".equals(type)) paid += amount;
                else if ("refund".equals(type)) paid -= amount;
                else if ("refund_deposit".equals(type)) refundDeposit += amount;
            }
            if (refundDeposit > deposit + 0.005) return StubServer.fail(2007, "退还押金不能大于已收押金");
            // An hour stay leaving takes the delay the check-out sends in place of the one it had.
            JsonObject delay = r.param("hour_delay_detail") == null ? null : JsonParser.parseString(r.param("hour_delay_detail")).getAsJsonObject();
            double delayChange = 0;
            for (JsonObject stay : stays) {
                if (delay != null && stay.get("hour_setting_id").getAsInt() != 0) {
                    delayChange += number(StubServer.str(delay, "delay_price")) - RoomsApi.amount(stay, "delay_price");
                }
            }
            double balance = RoomsApi.orderTotal(order) + delayChange + sum(order, "consumption") - paid - cashier - (deposit - refundDeposit);
            // A night stay leaving after its check-out time (the order detail's) takes the money
            // left over as its delay fee.
            JsonObject late = null;
            for (JsonObject stay : stays) {
                if (stay.get("hour_setting_id").getAsInt() == 0 && LocalDateTime.now().isAfter(OrdersApi.checkOutTime(s, stay))) {
                    late = stay;
                    break;
                }
            }
            double nightDelay = !staysOn && late != null && balance < 0 ? -balance : 0;
            balance += nightDelay;
            if (!staysOn && Math.abs(balance) >= 0.005) {
                return StubServer.fail(2006, "订单未结清，" + (balance > 0 ? "待付¥" : "需退款¥") + RoomsApi.money(Math.abs(balance)));
            }
            JsonArray money = array(r.param("finance_detail"));
            int flow = BillsApi.cashierOrder(order, money);
            OrdersApi.pay(order, money);
            if (r.param("remark") != null) order.addProperty("remark", r.param("remark"));
            if (nightDelay > 0) late.addProperty("delay_price", RoomsApi.money(nightDelay));
            for (JsonObject stay : stays) {
                stay.addProperty("order_status", "checkout");
                if (delay == null || stay.get("hour_setting_id").getAsInt() == 0) continue;
                double fee = number(StubServer.str(delay, "delay_price"));
                stay.addProperty("price", RoomsApi.money(RoomsApi.amount(stay, "price") - RoomsApi.amount(stay, "delay_price") + fee));
                stay.addProperty("delay_hour", (int) number(StubServer.str(delay, "delay_hour")));
                stay.addProperty("delay_price", RoomsApi.money(fee));
            }
            return StubServer.ok(financeInfo(flow, payFrom));
        }
    }

    static void addDeposit(JsonObject order, double amount, String payFrom) {
        if (!order.has("deposits")) order.add("deposits", new JsonArray());
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(nextFinanceId++));
        d.addProperty("amount", RoomsApi.money(amount));
        d.addProperty("pay_type_code", payFrom);
        order.getAsJsonArray("deposits").add(d);
    }

    private static JsonObject financeInfo(int flow, String payFrom) {
        JsonObject info = new JsonObject();
        info.addProperty("flow_id", flow);
        info.addProperty("pay_type_code", flow == 0 ? payFrom : BillsApi.CASHIER);
        JsonObject o = new JsonObject();
        o.add("finance_info", info);
        return o;
    }

    // ------------------------------------------------------------------ guests

    private static JsonObject guestList(StubServer s, StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        int page = (int) Math.max(1, number(r.param("page")));
        JsonArray list = new JsonArray();
        synchronized (RoomsApi.class) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : GUESTS) {
                if (g.get("innid").getAsInt() != innid) continue;
                if (!keyword.isEmpty() && !StubServer.str(g, "guest_name").contains(keyword)
                        && !StubServer.str(g, "phone").contains(keyword)) continue;
                found.add(0, g);
            }
            for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
                JsonObject g = found.get(i);
                String last = "";
                double total = 0;
                for (JsonObject order : RoomsApi.ORDERS) {
                    if (order.get("deleted").getAsInt() == 1 || !StubServer.str(order, "guest_phone").equals(StubServer.str(g, "phone"))) continue;
                    total += RoomsApi.orderTotal(order);
                    for (JsonElement e : order.getAsJsonArray("rooms")) {
                        String in = RoomsApi.day(StubServer.str(e.getAsJsonObject(), "checkin_date")).toString();
                        if (in.compareTo(last) > 0) last = in;
                    }
                }
                JsonObject item = new JsonObject();
                item.add("id", g.get("id"));
                item.add("guest_name", g.get("guest_name"));
                item.add("phone", g.get("phone"));
                item.addProperty("last_date", last);
                item.addProperty("total_price", RoomsApi.money(total));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("guest_list", list);
        return StubServer.ok(data);
    }

    private static JsonObject guestDetail(StubServer s, StubServer.Request r) {
        synchronized (RoomsApi.class) {
            JsonObject g = guest(s, r);
            if (g == null) return StubServer.fail(2002, "客人不存在");
            JsonObject data = g.deepCopy();
            data.remove("innid");
            String sex = "";
            for (JsonElement e : s.seed.getAsJsonObject("base_crm").getAsJsonArray("gender")) {
                if (StubServer.str(e.getAsJsonObject(), "code").equals(StubServer.str(g, "sex"))) sex = StubServer.str(e.getAsJsonObject(), "name");
            }
            data.addProperty("sex", sex);
            return StubServer.ok(data);
        }
    }

    private static JsonObject saveGuest(StubServer s, StubServer.Request r, boolean add) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        String name = r.param("guest_name") == null ? "" : r.param("guest_name").trim();
        if (name.isEmpty() || add && (r.param("phone") == null || r.param("phone").trim().isEmpty())) {
            return StubServer.fail(2100, "请填写客人姓名和手机号码");
        }
        synchronized (RoomsApi.class) {
            JsonObject g;
            if (add) {
                String phone = r.param("phone").trim();
                for (JsonObject other : GUESTS) {
                    if (other.get("innid").getAsInt() == innid && StubServer.str(other, "phone").equals(phone)) {
                        return StubServer.fail(2101, "该手机号码的客人已存在");
                    }
                }
                g = new JsonObject();
                g.addProperty("id", nextGuestId++);
                g.addProperty("innid", innid);
                g.addProperty("phone", phone);
                GUESTS.add(g);
            } else {
                g = guest(s, r);
                if (g == null) return StubServer.fail(2002, "客人不存在");
            }
            g.addProperty("guest_name", name);
            g.addProperty("id_type", (int) number(r.param("id_type")));
            g.addProperty("id_num", value(r, "id_num"));
            g.addProperty("level_id", (int) number(r.param("level_id")));
            g.addProperty("birthday", value(r, "birthday"));
            g.addProperty("remark", value(r, "remark"));
            g.addProperty("weixin", value(r, "weixin"));
            g.addProperty("sex", value(r, "sex"));
            return StubServer.ok(new JsonObject());
        }
    }

    private static JsonObject guest(StubServer s, StubServer.Request r) {
        JsonObject g = StubServer.find(GUESTS, "id", r.param("guest_id"));
        if (g == null) return null;
        for (JsonElement id : r.session.account.getAsJsonArray("innids")) {
            if (id.getAsInt() == g.get("innid").getAsInt()) return g;
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    /** An order's deposits as the order detail lists them. */
    static JsonArray depositList(StubServer s, JsonObject order) {
        JsonArray deposits = new JsonArray();
        for (JsonElement e : list(order, "deposits")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            JsonObject payType = StubServer.find(s.inns, "innid", StubServer.str(order, "innid")).getAsJsonObject("pay_setting").getAsJsonObject("pay_type");
            d.addProperty("pay_status", "1");
            d.addProperty("pay_type_name", payType.has(StubServer.str(d, "pay_type_code"))
                    ? payType.get(StubServer.str(d, "pay_type_code")).getAsString() : "");
            d.addProperty("pay_scene_name", OrdersApi.sceneName(RoomsApi.amount(d, "amount") < 0 ? "refund_deposit" : "deposit"));
            deposits.add(d);
        }
        return deposits;
    }

    static JsonArray list(JsonObject order, String key) {
        return order.has(key) ? order.getAsJsonArray(key) : new JsonArray();
    }

    static double sum(JsonObject order, String key) {
        double total = 0;
        for (JsonElement e : list(order, key)) total += RoomsApi.amount(e.getAsJsonObject(), "amount");
        return total;
    }

    private static JsonArray array(String json) {
        if (json == null || json.isEmpty()) return new JsonArray();
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String value(StubServer.Request r, String key) {
        return r.param(key) == null ? "" : r.param(key);
    }
}
