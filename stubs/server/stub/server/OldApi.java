/*
 * The older API that MiotRequest calls (the backend stand-in; nothing here is part of the app).
 * MiotRequest joins a UrlManage path to HttpUtil.combineUrlHeader's root https://vip.example/Apiv7/
 * as it stands (so "/User/getHotelList" arrives as /Apiv7//User/getHotelList) and puts everything in
 * the query: key, ua, mi (time), ot (sign), cookiekey (from the login), innid. GET and POST are
 * answered alike, as the request carries no body.
 *
 * Replies follow the servicemodel beans: BaseRes {status, msg} with ApiStatus's words: "success";
 * "notvalid" for a key that is no client key or a sign that does not match it; "notlogin" for a
 * cookie key of no login.
 *   /Apiv7//User/getstartpageadv: AdvRes {data: [{picurl, url, title, content}]}, the seed's app
 *     adverts (seed.advert.image_list, tag "app").
 *   /Apiv7//User/getHotelList (login): NewHotelRes {data: {innsarr_all: [InnInfo]}}, the account's
 *     inns with its rights in each as "0"/"1" strings.
 * UrlManage's other API paths (notices, reports, guest list, call show) read data this stand-in
 * does not hold, and nothing in the app calls them: they answer 404.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OldApi {

    private static final String ROOT = "/Apiv7/";

    /** InnInfo field -> the account's right it shows (inn_auth, or role_auth where marked "role."). */
    private static final String[][] RIGHTS = {
            {"orderview", "order_view"}, {"orderadd", "order_add"}, {"orderupdate", "order_update"},
            {"orderdelete", "order_delete"}, {"ordercheckinandout", "order_check_in_and_out"},
            {"orderaccountedit", "order_account_edit"}, {"searchvisit", "search_visit"},
            {"consumevisit", "consume_visit"}, {"logaccountvisit", "log_account_visit"}, {"logvisit", "log_visit"},
            {"messagevisit", "message_visit"}, {"reportvisit", "report_visit"}, {"reportincome", "report_income"},
            {"reportchannel", "report_channel"}, {"roomstatusvisit", "room_status_visit"},
            {"roomtypeupdate", "room_type_update"}, {"ordermanage", "role.order_manage"},
            {"channelmanage", "role.channel_manage"}, {"settingvisit", "role.setting_visit"}};

    static void register(StubServer s) {
        for (String method : new String[]{"GET", "POST"}) {
            s.route(method, ROOT + "/User/getstartpageadv", signed(s, r -> adverts(s)));
            s.route(method, ROOT + "/User/getHotelList", signed(s, r -> innList(s, r)));
        }
    }

    /** Runs h when key is a client key and ot its sign of mi; "notvalid" otherwise. */
    private static StubServer.Handler signed(StubServer s, StubServer.Handler h) {
        return r -> {
            String key = r.param("key"), time = r.param("mi"), sign = r.param("ot");
            boolean known = false;
            for (JsonElement k : s.seed.getAsJsonArray("client_keys")) known |= k.getAsString().equals(key);
            if (!known || sign == null || time == null || !time.matches("\\d{1,19}")
                    || !sign.equals(StubServer.sign(key, Long.parseLong(time)))) {
                return res("notvalid", "签名错误");
            }
            return h.handle(r);
        };
    }

    private static JsonObject adverts(StubServer s) {
        JsonArray list = new JsonArray();
        JsonObject advert = s.seed.getAsJsonObject("advert");
        for (JsonElement e : advert.getAsJsonArray("image_list")) {
            JsonObject image = e.getAsJsonObject();
            if (!"app".equals(StubServer.str(image, "tag"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("picurl", StubServer.str(image, "url"));
            item.addProperty("url", StubServer.str(advert, "url"));
            item.addProperty("title", "");
            item.addProperty("content", "");
            list.add(item);
        }
        JsonObject o = res("success", "");
        o.add("data", list);
        return o;
    }

    private static JsonObject innList(StubServer s, StubServer.Request r) {
        String cookie = r.param("cookiekey");
        StubServer.Session session = cookie == null ? null : s.cookieSessions.get(cookie);
        if (session == null) return res("notlogin", "请先登录");
        JsonObject account = session.account;
        JsonArray inns = new JsonArray();
        for (JsonElement id : account.getAsJsonArray("innids")) {
            JsonObject inn = StubServer.find(s.inns, "innid", id.getAsString());
            JsonObject info = new JsonObject();
            info.addProperty("innid", StubServer.str(inn, "innid"));
            info.addProperty("innname", StubServer.str(inn, "inn_name"));
            info.addProperty("shortname", StubServer.str(inn, "inn_name"));
            info.addProperty("cityname", StubServer.str(inn, "city_name"));
            for (String[] right : RIGHTS) {
                JsonObject from = account.getAsJsonObject(right[1].startsWith("role.") ? "role_auth" : "inn_auth");
                info.addProperty(right[0], StubServer.str(from, right[1].replaceFirst("^role\\.", "")));
            }
            inns.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("innsarr_all", inns);
        JsonObject o = res("success", "");
        o.add("data", data);
        return o;
    }

    private static JsonObject res(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }
}
