package com.welvador.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvador.app.MyApp;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.servicemodel.AdvRes;
import com.welvador.servicemodel.ApiStatus;
import com.welvador.servicemodel.NewHotelRes;
import com.welvador.utils.HttpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.server.StubServer;

/** MiotRequest's signed GET and POST against the backend stand-in's older API (UrlManage's paths). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
// The JDK's TLS client: with Robolectric's default Conscrypt client the stand-in's handshake stalls here.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MiotRequestTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before either test sends a request.
        StubServer.start();
    }

    /** Sends through MiotRequest and runs the main looper until its callback answers. */
    private String send(boolean post, String path) throws InterruptedException {
        // Slot 0 holds the ok flag as text and slot 1 the data; an array is used because the
        // lambda can only capture effectively final locals, and slot 0 stays null until an answer
        // arrives.
        final String[] answer = new String[2];
        RequestCallback callback = (ok, data) -> {
            answer[0] = String.valueOf(ok);
            answer[1] = data;
        };
        if (post) new MiotRequest().sendPostRequest(MyApp.myApp, path, null, callback);
        else new MiotRequest().sendGetRequest(MyApp.myApp, path, null, callback);
        // Waits at most 500 rounds of 20 ms, about 10 seconds, idling the main looper each round
        // so a callback posted there can run.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message is the returned data, so the reply body shows; a timeout leaves slot
        // 0 null and fails here too.
        assertEquals(answer[1], "true", answer[0]);
        return answer[1];
    }

    @Test
    public void getHandsBackTheAdvertReply() throws Exception {
        AdvRes res = new Gson().fromJson(send(false, UrlManage.getstartpageadv), AdvRes.class);
        assertEquals(ApiStatus.Success, res.status);
    }

    @Test
    public void postWithTheLoginsCookieKeyListsTheAccountsInns() throws Exception {
        // One timestamp serves both the header and the sign, so the two match.
        long time = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("login_account", "13800000001");
        body.addProperty("password", "inn123456");
        body.addProperty("sign", HttpUtil.generateEncrypt("YOUR_SIGN_KEY", time));
        Request login = new Request.Builder().url("https://api.inn.example/api/v1/user/app_login")
                .header("timestamp", "" + time)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        // Runs synchronously on the test thread, so the key is stored before the POST below is
        // sent.
        try (Response r = new OkHttpClient().newCall(login).execute()) {
            JsonObject token = JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("ret_data").getAsJsonObject("token");
            SharePreferencesUtils.setCookieKey(token.get("cookie_key").getAsString());
        }

        NewHotelRes res = new Gson().fromJson(send(true, UrlManage.apiurl_gethotellist), NewHotelRes.class);
        assertEquals(ApiStatus.Success, res.status);
        assertEquals("山间小栈", res.data.innsarr_all.get(0).innname);
        // Written as equals on the constant, so a missing orderadd fails the assertion rather than
        // throwing.
        assertTrue("1".equals(res.data.innsarr_all.get(0).orderadd));
    }
}
