package com.welvador.nfunc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvador.AppRunner;
import com.welvador.utils.ContactUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * A web page's pay call: the page hands a WeChat payment over a miotshop:// link; WeChat's answer
 * comes back through the app's WXPayEntryActivity and the page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    @Test
    public void theWeChatAnswerToThePagesPayCallShowsOnThePage() {
        String pay = "https://v.hotelapp.example/H5v1/Pay/index";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url", pay);
        ActivityController<X5WebActivity> controller = Robolectric.buildActivity(X5WebActivity.class, intent).setup();
        X5WebActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The guest cancels in WeChat.
        payAndAnswer(controller, BaseResp.ErrCode.ERR_USER_CANCEL);
        AlertDialog result = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("支付取消", shadowOf(result).getMessage().toString());
        assertFalse(shadowOf((android.webkit.WebView) page.wvOther.getView()).getLastLoadedUrl().contains("Pay/success"));

        // Paid: the page goes on to the payment's success page.
        payAndAnswer(controller, BaseResp.ErrCode.ERR_OK);
        assertTrue(shadowOf((android.webkit.WebView) page.wvOther.getView()).getLastLoadedUrl().endsWith("Pay/success"));
        assertFalse(ContactUtils.wxPaying || ContactUtils.wxPayIsSuccessed || ContactUtils.wxPayIsCancel);
    }

    /** The page asks WeChat to pay; WeChat answers the app's pay entry with errCode; the page comes back. */
    private static void payAndAnswer(ActivityController<X5WebActivity> controller, int errCode) {
        X5WebActivity page = controller.get();
        String wxpay = "{\"successRedirect\":\"https://v.hotelapp.example/H5v1/Pay/success\",\"payment\":{\"partnerid\":\"p1\","
                + "\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":1700000000,\"sign\":\"s1\"}}";
        assertTrue(page.wvOther.getWebViewClient().shouldOverrideUrlLoading(page.wvOther,
                "miotshop://nativepay.example/wxpay/" + Uri.encode(wxpay)));
        assertTrue(ContactUtils.wxPaying);
        controller.pause();

        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx1";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(app, args));
        Activity entry = AppRunner.start(shadowOf(app).getNextStartedActivity());
        assertTrue(entry.isFinishing());

        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
