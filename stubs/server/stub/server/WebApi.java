/*
 * Backend stand-in, the mine tab and the services: member level info and log upload (app update
 * is StubServer's own). Nothing here is part of the app.
 *
 * Endpoints:
 *   GET  api.inn.example/api/v2/user/get_user_member_info (token): LevelInfoEntity {level, end_date,
 *     date_type: "permanent" when the account has no period date, else "date", pay_hotel_count:
 *     {total: inns the account holds, use: those of them that are open}}.
 *   POST api.innsystem.example/Apiv7/upload/log, multipart: file parts and the fields key, ua, mi, ot,
 *     cookiekey; the cookie key must be a session's. Each file is kept with the session's inn and
 *     the fields; answers {files: number kept}.
 * The H5 pages (v.*.example, h5.app.example) are not served: web views load no pages under
 * Robolectric.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebApi {
    /** Uploaded log files: {innid, key, ua, name, size, text}. */
    static final List<JsonObject> logs = new ArrayList<>();

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?[^\\n]*\\n(?:[^\\n]+\\n)*\\r?\\n(.*)",
            Pattern.DOTALL);

    private WebApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/v2/user/get_user_member_info", s.authed(r -> memberInfo(s, r.session.account)));
        s.route("POST", "/Apiv7/upload/log", r -> uploadLog(s, r));
    }

    private static JsonObject memberInfo(StubServer s, JsonObject account) {
        String period = StubServer.str(account, "period_date");
        int total = 0, use = 0;
        for (JsonElement id : account.getAsJsonArray("innids")) {
            total++;
            if (StubServer.find(s.inns, "innid", id.getAsString()) != null) use++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("total", total);
        count.addProperty("use", use);
        JsonObject data = new JsonObject();
        data.add("level", account.get("member_level"));
        data.addProperty("end_date", period);
        data.addProperty("date_type", period.isEmpty() ? "permanent" : "date");
        data.add("pay_hotel_count", count);
        return StubServer.ok(data);
    }

    private static JsonObject uploadLog(StubServer s, StubServer.Request r) {
        String type = String.valueOf(r.headers.get("content-type"));
        int at = type.indexOf("boundary=");
        if (at < 0 || r.body == null) return StubServer.fail(400, "not multipart");
        JsonObject fields = new JsonObject();
        JsonArray files = new JsonArray();
        for (String part : r.body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            Matcher m = PART.matcher(part.replace("\r\n", "\n").trim() + "\n");
            if (!m.lookingAt()) continue;
            String value = m.group(3).replaceAll("\\n$", "");
            if (m.group(2) == null) {
                fields.addProperty(m.group(1), value);
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("name", m.group(2));
                file.addProperty("size", value.length());
                file.addProperty("text", value);
                files.add(file);
            }
        }
        StubServer.Session session = s.cookieSessions.get(StubServer.str(fields, "cookiekey"));
        if (session == null) return StubServer.fail(101, "登录已失效，请重新登录");
        synchronized (logs) {
            for (JsonElement f : files) {
                JsonObject kept = f.getAsJsonObject();
                kept.addProperty("innid", session.innid);
                kept.addProperty("key", StubServer.str(fields, "key"));
                kept.addProperty("ua", StubServer.str(fields, "ua"));
                logs.add(kept);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("files", files.size());
        return StubServer.ok(data);
    }
}
