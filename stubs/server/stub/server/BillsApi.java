/*
 * The backend stand-in's bills (journals), their reports, the cashier and the manual SMS templates.
 * Nothing here is part of the app. Journals live in memory, per server; every call needs a token,
 * and an inn the account may not see answers 1004.
 *
 *   GET  /api/v1/finance/get_journal_type_list: BillTypeList {inn_list: [{innid, inn_name}] (the
 *     account's inns), flow_type_list: [{id, type, name}] (seed.journal_types of the session's inn;
 *     type 1 income, 2 expense), pay_type_list: [{pay_typecode, pay_type_name}] (the inn's
 *     pay_setting pay types)}.
 *   GET  /api/v1/finance/get_journal_rooms?innid=: [JournalRoomEntity {id, name, rooms: [{id,
 *     room_name}]}], the inn's room types with their rooms.
 *   POST /api/v1/finance/save_journal {innid, journal_array: [{type: income|pay, pay_type_code,
 *     amount, innid, consume_type_id, room_id ("" for none), date "yyyy-MM-dd HH:mm", remark}]}:
 *     AddBillEntity {cashier_id (the last journal's id), innid}.
 *   POST /api/v1/finance/update_journal {cashier_id, type, pay_type_code, amount, journal_innid,
 *     consume_type_id, room_id, date "y-M-d H:m", remark, innid}: {}.
 *   POST /api/v1/finance/delete_journal {cashier_id, innid}: {}.
 *   GET  /api/v1/report/get_account_flow_summary {innid, start_date, end_date}: FlowSummaryEntity
 *     {summary: {total_income, total_expend, total_surplus}} over the journals of those days.
 *   POST /api/v1/report/get_account_flow_details {innid, start_date, end_date}: BillListEntity
 *     {list: [{id, innid, type, type_id, type_name, pay_type_code, pay_type_name, amount, remark,
 *     room_id, room_name, water_date "yyyy-MM-dd HH:mm:ss"}]}, newest first (then last recorded first).
 *   GET  /api/v1/report/get_report_data {start_date, end_date, date_type, innid}: ReportEntity
 *     {summary: {total_occupied_room_num (room nights), total_room_rate (their room revenue),
 *     occupancy_rate ("0.00", nights over the inn's rooms times the days)}, finance:
 *     {total_revenue, total_order_revenue (room revenue), total_goods_revenue (0: no goods are
 *     sold here), total_account_revenue (the journals' income), and their *_rate shares as "0.00"
 *     strings}, revenue: [{date "yyyy-MM-dd", nights, room_rate}] one per day, channel_rate:
 *     [{channel_code, name, nights, rate (share of the sales, %), sales}]}, over the days
 *     start_date..end_date (today when absent). Room figures come from RoomsApi.ORDERS, deleted
 *     orders left out: a night stay's price counts on each of its nights, an hour stay's on its day.
 *   GET  hotel-service.example/Apiv7/Report/index {cookiekey, innid, datecode, ...}: AnalysisInit
 *     {status, msg, datelist: [{name, code, selected}] (base_crm's date codes), operate:
 *     {totalnights, totalprice, rates (occupancy, %), datedetail: [{shortdate "MM-dd", sales}]},
 *     channel: {channeldetail: [{name, color (the channel's style), sales}]}, finance: {roomincome,
 *     otherincome (the journals' income), goodsReport (0), alltotal}}, the same figures over the
 *     date code's days; an empty datecode is "thirtydays", the entry the app's picker starts on.
 *     A cookie key of no login answers status "notlogin".
 *   POST /api/v1/pay/get_cashier_order {order_id, innid}: CashierOrderEntity {pay_qr, guest_name,
 *     bill_id, amount} for the cashier order order_id; opens a pay bill for it. pay_qr is served
 *     (pay.vendor.example/qr.png) as a plain placeholder picture.
 *   GET  /api/v1/pay/get_pay_status {bill_id, bill_type}: PayStatusEntity {pay_status}; a payment
 *     stand-in: nothing here takes money, so a bill stays 0 (unpaid).
 *   GET  /api/v1/sms/list_manual_sms_template: ManualSmsEntity {tpl_list: [{tpl_name,
 *     tpl_content}]}, seed.sms_templates of the session's inn.
 * Cashier orders (CASHIER_ORDERS: {id, innid, parent_order_id, guest_name, amount}) are opened by
 * the booking, check-in, check-out and order-edit endpoints for the money an order's request takes
 * through the cashier (fee_pay_from "shouyintai"); their id is the reply's finance_info.flow_id.
 * That money stays out of the order's paid and deposits: the cashier's bill is never paid; the
 * order lists it among its payments as not yet paid (OrdersApi.pay).
 * datedBaseCrm gives the login's date codes their dates, counted from today.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BillsApi {

    private static final DateTimeFormatter WATER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ANY_TIME = DateTimeFormatter.ofPattern("y-M-d H:m[:s]");
    private static final DateTimeFormatter ANY_DAY = DateTimeFormatter.ofPattern("y-M-d");
    /** The pay type of money taken through the cashier. */
    static final String CASHIER = "shouyintai";
    static final List<JsonObject> CASHIER_ORDERS = new ArrayList<>();
    private static int nextCashierId = 1;

    private final StubServer s;
    private final List<JsonObject> journals = new ArrayList<>();
    /** pay bill id -> {cashier_id, pay_status}. */
    private final Map<String, JsonObject> payBills = new ConcurrentHashMap<>();
    private int nextId = 1;

    private BillsApi(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        BillsApi api = new BillsApi(s);
        s.route("GET", "/api/v1/finance/get_journal_type_list", s.authed(api::typeList));
        s.route("GET", "/api/v1/finance/get_journal_rooms", s.authed(api::journalRooms));
        s.route("POST", "/api/v1/finance/save_journal", s.authed(api::save));
        s.route("POST", "/api/v1/finance/update_journal", s.authed(api::update));
        s.route("POST", "/api/v1/finance/delete_journal", s.authed(api::delete));
        s.route("GET", "/api/v1/report/get_account_flow_summary", s.authed(api::flowSummary));
        s.route("POST", "/api/v1/report/get_account_flow_details", s.authed(api::flowDetails));
        s.route("GET", "/api/v1/report/get_report_data", s.authed(api::report));
        s.route("GET", "/Apiv7/Report/index", api::reportIndex);
        s.route("POST", "/api/v1/pay/get_cashier_order", s.authed(api::cashierOrder));
        s.route("GET", "/api/v1/pay/get_pay_status", s.authed(api::payStatus));
        s.image("pay.vendor.example", "/qr.png", 200, 200, 0x333333);
        s.route("GET", "/api/v1/sms/list_manual_sms_template", s.authed(api::manualSms));
    }

    // ------------------------------------------------------------------ journals

    private JsonObject typeList(StubServer.Request r) {
        JsonArray innList = new JsonArray();
        for (JsonElement id : r.session.account.getAsJsonArray("innids")) {
            JsonObject inn = StubServer.find(s.inns, "innid", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("innid", inn.get("innid"));
            item.add("inn_name", inn.get("inn_name"));
            innList.add(item);
        }
        JsonArray flowTypes = new JsonArray();
        for (JsonObject t : journalTypes(r.session.innid)) {
            JsonObject item = t.deepCopy();
            item.remove("innid");
            flowTypes.add(item);
        }
        JsonArray payTypes = new JsonArray();
        for (Map.Entry<String, String> e : payTypes(r.session.innid).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("pay_typecode", e.getKey());
            item.addProperty("pay_type_name", e.getValue());
            payTypes.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("inn_list", innList);
        data.add("flow_type_list", flowTypes);
        data.add("pay_type_list", payTypes);
        return StubServer.ok(data);
    }

    private JsonObject journalRooms(StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        JsonArray list = new JsonArray();
        for (JsonObject type : s.roomTypes) {
            if (type.get("innid").getAsInt() != innid) continue;
            JsonArray rooms = new JsonArray();
            for (JsonObject room : s.rooms) {
                if (room.get("room_type_id").getAsInt() != type.get("id").getAsInt()) continue;
                JsonObject item = new JsonObject();
                item.add("id", room.get("id"));
                item.add("room_name", room.get("room_no"));
                rooms.add(item);
            }
            JsonObject item = new JsonObject();
            item.add("id", type.get("id"));
            item.add("name", type.get("name"));
            item.add("rooms", rooms);
            list.add(item);
        }
        return StubServer.ok(list);
    }

    private JsonObject save(StubServer.Request r) {
        String array = r.param("journal_array");
        if (array == null || !array.startsWith("[")) return StubServer.fail(1002, "缺少单据");
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(array).getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject journal = new JsonObject();
            String error = fill(journal, r, str(entry, "innid"), str(entry, "type"), str(entry, "pay_type_code"),
                    str(entry, "amount"), str(entry, "consume_type_id"), str(entry, "room_id"), str(entry, "date"),
                    str(entry, "remark"));
            if (error != null) return StubServer.fail(1002, error);
            made.add(journal);
        }
        if (made.isEmpty()) return StubServer.fail(1002, "缺少单据");
        JsonObject data = new JsonObject();
        synchronized (journals) {
            for (JsonObject journal : made) {
                journal.addProperty("id", nextId++);
                journals.add(journal);
            }
        }
        JsonObject last = made.get(made.size() - 1);
        data.add("cashier_id", last.get("id"));
        data.add("innid", last.get("innid"));
        return StubServer.ok(data);
    }

    private JsonObject update(StubServer.Request r) {
        JsonObject journal = journalOf(r, r.param("cashier_id"));
        if (journal == null) return StubServer.fail(1002, "单据不存在");
        JsonObject changed = new JsonObject();
        String error = fill(changed, r, r.param("journal_innid"), r.param("type"), r.param("pay_type_code"),
                r.param("amount"), r.param("consume_type_id"), r.param("room_id"), r.param("date"), r.param("remark"));
        if (error != null) return StubServer.fail(1002, error);
        synchronized (journals) {
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) journal.add(e.getKey(), e.getValue());
        }
        return StubServer.ok(new JsonObject());
    }

    private JsonObject delete(StubServer.Request r) {
        JsonObject journal = journalOf(r, r.param("cashier_id"));
        if (journal == null) return StubServer.fail(1002, "单据不存在");
        synchronized (journals) {
            journals.remove(journal);
        }
        return StubServer.ok(new JsonObject());
    }

    /** Checks one journal's values against the inn's types, pay types and rooms; null when all hold. */
    private String fill(JsonObject journal, StubServer.Request r, String innText, String type, String payCode,
                        String amountText, String typeId, String roomId, String date, String remark) {
        Integer innid = allowedInn(r, innText);
        if (innid == null) return "无权访问该门店";
        int kind = "income".equals(type) ? 1 : "pay".equals(type) ? 2 : 0;
        if (kind == 0) return "收支类型错误";
        JsonObject flowType = null;
        for (JsonObject t : journalTypes(innid)) {
            if (String.valueOf(t.get("id").getAsInt()).equals(typeId) && t.get("type").getAsInt() == kind) flowType = t;
        }
        if (flowType == null) return "项目不存在";
        String payName = payTypes(innid).get(payCode);
        if (payName == null) return "支付方式不存在";
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return "金额错误";
        }
        if (amount.signum() <= 0) return "金额错误";
        JsonObject room = null;
        if (roomId != null && !roomId.isEmpty() && !"0".equals(roomId)) {
            room = StubServer.find(s.rooms, "id", roomId);
            if (room == null || room.get("innid").getAsInt() != innid) return "房间不存在";
        }
        LocalDateTime when;
        try {
            when = LocalDateTime.parse(date == null ? "" : date.trim(), ANY_TIME);
        } catch (DateTimeParseException e) {
            return "日期错误";
        }
        journal.addProperty("innid", innid);
        journal.addProperty("type", kind);
        journal.add("type_id", flowType.get("id"));
        journal.add("type_name", flowType.get("name"));
        journal.addProperty("pay_type_code", payCode);
        journal.addProperty("pay_type_name", payName);
        journal.addProperty("amount", amount.toPlainString());
        journal.addProperty("remark", remark == null ? "" : remark);
        journal.addProperty("room_id", room == null ? 0 : room.get("id").getAsInt());
        journal.addProperty("room_name", room == null ? "" : StubServer.str(room, "room_no"));
        journal.addProperty("water_date", when.format(WATER_DATE));
        return null;
    }

    private JsonObject flowSummary(StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        BigDecimal income = BigDecimal.ZERO, expend = BigDecimal.ZERO;
        for (JsonObject j : journalsOf(innid, r.param("start_date"), r.param("end_date"))) {
            BigDecimal amount = new BigDecimal(j.get("amount").getAsString());
            if (j.get("type").getAsInt() == 1) income = income.add(amount);
            else expend = expend.add(amount);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("total_income", income);
        summary.addProperty("total_expend", expend);
        summary.addProperty("total_surplus", income.subtract(expend));
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        return StubServer.ok(data);
    }

    private JsonObject flowDetails(StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        List<JsonObject> found = journalsOf(innid, r.param("start_date"), r.param("end_date"));
        found.sort((a, b) -> {
            int byDate = b.get("water_date").getAsString().compareTo(a.get("water_date").getAsString());
            return byDate != 0 ? byDate : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        JsonArray list = new JsonArray();
        for (JsonObject j : found) list.add(j.deepCopy());
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StubServer.ok(data);
    }

    private JsonObject report(StubServer.Request r) {
        Integer innid = s.innOf(r);
        if (innid == null) return StubServer.fail(1004, "无权访问该门店");
        LocalDate from = day(r.param("start_date")), to = day(r.param("end_date"));
        if (from == null) from = LocalDate.now();
        if (to == null || to.isBefore(from)) to = from;
        Figures f = new Figures(innid, from, to);
        BigDecimal order = money(f.sales()), goods = BigDecimal.ZERO, account = f.accountIncome;
        BigDecimal total = order.add(goods).add(account);
        JsonObject summary = new JsonObject();
        summary.addProperty("total_occupied_room_num", f.nights());
        summary.addProperty("total_room_rate", order);
        summary.addProperty("occupancy_rate", f.occupancy().toPlainString());
        JsonObject finance = new JsonObject();
        finance.addProperty("total_revenue", total);
        finance.addProperty("total_order_revenue", order);
        finance.addProperty("total_goods_revenue", goods);
        finance.addProperty("total_account_revenue", account);
        finance.addProperty("total_order_revenue_rate", share(order, total));
        finance.addProperty("total_goods_revenue_rate", share(goods, total));
        finance.addProperty("total_account_revenue_rate", share(account, total));
        JsonArray revenue = new JsonArray();
        for (int i = 0; i < f.sales.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("date", from.plusDays(i).toString());
            item.addProperty("nights", String.valueOf(f.nights[i]));
            item.addProperty("room_rate", money(f.sales[i]));
            revenue.add(item);
        }
        JsonArray channels = new JsonArray();
        for (Map.Entry<JsonObject, double[]> e : f.byChannel.entrySet()) {
            JsonObject item = new JsonObject();
            item.add("channel_code", e.getKey().get("channel_code"));
            item.add("name", e.getKey().get("channel_name"));
            item.addProperty("nights", String.valueOf((int) e.getValue()[0]));
            item.addProperty("rate", new BigDecimal(share(money(e.getValue()[1]), order)));
            item.addProperty("sales", money(e.getValue()[1]));
            channels.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("finance", finance);
        data.add("revenue", revenue);
        data.add("channel_rate", channels);
        return StubServer.ok(data);
    }

    /** The analysis screen's report (the older API): the same figures over a date code's days. */
    private JsonObject reportIndex(StubServer.Request r) {
        JsonObject answer = new JsonObject();
        String cookie = r.param("cookiekey");
        r.session = cookie == null ? null : s.cookieSessions.get(cookie);
        if (r.session == null) {
            answer.addProperty("status", "notlogin");
            answer.addProperty("msg", "请先登录");
            return answer;
        }
        Integer innid = s.innOf(r);
        if (innid == null) {
            answer.addProperty("status", "noauth");
            answer.addProperty("msg", "无权访问该门店");
            return answer;
        }
        String code = r.param("datecode") == null || r.param("datecode").isEmpty() ? "thirtydays" : r.param("datecode");
        JsonArray datelist = new JsonArray();
        LocalDate from = LocalDate.now(), to = from;
        for (JsonElement e : datedBaseCrm(s.seed.getAsJsonObject("base_crm")).getAsJsonArray("date_code")) {
            JsonObject dateCode = e.getAsJsonObject();
            boolean chosen = code.equals(StubServer.str(dateCode, "code"));
            if (chosen) {
                from = LocalDate.parse(StubServer.str(dateCode, "start_date"));
                to = LocalDate.parse(StubServer.str(dateCode, "end_date"));
            }
            JsonObject item = new JsonObject();
            item.add("name", dateCode.get("name"));
            item.add("code", dateCode.get("code"));
            item.addProperty("selected", chosen ? 1 : 0);
            datelist.add(item);
        }
        Figures f = new Figures(innid, from, to);
        JsonArray days = new JsonArray();
        for (int i = 0; i < f.sales.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("shortdate", from.plusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
            item.addProperty("sales", money(f.sales[i]));
            days.add(item);
        }
        JsonObject operate = new JsonObject();
        operate.addProperty("totalnights", f.nights());
        operate.addProperty("totalprice", money(f.sales()).toPlainString());
        operate.addProperty("rates", f.occupancy());
        operate.add("datedetail", days);
        JsonArray channels = new JsonArray();
        for (Map.Entry<JsonObject, double[]> e : f.byChannel.entrySet()) {
            JsonObject item = new JsonObject();
            item.add("name", e.getKey().get("channel_name"));
            item.add("color", e.getKey().get("style"));
            item.addProperty("sales", money(e.getValue()[1]));
            channels.add(item);
        }
        JsonObject channel = new JsonObject();
        channel.add("channeldetail", channels);
        BigDecimal room = money(f.sales());
        JsonObject finance = new JsonObject();
        finance.addProperty("roomincome", room.toPlainString());
        finance.addProperty("otherincome", f.accountIncome.toPlainString());
        finance.addProperty("goodsReport", "0.00");
        finance.addProperty("alltotal", room.add(f.accountIncome).toPlainString());
        answer.addProperty("status", "success");
        answer.addProperty("msg", "");
        answer.add("datelist", datelist);
        answer.add("operate", operate);
        answer.add("channel", channel);
        answer.add("finance", finance);
        return answer;
    }

    /** An inn's room nights and room revenue per day of from..to and per channel, and its journals' income. */
    private final class Figures {
        final int[] nights;
        final double[] sales;
        /** channel record -> {nights, sales}, in the order first met. */
        final Map<JsonObject, double[]> byChannel = new java.util.LinkedHashMap<>();
        final int rooms;
        BigDecimal accountIncome = BigDecimal.ZERO;

        Figures(int innid, LocalDate from, LocalDate to) {
            int days = (int) java.time.temporal.ChronoUnit.DAYS.between(from, to) + 1;
            nights = new int[days];
            sales = new double[days];
            rooms = RoomsApi.roomsOf(s, innid).size();
            synchronized (RoomsApi.class) {
                for (JsonObject order : RoomsApi.ORDERS) {
                    if (order.get("innid").getAsInt() != innid || order.get("deleted").getAsInt() == 1) continue;
                    double[] channel = byChannel.computeIfAbsent(
                            StubServer.find(s.channels, "id", StubServer.str(order, "channel_id")), k -> new double[2]);
                    for (JsonElement e : order.getAsJsonArray("rooms")) {
                        JsonObject stay = e.getAsJsonObject();
                        LocalDate in = RoomsApi.day(StubServer.str(stay, "checkin_date"));
                        LocalDate out = RoomsApi.day(StubServer.str(stay, "checkout_date"));
                        double price = RoomsApi.amount(stay, "price");
                        boolean hour = !in.isBefore(out);
                        for (LocalDate d = in; hour ? !d.isAfter(in) : d.isBefore(out); d = d.plusDays(1)) {
                            if (d.isBefore(from) || d.isAfter(to)) continue;
                            int i = (int) java.time.temporal.ChronoUnit.DAYS.between(from, d);
                            // A night stay's delay fee counts on its last night.
                            double fee = !hour && d.equals(out.minusDays(1)) ? RoomsApi.amount(stay, "delay_price") : 0;
                            sales[i] += price + fee;
                            channel[1] += price + fee;
                            if (!hour) {
                                nights[i]++;
                                channel[0]++;
                            }
                        }
                    }
                }
            }
            byChannel.values().removeIf(v -> v[1] == 0 && v[0] == 0);
            byChannel.remove(null);
            for (JsonObject j : journalsOf(innid, from.toString(), to.toString())) {
                if (j.get("type").getAsInt() == 1) accountIncome = accountIncome.add(new BigDecimal(j.get("amount").getAsString()));
            }
        }

        int nights() {
            int n = 0;
            for (int x : nights) n += x;
            return n;
        }

        double sales() {
            double n = 0;
            for (double x : sales) n += x;
            return n;
        }

        /** Room nights over the rooms times the days, in %. */
        BigDecimal occupancy() {
            if (rooms == 0) return BigDecimal.ZERO.setScale(2);
            return BigDecimal.valueOf(nights() * 100L).divide(BigDecimal.valueOf((long) rooms * nights.length), 2, RoundingMode.HALF_UP);
        }
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static String share(BigDecimal part, BigDecimal total) {
        if (total.signum() == 0) return "0.00";
        return part.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ cashier and SMS

    /**
     * Opens a cashier order for the new rows (no fee_id) of finance_detail taken through the
     * cashier, on the order; returns its id, or 0 when no such row holds money.
     */
    static int cashierOrder(JsonObject order, JsonArray financeDetail) {
        double amount = 0;
        for (JsonElement e : financeDetail) {
            JsonObject row = e.getAsJsonObject();
            if (CASHIER.equals(StubServer.str(row, "fee_pay_from")) && StubServer.str(row, "fee_id").isEmpty()) {
                amount += RoomsApi.amount(row, "fee_num");
            }
        }
        if (amount <= 0) return 0;
        JsonObject cashier = new JsonObject();
        synchronized (CASHIER_ORDERS) {
            cashier.addProperty("id", nextCashierId++);
            cashier.add("innid", order.get("innid"));
            cashier.add("parent_order_id", order.get("parent_order_id"));
            cashier.add("guest_name", order.get("guest_name"));
            cashier.addProperty("amount", RoomsApi.money(amount));
            CASHIER_ORDERS.add(cashier);
        }
        return cashier.get("id").getAsInt();
    }

    private JsonObject cashierOrder(StubServer.Request r) {
        JsonObject cashier = null;
        synchronized (CASHIER_ORDERS) {
            for (JsonObject c : CASHIER_ORDERS) {
                if (c.get("id").getAsString().equals(r.param("order_id")) && allowedInn(r, c.get("innid").getAsString()) != null) cashier = c;
            }
        }
        if (cashier == null) return StubServer.fail(1002, "收款单不存在");
        String billId = "cashier" + cashier.get("id").getAsInt();
        JsonObject found = cashier;
        payBills.computeIfAbsent(billId, k -> {
            JsonObject bill = new JsonObject();
            bill.add("cashier_id", found.get("id"));
            bill.addProperty("pay_status", 0);
            return bill;
        });
        JsonObject data = new JsonObject();
        data.addProperty("pay_qr", "https://pay.vendor.example/qr.png?bill_id=" + billId);
        data.add("guest_name", cashier.get("guest_name"));
        data.addProperty("bill_id", billId);
        data.add("amount", cashier.get("amount"));
        return StubServer.ok(data);
    }

    private JsonObject payStatus(StubServer.Request r) {
        JsonObject bill = r.param("bill_id") == null ? null : payBills.get(r.param("bill_id"));
        if (bill == null) return StubServer.fail(1002, "账单不存在");
        JsonObject data = new JsonObject();
        data.add("pay_status", bill.get("pay_status"));
        return StubServer.ok(data);
    }

    private JsonObject manualSms(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("sms_templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("innid").getAsInt() != r.session.innid) continue;
            JsonObject item = new JsonObject();
            item.add("tpl_name", t.get("tpl_name"));
            item.add("tpl_content", t.get("tpl_content"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("tpl_list", list);
        return StubServer.ok(data);
    }

    // ------------------------------------------------------------------ login's date codes

    /** A copy of base_crm whose date codes carry their start and end dates, counted from today. */
    static JsonObject datedBaseCrm(JsonObject baseCrm) {
        JsonObject copy = baseCrm.deepCopy();
        LocalDate today = LocalDate.now();
        for (JsonElement e : copy.getAsJsonArray("date_code")) {
            JsonObject code = e.getAsJsonObject();
            LocalDate start = today, end = today;
            switch (code.get("code").getAsString()) {
                case "yesterday":
                    start = end = today.minusDays(1);
                    break;
                case "tmonth":
                    start = today.withDayOfMonth(1);
                    end = start.plusMonths(1).minusDays(1);
                    break;
                case "lmonth":
                    start = today.withDayOfMonth(1).minusMonths(1);
                    end = today.withDayOfMonth(1).minusDays(1);
                    break;
                case "sevendays":
                    start = today.minusDays(6);
                    break;
                case "thirtydays":
                    start = today.minusDays(29);
                    break;
                case "threemonths":
                    start = today.minusMonths(3).plusDays(1);
                    break;
                case "oneyear":
                    start = today.minusYears(1).plusDays(1);
                    break;
                default:
                    break;
            }
            code.addProperty("start_date", start.toString());
            code.addProperty("end_date", end.toString());
        }
        return copy;
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> journalTypes(int innid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("journal_types")) {
            if (e.getAsJsonObject().get("innid").getAsInt() == innid) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The inn's pay type codes with their names. */
    private Map<String, String> payTypes(int innid) {
        Map<String, String> map = new java.util.LinkedHashMap<>();
        JsonObject setting = StubServer.find(s.inns, "innid", String.valueOf(innid)).getAsJsonObject("pay_setting");
        for (Map.Entry<String, JsonElement> e : setting.getAsJsonObject("pay_type").entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        return map;
    }

    /** The inn id given, if the account may see that inn; null otherwise. */
    private static Integer allowedInn(StubServer.Request r, String innText) {
        for (JsonElement id : r.session.account.getAsJsonArray("innids")) {
            if (id.getAsString().equals(innText)) return id.getAsInt();
        }
        return null;
    }

    /** The journal with that id, if it belongs to an inn the account may see. */
    private JsonObject journalOf(StubServer.Request r, String id) {
        synchronized (journals) {
            for (JsonObject j : journals) {
                if (String.valueOf(j.get("id").getAsInt()).equals(id)
                        && allowedInn(r, j.get("innid").getAsString()) != null) return j;
            }
        }
        return null;
    }

    /** The inn's journals whose day lies within start and end (either may be empty: no bound). */
    private List<JsonObject> journalsOf(int innid, String start, String end) {
        LocalDate from = day(start), to = day(end);
        List<JsonObject> list = new ArrayList<>();
        synchronized (journals) {
            for (JsonObject j : journals) {
                if (j.get("innid").getAsInt() != innid) continue;
                LocalDate d = LocalDateTime.parse(j.get("water_date").getAsString(), WATER_DATE).toLocalDate();
                if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) list.add(j);
            }
        }
        return list;
    }

    private static LocalDate day(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return LocalDate.parse(text.trim(), ANY_DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
