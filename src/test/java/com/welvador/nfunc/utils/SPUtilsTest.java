/*
 * Checks, under Robolectric with MyApp as the application, that values written through SPUtils
 * setters come back unchanged from the matching getters. One test parses a login JSON with Gson
 * into LoginEntity. It stores that entity's fields together with a token, a privacy flag, a hotel
 * total and an ordered pay-type map. It then reads each value back, down to nested auth-list
 * entries and the gender and id-type lookups built from code/name pairs.
 */
package com.welvador.nfunc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.welvador.app.MyApp;
import com.welvador.nfunc.entity.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Robolectric supplies a simulated Android application, so SPUtils runs inside a plain JVM test
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SPUtilsTest {

    @Test
    public void loginTokenAndInnSettingsSurviveARoundTrip() {
        // Nothing stored yet: the splash reads a missing room status version as null.
        assertNull(SPUtils.getRoomStatusVersion());
        // An unset token reads as the empty string, not as null like the unset room status version
        // above.
        assertEquals("", SPUtils.getToken());

        // Gender codes here are JSON strings while the id-type code is the number 1, and the
        // second auth entry has no add_room_per field.
        LoginEntity login = new Gson().fromJson("{\"pms_version\":\"new\",\"room_status_version\":\"v2\","
                + "\"auth_list\":[{\"innid\":12,\"inn_name\":\"East\",\"add_room_per\":1},{\"innid\":15,\"inn_name\":\"West\"}],"
                + "\"base_crm\":{\"gender\":[{\"code\":\"1\",\"name\":\"男\"},{\"code\":\"2\",\"name\":\"女\"}],"
                + "\"id_type\":[{\"code\":1,\"name\":\"身份证\"}]}}", LoginEntity.class);
        SPUtils.setToken("token-abc");
        SPUtils.setIsAgreePrivacy("1");
        SPUtils.setPmsVersion(login.getPmsVersion());
        SPUtils.setRoomStatusVersion(login.getRoomStatusVersion());
        SPUtils.setAuthList(login.getAuthList());
        SPUtils.setBaseCrmGender(login.getBaseCrm().getGender());
        SPUtils.setBaseCrmIdType(login.getBaseCrm().getIdType());
        SPUtils.setPmsHotelTotal("120000");
        LinkedHashMap<String, String> payType = new LinkedHashMap<>();
        payType.put("cash", "现金");
        payType.put("cardpay", "刷卡");
        payType.put("alipay", "支付宝");
        SPUtils.setPaySettingPayType(payType);

        // Every read happens after all the writes, so each value has to survive alongside the
        // others, not just on its own.
        assertEquals("token-abc", SPUtils.getToken());
        assertEquals("1", SPUtils.getIsAgreePrivacy());
        assertEquals("new", SPUtils.getPmsVersion());
        assertEquals("v2", SPUtils.getRoomStatusVersion());
        assertEquals("120000", SPUtils.getPmsHotelTotal());
        assertEquals(2, SPUtils.getAuthList().size());
        // Index 1 holding innid 15 shows the auth list keeps the order of the JSON array.
        assertEquals(15, SPUtils.getAuthList().get(1).getInnid());
        assertEquals("East", SPUtils.getAuthList().get(0).getInnName());
        // The JSON key add_room_per is read back through getAddRoomPerformance, with the value 1
        // from the first entry.
        assertEquals(1, SPUtils.getAuthList().get(0).getAddRoomPerformance());
        // The gender radio's label maps to the code sent; id types map code to name.
        assertEquals("2", SPUtils.getBaseCrmGender().get("女"));
        // Although the JSON code is the number 1, the stored lookup is keyed by the string "1".
        assertEquals("身份证", SPUtils.getBaseCrmIdType().get("1"));
        // Pay types keep the server's order, which the pickers show.
        assertEquals(Arrays.asList("cash", "cardpay", "alipay"), Arrays.asList(SPUtils.getPaySetingPayType().keySet().toArray()));

        // Log out clears the token.
        SPUtils.setToken("");
        // Storing the empty string reads back the same as a token that was never set.
        assertEquals("", SPUtils.getToken());
    }
}
