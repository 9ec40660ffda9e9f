package stub.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in's login rules: account, password and sign are checked, the token opens the rest. */
public class StubServerLoginTest {
    private static final String API = "https://api.inn.example/api/v1/";
    private final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        // Before any client is built: the JVM reads the trust store the server writes only once.
        StubServer.start();
    }

    private JsonObject call(Request.Builder request) throws Exception {
        try (Response r = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private JsonObject login(String account, String password, String key) throws Exception {
        long time = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("login_account", account);
        body.addProperty("password", password);
        body.addProperty("device_token", "");
        body.addProperty("sign", StubServer.sign(key, time));
        return call(new Request.Builder().url(API + "user/app_login").header("timestamp", "" + time)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())));
    }

    @Test
    public void loginChecksPasswordAndSignAndTheTokenOpensTheStaffList() throws Exception {
        assertEquals(1001, login("13800000001", "wrong", "YOUR_SIGN_KEY").get("ret_code").getAsInt());
        assertEquals(1003, login("13800000001", "inn123456", "NOT_A_CLIENT_KEY").get("ret_code").getAsInt());

        JsonObject ok = login("13800000001", "inn123456", "CLIENT_CODE_PLACEHOLDER");
        assertEquals(0, ok.get("ret_code").getAsInt());
        String token = ok.getAsJsonObject("ret_data").getAsJsonObject("token").get("access_token").getAsString();

        Request.Builder staff = new Request.Builder().url("https://api.inn.example/api/v2/employee/list?innid=1001");
        assertEquals(101, call(staff.header("Authorization", "made-up")).get("ret_code").getAsInt());
        JsonObject list = call(staff.header("Authorization", token));
        assertEquals("王老板", list.getAsJsonArray("ret_data").get(0).getAsJsonObject().get("staff_name").getAsString());
    }
}
