/*
 * The backend stand-in's messages: the chat and notice websocket at wss://message.example (port 443
 * of the address stubs/hosts gives message.example, TLS with the HTTPS side's certificate), and the
 * HTTPS endpoints of the message screens. Conversations (with what the app sends), system notices,
 * read state and the new-function list live here, in memory, seeded from seed.json (chats,
 * chat_channels, notices, new_functions).
 *
 * Websocket: the app opens it with its push token (chat_auth.push_token of the login, md5("push" +
 * access token)) as Sec-WebSocket-Protocol; an unknown token is closed. It sends a WebSocketEvent as
 * JSON ({action, class, page, page_size, data_count, chat_id, msg, key_word, isSearch, push_ids}) or
 * the text "ping" (no answer); each answer is {"type": action, "data": ...}:
 *   getUnreadNumberTotal: {unread_chat_total_num, unread_message_total_num}.
 *   getChatData (key_word filters by guest name or message text): {chat_list: [{id, guest_name,
 *     channel, latest_msg, last_time, message_total}], icon_list: [{channel_name, icon}]}, newest
 *     first, page_size from data_count on.
 *   getChatDetailForPage: {chat_detail: {id, channel, remark, latest_remark_time, detail_list: [{id,
 *     msg, msg_from, push_at, is_read, send_status}]}}, oldest first, the page_size messages before the newest
 *     data_count, each with send_status SEND_SUCCESS (it is stored); the guest's messages count as
 *     read once the chat is opened.
 *   sendMessage: stores the message from the inn ("host"); answers {id, msg, msg_from, push_at} and
 *     pushes it to the inn's other connections.
 *   getMessageList: {unread_count, list: [{push_id, push_type, title, content, push_at, web_read,
 *     footer}]}, newest first; web_read 1 read, 2 unread.
 *   readBatchMessage: marks push_ids read; {push_ids, unread_message_total_num}.
 *   message_push (sent by the server): [{push_type "chat"|"notice"|"order", push_id, title, content,
 *     push_at, web_read, footer, other_info: {chat_id, msg_from, guest_name, channel}}].
 *
 * HTTPS (api.inn.example/api/v1, token):
 *   GET  user/check_msg: NewMessageEntity {has_msg: 1 when unread chat, notices or new functions}.
 *   GET  user/get_new_functions_list: [{title, date, url}].
 *   POST user/new_function_read_batch {title_list: [..]}: {unread_new_function_num}.
 * The outside parties (no token): a guest writing through a channel and the back office
 * publishing a notice; both are pushed to the inn's open connections.
 *   POST api.inn.example/api/v1/channel/guest_message {chat_id, msg}: {id}.
 *   POST api.inn.example/api/v1/notice/publish {innid, title, content, push_type}: {push_id}.
 * The message server going away (no token): POST api.inn.example/api/v1/push/close {innid} closes
 *   the inn's open websocket connections normally (1000); {closed: number closed}.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class MessageApi {

    static final String HOST = "message.example";

    private final StubServer s;
    private final List<JsonObject> chats;
    private final List<JsonObject> notices;
    /** account id -> titles of new functions it has read. */
    private final Map<String, Set<String>> readFunctions = new HashMap<>();
    private int nextId = 10000;

    static void register(StubServer s) {
        MessageApi api = new MessageApi(s);
        s.route("GET", "/api/v1/user/check_msg", s.authed(api::checkMessages));
        s.route("GET", "/api/v1/user/get_new_functions_list", s.authed(r -> StubServer.ok(s.seed.get("new_functions"))));
        s.route("POST", "/api/v1/user/new_function_read_batch", s.authed(api::readFunctions));
        s.route("POST", "/api/v1/channel/guest_message", api::guestMessage);
        s.route("POST", "/api/v1/notice/publish", api::publishNotice);
        s.route("POST", "/api/v1/push/close", api::closeSockets);
        try {
            api.socket().start();
        } catch (Exception e) {
            throw new IllegalStateException("message websocket did not start", e);
        }
    }

    private MessageApi(StubServer s) {
        this.s = s;
        chats = copies("chats");
        notices = copies("notices");
        for (JsonObject chat : chats) {
            for (JsonElement m : chat.getAsJsonArray("messages")) {
                nextId = Math.max(nextId, m.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
    }

    private List<JsonObject> copies(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray(name)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    // ------------------------------------------------------------------ websocket

    private WebSocketServer socket() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new java.io.File(StubServer.DIR, "server.p12"))) {
            ks.load(in, StubServer.STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, StubServer.STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        WebSocketServer server = new WebSocketServer(new InetSocketAddress(InetAddress.getByName(HOST), StubServer.PORT)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                StubServer.Session session = sessionOf(handshake.getFieldValue("Sec-WebSocket-Protocol"));
                if (session == null) {
                    conn.close(1008, "unknown push token");
                } else {
                    conn.setAttachment(session);
                }
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                StubServer.Session session = conn.getAttachment();
                if (session == null || !text.trim().startsWith("{")) return; // "ping"
                JsonObject answer = answer(conn, session, JsonParser.parseString(text).getAsJsonObject());
                if (answer != null) conn.send(answer.toString());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
            }
        };
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        server.setReuseAddr(true);
        server.setDaemon(true);
        this.server = server;
        return server;
    }

    private WebSocketServer server;

    private StubServer.Session sessionOf(String pushToken) {
        if (pushToken == null) return null;
        for (Map.Entry<String, StubServer.Session> e : s.sessions.entrySet()) {
            if (StubServer.md5("push" + e.getKey()).equals(pushToken.trim())) return e.getValue();
        }
        return null;
    }

    private synchronized JsonObject answer(WebSocket conn, StubServer.Session session, JsonObject event) {
        String action = text(event, "action");
        JsonObject data;
        switch (action) {
            case "getUnreadNumberTotal":
                data = new JsonObject();
                data.addProperty("unread_chat_total_num", unreadChats(session.innid));
                data.addProperty("unread_message_total_num", unreadNotices(session.innid));
                break;
            case "getChatData":
                data = chatList(session.innid, text(event, "key_word"), number(event, "data_count"), pageSize(event));
                break;
            case "getChatDetailForPage":
                data = chatDetail(session.innid, number(event, "chat_id"), number(event, "data_count"), pageSize(event));
                if (data == null) return null;
                break;
            case "sendMessage":
                data = send(conn, session.innid, number(event, "chat_id"), text(event, "msg"));
                if (data == null) return null;
                break;
            case "getMessageList":
                data = noticeList(session.innid, number(event, "data_count"), pageSize(event));
                break;
            case "readBatchMessage":
                data = readNotices(session.innid, event.getAsJsonArray("push_ids"));
                break;
            default:
                return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", action);
        answer.add("data", data);
        return answer;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static int pageSize(JsonObject event) {
        int size = number(event, "page_size");
        return size > 0 ? size : 20;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ------------------------------------------------------------------ chat

    private JsonObject chat(int innid, int id) {
        for (JsonObject chat : chats) {
            if (chat.get("id").getAsInt() == id && chat.get("innid").getAsInt() == innid) return chat;
        }
        return null;
    }

    private static JsonObject last(JsonObject chat) {
        JsonArray messages = chat.getAsJsonArray("messages");
        return messages.size() == 0 ? null : messages.get(messages.size() - 1).getAsJsonObject();
    }

    private static int unread(JsonObject chat) {
        int n = 0;
        for (JsonElement m : chat.getAsJsonArray("messages")) {
            JsonObject msg = m.getAsJsonObject();
            if ("guest".equals(text(msg, "msg_from")) && number(msg, "is_read") == 0) n++;
        }
        return n;
    }

    private int unreadChats(int innid) {
        int n = 0;
        for (JsonObject chat : chats) if (chat.get("innid").getAsInt() == innid) n += unread(chat);
        return n;
    }

    private JsonObject chatList(int innid, String keyWord, int from, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject chat : chats) {
            if (chat.get("innid").getAsInt() != innid) continue;
            boolean matches = keyWord.isEmpty() || text(chat, "guest_name").contains(keyWord);
            for (JsonElement m : chat.getAsJsonArray("messages")) {
                matches |= text(m.getAsJsonObject(), "msg").contains(keyWord);
            }
            if (matches) found.add(chat);
        }
        found.sort((a, b) -> lastTime(b).compareTo(lastTime(a)));
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject chat = found.get(i);
            JsonObject last = last(chat);
            JsonObject item = new JsonObject();
            item.add("id", chat.get("id"));
            item.add("guest_name", chat.get("guest_name"));
            item.add("channel", chat.get("channel"));
            item.addProperty("latest_msg", last == null ? "" : text(last, "msg"));
            item.addProperty("last_time", lastTime(chat));
            item.addProperty("message_total", unread(chat));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("chat_list", list);
        data.add("icon_list", s.seed.get("chat_channels"));
        return data;
    }

    private static String lastTime(JsonObject chat) {
        JsonObject last = last(chat);
        return last == null ? "" : text(last, "push_at");
    }

    private JsonObject chatDetail(int innid, int chatId, int held, int size) {
        JsonObject chat = chat(innid, chatId);
        if (chat == null) return null;
        JsonArray messages = chat.getAsJsonArray("messages");
        int end = Math.max(0, messages.size() - held);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, end - size); i < end; i++) {
            JsonObject msg = messages.get(i).getAsJsonObject();
            JsonObject item = msg.deepCopy();
            item.addProperty("send_status", "SEND_SUCCESS"); // stored, so sent
            list.add(item);
            msg.addProperty("is_read", 1);
        }
        JsonObject detail = new JsonObject();
        detail.add("id", chat.get("id"));
        detail.add("channel", chat.get("channel"));
        detail.add("remark", chat.get("remark"));
        detail.add("latest_remark_time", chat.get("latest_remark_time"));
        detail.add("detail_list", list);
        JsonObject data = new JsonObject();
        data.add("chat_detail", detail);
        return data;
    }

    private JsonObject send(WebSocket from, int innid, int chatId, String text) {
        JsonObject chat = chat(innid, chatId);
        if (chat == null || text.isEmpty()) return null;
        JsonObject msg = addMessage(chat, text, "host", 1);
        push(innid, from, chatPush(chat, msg));
        return msg;
    }

    private JsonObject addMessage(JsonObject chat, String text, String from, int read) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", nextId++);
        msg.addProperty("msg", text);
        msg.addProperty("msg_from", from);
        msg.addProperty("push_at", now());
        msg.addProperty("is_read", read);
        chat.getAsJsonArray("messages").add(msg);
        return msg;
    }

    private static JsonObject chatPush(JsonObject chat, JsonObject msg) {
        JsonObject item = new JsonObject();
        item.addProperty("push_type", "chat");
        item.add("push_id", msg.get("id"));
        item.add("title", chat.get("guest_name"));
        item.add("content", msg.get("msg"));
        item.add("push_at", msg.get("push_at"));
        item.addProperty("web_read", 2);
        item.addProperty("footer", "");
        JsonObject other = new JsonObject();
        other.add("chat_id", chat.get("id"));
        other.add("msg_from", msg.get("msg_from"));
        other.add("guest_name", chat.get("guest_name"));
        other.add("channel", chat.get("channel"));
        item.add("other_info", other);
        return item;
    }

    /** Sends one message_push item to every open connection of the inn but the one given. */
    private void push(int innid, WebSocket except, JsonObject item) {
        JsonArray data = new JsonArray();
        data.add(item);
        JsonObject push = new JsonObject();
        push.addProperty("type", "message_push");
        push.add("data", data);
        for (WebSocket conn : server.getConnections()) {
            StubServer.Session session = conn.getAttachment();
            if (conn != except && conn.isOpen() && session != null && session.innid == innid) conn.send(push.toString());
        }
    }

    /** The message server going away: the inn's open connections are closed normally (1000). */
    private JsonObject closeSockets(StubServer.Request r) {
        String innid = r.param("innid");
        int closed = 0;
        for (WebSocket conn : server.getConnections()) {
            StubServer.Session session = conn.getAttachment();
            if (conn.isOpen() && session != null && String.valueOf(session.innid).equals(innid)) {
                conn.close(1000, "going away");
                closed++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("closed", closed);
        return StubServer.ok(data);
    }

    // ------------------------------------------------------------------ notices

    private int unreadNotices(int innid) {
        int n = 0;
        for (JsonObject notice : notices) {
            if (notice.get("innid").getAsInt() == innid && number(notice, "web_read") == 2) n++;
        }
        return n;
    }

    private JsonObject noticeList(int innid, int from, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notice : notices) if (notice.get("innid").getAsInt() == innid) found.add(notice);
        found.sort((a, b) -> text(b, "push_at").compareTo(text(a, "push_at")));
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject item = found.get(i).deepCopy();
            item.remove("innid");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("unread_count", unreadNotices(innid));
        data.add("list", list);
        return data;
    }

    private JsonObject readNotices(int innid, JsonArray pushIds) {
        JsonArray done = new JsonArray();
        if (pushIds != null) {
            for (JsonElement id : pushIds) {
                for (JsonObject notice : notices) {
                    if (notice.get("innid").getAsInt() == innid && notice.get("push_id").getAsInt() == id.getAsInt()) {
                        notice.addProperty("web_read", 1);
                        done.add(id.getAsInt());
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("push_ids", done);
        data.addProperty("unread_message_total_num", unreadNotices(innid));
        return data;
    }

    // ------------------------------------------------------------------ HTTPS

    private int unreadFunctions(StubServer.Session session) {
        Set<String> read = readFunctions.getOrDefault(session.account.get("id").getAsString(), new HashSet<>());
        int n = 0;
        for (JsonElement f : s.seed.getAsJsonArray("new_functions")) {
            if (!read.contains(text(f.getAsJsonObject(), "title"))) n++;
        }
        return n;
    }

    private synchronized JsonObject checkMessages(StubServer.Request r) {
        boolean news = unreadChats(r.session.innid) + unreadNotices(r.session.innid) + unreadFunctions(r.session) > 0;
        JsonObject data = new JsonObject();
        data.addProperty("has_msg", news ? 1 : 0);
        return StubServer.ok(data);
    }

    private synchronized JsonObject readFunctions(StubServer.Request r) {
        Set<String> read = readFunctions.computeIfAbsent(r.session.account.get("id").getAsString(), k -> new HashSet<>());
        String titles = r.param("title_list");
        if (titles != null && titles.startsWith("[")) {
            for (JsonElement t : JsonParser.parseString(titles).getAsJsonArray()) read.add(t.getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("unread_new_function_num", unreadFunctions(r.session));
        return StubServer.ok(data);
    }

    private synchronized JsonObject guestMessage(StubServer.Request r) {
        String chatId = r.param("chat_id");
        String text = r.param("msg");
        JsonObject chat = null;
        for (JsonObject c : chats) if (c.get("id").getAsString().equals(chatId)) chat = c;
        if (chat == null || text == null || text.isEmpty()) return StubServer.fail(400, "no such chat or empty message");
        JsonObject msg = addMessage(chat, text, "guest", 0);
        push(chat.get("innid").getAsInt(), null, chatPush(chat, msg));
        JsonObject data = new JsonObject();
        data.add("id", msg.get("id"));
        return StubServer.ok(data);
    }

    private synchronized JsonObject publishNotice(StubServer.Request r) {
        String innid = r.param("innid");
        if (innid == null || StubServer.find(s.inns, "innid", innid) == null) return StubServer.fail(400, "no such inn");
        JsonObject notice = new JsonObject();
        notice.addProperty("push_id", nextId++);
        notice.addProperty("innid", Integer.parseInt(innid));
        notice.addProperty("push_type", r.param("push_type") == null ? "notice" : r.param("push_type"));
        notice.addProperty("title", r.param("title"));
        notice.addProperty("content", r.param("content"));
        notice.addProperty("push_at", now());
        notice.addProperty("web_read", 2);
        notice.addProperty("footer", "");
        notices.add(notice);
        JsonObject item = notice.deepCopy();
        item.remove("innid");
        push(notice.get("innid").getAsInt(), null, item);
        JsonObject data = new JsonObject();
        data.add("push_id", notice.get("push_id"));
        return StubServer.ok(data);
    }
}
