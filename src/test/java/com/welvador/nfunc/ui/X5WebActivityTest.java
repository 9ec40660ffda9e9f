package com.welvador.nfunc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welvador.utils.ContactUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** A web page's pay call: the page hands a WeChat payment over a miotshop:// link; it ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    @Test
    public void aWeChatPayCallFromThePageEndsUnpaid() {
        String pay = "https://v.hotelapp.example/H5v1/Pay/index";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url", pay);
        ActivityController<X5WebActivity> controller = Robolectric.buildActivity(X5WebActivity.class, intent).setup();
        X5WebActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        String wxpay = "{\"successRedirect\":\"https://v.hotelapp.example/H5v1/Pay/success\",\"payment\":{\"partnerid\":\"p1\","
                + "\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":1700000000,\"sign\":\"s1\"}}";
        assertTrue(page.wvOther.getWebViewClient().shouldOverrideUrlLoading(page.wvOther,
                "miotshop://nativepay.example/wxpay/" + Uri.encode(wxpay)));
        assertTrue(ContactUtils.wxPaying);

        // Back from WeChat: nothing reported the payment as made.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog result = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("支付异常，请联系商家", shadowOf(result).getMessage().toString());
        assertFalse(ContactUtils.wxPaying);
        assertFalse(shadowOf((android.webkit.WebView) page.wvOther.getView()).getLastLoadedUrl().contains("Pay/success"));
    }
}
