/*
 * Tests the message list against StubServer's API and websocket. Before each test it logs in
 * through LoginActivity, builds the WebSocketService the login started, builds HomeActivity and
 * opens the message tab; close() tears them down afterwards. The tests make the server push
 * through post(), which sends JSON over OkHttp and parses the reply. They then wait with await(),
 * which idles the main looper and polls a condition up to 200 times, 50 ms apart, before failing.
 * Rows are matched by their name or title text among the RecyclerView's attached children, so only
 * rows laid out on screen can match. The service's private connected field is read by reflection
 * to follow the socket.
 */
package com.welvador.nfunc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvador.AppRunner;
import com.welvador.R;
import com.welvador.nfunc.ui.ChatDetailActivity;
import com.welvador.nfunc.ui.HomeActivity;
import com.welvador.nfunc.ui.LoginActivity;
import com.welvador.websocket.WebSocketService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/**
 * The message list over the websocket of the backend stand-in, reached as the app does: logged in
 * with the account whose inn has the instant-messaging switch on, home's message tab. Chat sent
 * from the detail screen, a guest's message and a system notice pushed by the server, unread
 * counts and read marks, a refresh, and the socket the server closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {
    /**
     * Every post() path is appended to this base, so paths start without a slash.
     */
    private static final String API = "https://api.inn.example/api/v1/";
    private static final MediaType JSON = MediaType.get("application/json");
    /**
     * A separate client for the test's own calls to the server, apart from the app's network
     * stack.
     */
    private final OkHttpClient client = new OkHttpClient();
    private ServiceController<WebSocketService> service;
    private ActivityController<HomeActivity> home;

    /**
     * The reply is parsed as a JSON object without a status check, so a reply that is not a JSON
     * object throws here.
     */
    private JsonObject post(String path, JsonObject body) throws Exception {
        Request request = new Request.Builder().url(API + path).post(RequestBody.create(JSON, body.toString())).build();
        try (Response r = client.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Before
    public void loginAndOpenMessages() throws Exception {
        // The server must be up before the login click, because the login request goes out at
        // once.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity login = AppRunner.start(new Intent(app, LoginActivity.class));
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_pw)).setText("inn123456");
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // receives home's intent.
        await("home", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The websocket service the login started before it opened home.
        Intent started = shadowOf(app).getNextStartedService();
        // Started services are dequeued in order, and any started before WebSocketService are
        // skipped.
        while (!WebSocketService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Only create() is run on the service, with the intent the login used.
        service = Robolectric.buildService(WebSocketService.class, started).create();
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        find(R.id.ll_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab click and the idle must have put MessageListFragment in the container before any
        // test touches the list.
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MessageListFragment);
    }

    @After
    public void close() {
        // Home is taken through pause, stop and destroy before the service, reversing the order
        // they were built in.
        home.pause().stop().destroy();
        service.destroy();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms sleep give about ten seconds of real time for network replies to
        // arrive.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        // The label names the condition that never came true, so a timeout says which step hung.
        fail("timed out waiting for " + what);
    }

    private View find(int id) {
        return home.get().findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the list whose R.id.tv_name (chat) or R.id.tv_title (notice) is the text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        // getChildAt covers only the rows currently attached, so a row scrolled off screen returns
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), id))) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aMessageSentFromTheDetailComesBackInTheListWithItsUnreadCount() throws Exception {
        RecyclerView chats = (RecyclerView) find(R.id.rv_chat_list);
        // The seeded chat with Alice must be listed before the server is asked to push anything.
        await("the chat list", () -> row(chats, R.id.tv_name, "Alice") != null);

        JsonObject guest = new JsonObject();
        guest.addProperty("chat_id", 501);
        guest.addProperty("msg", "几点可以退房？");
        // The server pushes a guest message on chat 501 over the websocket, the chat the Alice row
        // opens below.
        post("channel/guest_message", guest);
        await("the guest's message", () -> "几点可以退房？".equals(text(row(chats, R.id.tv_name, "Alice"), R.id.tv_message)));
        View alice = row(chats, R.id.tv_name, "Alice");
        // After the push, Alice's row count and the tab badge must both read 2.
        assertEquals("2", text(alice, R.id.tv_message_count));
        assertEquals("2", ((TextView) find(R.id.tv_chat_count)).getText().toString());

        alice.findViewById(R.id.cl_chat).performClick();
        // The row click starts ChatDetailActivity with chat_id 501, which is then built by hand
        // from the captured intent.
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(501, open.getIntExtra("chat_id", 0));
        // Home is paused and stopped as if the detail screen covered it, so it gets restart and
        // resume later.
        home.pause().stop();
        ActivityController<ChatDetailActivity> detail = Robolectric.buildActivity(ChatDetailActivity.class, open).setup();
        RecyclerView thread = detail.get().findViewById(R.id.rv_chat);
        // Four items in the thread count as the loaded history; the sent message must make it
        // five.
        await("the chat history", () -> thread.getAdapter() != null && thread.getAdapter().getItemCount() == 4);

        EditText input = detail.get().findViewById(R.id.et_message);
        input.setText("上午十一点前。");
        // The send action is delivered as the keyboard's send key would deliver it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await("the message in the thread", () -> thread.getAdapter().getItemCount() == 5);
        // 300 ms of real time lets the send's background work run before the detail screen is
        // closed.
        Thread.sleep(300);
        detail.get().findViewById(R.id.iv_back).performClick();
        detail.pause().stop().destroy();

        // Coming back to home must show the sent message as the chat's last line, with Alice's
        // count hidden and the badge gone.
        home.restart().resume();
        await("the sent message in the list", () -> "上午十一点前。".equals(text(row(chats, R.id.tv_name, "Alice"), R.id.tv_message)));
        assertEquals(View.GONE, row(chats, R.id.tv_name, "Alice").findViewById(R.id.tv_message_count).getVisibility());
        await("no unread chat left", () -> find(R.id.tv_chat_count).getVisibility() == View.GONE);
    }

    @Test
    public void aNoticePushedByTheServerShowsInSystemMessagesAndIsMarkedRead() throws Exception {
        find(R.id.tv_tab_system).performClick();
        RecyclerView notices = (RecyclerView) find(R.id.rv_system);
        await("the system messages", () -> row(notices, R.id.tv_title, "新订单") != null);
        TextView badge = (TextView) find(R.id.tv_system_count);
        // A hidden badge counts as zero unread; otherwise its text is the starting count.
        int unread = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;

        JsonObject notice = new JsonObject();
        notice.addProperty("innid", 1001);
        notice.addProperty("title", "停水通知");
        notice.addProperty("content", "明天上午九点至十一点停水。");
        // Publishing a notice for inn 1001 makes the server push it to the connected socket.
        post("notice/publish", notice);
        await("the pushed notice", () -> row(notices, R.id.tv_title, "停水通知") != null);
        // The new notice must be the first attached row, and the badge must have grown by exactly
        // one.
        assertEquals("停水通知", text(notices.getChildAt(0), R.id.tv_title));
        assertEquals(String.valueOf(unread + 1), badge.getText().toString());

        // A one-pixel scroll starts the list's scroll handling, which is expected to mark the
        // visible notices read.
        notices.smoothScrollBy(0, 1);
        // A title colour of 0x73000000 is what the test takes as a notice marked read.
        await("the notice marked read", () -> ((TextView) row(notices, R.id.tv_title, "停水通知")
                .findViewById(R.id.tv_title)).getCurrentTextColor() == 0x73000000);
        // Marking may clear the badge or lower it, but never leave it above the count read before
        // the push.
        assertTrue(badge.getVisibility() == View.GONE || Integer.parseInt(badge.getText().toString()) <= unread);
        // The last notice, fully shown, is read too.
        View last = notices.getChildAt(notices.getChildCount() - 1);
        // The last attached row is the seeded maintenance notice and must carry the read colour as
        // well.
        assertEquals("系统维护通知", text(last, R.id.tv_title));
        assertEquals(0x73000000, ((TextView) last.findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void afterTheServerClosesTheSocketTheAppConnectsAgainAndGetsItsPushes() throws Exception {
        find(R.id.tv_tab_system).performClick();
        RecyclerView notices = (RecyclerView) find(R.id.rv_system);
        await("the system messages", () -> row(notices, R.id.tv_title, "新订单") != null);

        JsonObject inn = new JsonObject();
        inn.addProperty("innid", 1001);
        // The server closes the socket for inn 1001, and the service's connected field must turn
        // false.
        post("push/close", inn);
        await("the socket closed", () -> !connected());
        // The service connects again after its 30-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await("the socket open again", this::connected);

        JsonObject notice = new JsonObject();
        notice.addProperty("innid", 1001);
        notice.addProperty("title", "停电通知");
        notice.addProperty("content", "今晚十点至十二点停电。");
        post("notice/publish", notice);
        // A notice published after the reconnect must still reach the list.
        await("the pushed notice", () -> row(notices, R.id.tv_title, "停电通知") != null);
    }

    /**
     * Reads the private field by name, so renaming it in WebSocketService breaks this test only
     * when it runs.
     */
    private boolean connected() {
        return ReflectionHelpers.<Boolean>getField(service.get(), "connected");
    }

    @Test
    public void pullingTheNoticesDownReloadsThemAndAScrollMeanwhileKeepsTheScreen() throws Exception {
        find(R.id.tv_tab_system).performClick();
        RecyclerView notices = (RecyclerView) find(R.id.rv_system);
        await("the system messages", () -> row(notices, R.id.tv_title, "新订单") != null);

        View spring = find(R.id.sv_message);
        // Each pair is an action and a y coordinate: down at 10, two moves to 600, up at 600,
        // making a 590-pixel pull at x 50.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            MotionEvent event = MotionEvent.obtain(0, 0, touch[0], 50, touch[1], 0);
            spring.dispatchTouchEvent(event);
            event.recycle();
        }
        // A scroll that settles before the new first page is in.
        notices.smoothScrollBy(0, 1);
        notices.stopScroll();
        // The seeded notice must appear again once the reload ends, so the scroll must not leave
        // the list empty.
        await("the notices again", () -> row(notices, R.id.tv_title, "新订单") != null);
    }
}
