/*
 * Checks the incoming-call tip store: an initial load, an insert for a phone that is already
 * stored, and a refresh whose list replaces every earlier row, all read back by phone number.
 */
package com.welvador.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.welvador.servicemodel.PhoneTipInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The incoming-call tips: looked up by phone, a phone's newer entry replaces its row, a refresh drops the rest. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTipDbHelperTest {

    /**
     * Builds a tip from its guest name, phone and description, the three fields the lookups below
     * read.
     */
    private static PhoneTipInfo tip(String name, String phone, String desc) {
        PhoneTipInfo t = new PhoneTipInfo();
        t.guestName = name;
        t.guestPhone = phone;
        t.desc = desc;
        return t;
    }

    @Test
    public void tipsAreFoundByPhoneAndReplacedOnRefresh() {
        PhoneTipDbHelper helper = new PhoneTipDbHelper(ApplicationProvider.getApplicationContext(), PhoneTipDbHelper.DB_NAME, null, 1);
        helper.initPhoneTipDb(new ArrayList<>(Arrays.asList(tip("张三", "13900000001", "已预订"), tip("李四", "13900000002", "已入住"))));
        // Uses the same phone as a tip from the first load but a new description; the lookup must
        // then return the new description.
        helper.insertNewPhoneInfo(tip("张三", "13900000001", "已入住"));
        assertEquals("已入住", helper.queryPhoneTipInfoByPhoneNumber("13900000001").desc);
        assertEquals("李四", helper.queryPhoneTipInfoByPhoneNumber("13900000002").guestName);

        helper.refreshPhoneTipDb(new ArrayList<>(Arrays.asList(tip("王五", "13900000003", "已退房"))));
        // The first phone is not in the refresh list, so after the refresh its lookup finds
        // nothing.
        assertNull(helper.queryPhoneTipInfoByPhoneNumber("13900000001"));
        assertEquals("王五", helper.queryPhoneTipInfoByPhoneNumber("13900000003").guestName);
    }
}
