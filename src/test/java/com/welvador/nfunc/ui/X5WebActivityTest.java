package com.welvador.nfunc.ui;

import static org.junit.Assert.assertArrayEquals;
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
import com.welvador.R;
import com.welvador.app.WxPayActivity;
import com.welvador.nfunc.widget.BaseX5WebView;
import com.welvador.utils.ContactUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page's pay call: the page hands a WeChat payment over a miotshop:// link; WeChat's answer
 * comes back through the app's WXPayEntryActivity and the page shows it. Links to other sites
 * leave the page's view; WeChat's pay page hands the page a picked image.
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    @Test
    public void theWeChatAnswerToThePagesPayCallShowsOnThePage() {
        String pay = "https://v.hotelapp.example/H5v1/Pay/index";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url", pay);
        ActivityController<X5WebActivity> controller = Robolectric.buildActivity(X5WebActivity.class, intent).setup();
        X5WebActivity page = controller.get();
        // 200 ms of looper time lets the page's first load of the pay URL run before the pay link
        // is handed over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The guest cancels in WeChat.
        payAndAnswer(controller, BaseResp.ErrCode.ERR_USER_CANCEL);
        // The dialog checked is the one raised when the page resumed after the cancel answer.
        AlertDialog result = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("支付取消", shadowOf(result).getMessage().toString());
        // A cancel must leave the page off the success URL, so the successRedirect in the pay JSON
        // was not followed.
        assertFalse(shadowOf((android.webkit.WebView) page.wvOther.getView()).getLastLoadedUrl().contains("Pay/success"));

        // Paid: the page goes on to the payment's success page.
        payAndAnswer(controller, BaseResp.ErrCode.ERR_OK);
        // After ERR_OK the page loads the successRedirect given in payAndAnswer's JSON, which ends
        // in Pay/success.
        assertTrue(shadowOf((android.webkit.WebView) page.wvOther.getView()).getLastLoadedUrl().endsWith("Pay/success"));
        // None of the three pay flags may be left set once the paid round has ended.
        assertFalse(ContactUtils.wxPaying || ContactUtils.wxPayIsSuccessed || ContactUtils.wxPayIsCancel);
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheAppAndOneOnThePagesOwnSiteStays() {
        String pay = "https://v.hotelapp.example/H5v1/Pay/index";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url", pay);
        X5WebActivity page = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        android.webkit.WebView view = (android.webkit.WebView) page.wvOther.getView();

        // For a host other than the page's own, true comes with an ACTION_VIEW intent carrying the
        // same URL, and the link is not loaded in the view.
        assertTrue(page.wvOther.getWebViewClient().shouldOverrideUrlLoading(page.wvOther, "https://other.example/page"));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/page", outside.getDataString());
        assertFalse(shadowOf(view).getLastLoadedUrl().contains("other.example"));

        // A link on the page's own host also returns true, but it is loaded into the same view, so
        // true alone does not tell whether the page stays.
        assertTrue(page.wvOther.getWebViewClient().shouldOverrideUrlLoading(page.wvOther, "https://v.hotelapp.example/H5v1/Pay/list"));
        assertEquals("https://v.hotelapp.example/H5v1/Pay/list", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void anImagePickedOnTheWeChatPayPageReachesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxPayActivity.class)
                .putExtra("url", "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1");
        WxPayActivity pay = Robolectric.buildActivity(WxPayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        BaseX5WebView view = pay.findViewById(R.id.wvOther);
        List<Uri[]> answers = new ArrayList<>();
        // answers::add stands in for the ValueCallback<Uri[]> and the chooser params are null;
        // true means the client took the request.
        assertTrue(view.getWebChromeClient().onShowFileChooser(view, answers::add, null));

        Uri picked = Uri.parse("content://media/external/images/1");
        // The chooser intent the activity started for result is answered with RESULT_OK and the
        // picked URI as data, which must reach the callback.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        // Exactly one call to the callback is expected, holding an array with the single picked
        // URI.
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
    }

    /** The page asks WeChat to pay; WeChat answers the app's pay entry with errCode; the page comes back. */
    private static void payAndAnswer(ActivityController<X5WebActivity> controller, int errCode) {
        X5WebActivity page = controller.get();
        // The pay JSON is URL-encoded and appended after wxpay/, so its quotes and braces travel
        // as one path segment of the miotshop link.
        String wxpay = "{\"successRedirect\":\"https://v.hotelapp.example/H5v1/Pay/success\",\"payment\":{\"partnerid\":\"p1\","
                + "\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":1700000000,\"sign\":\"s1\"}}";
        assertTrue(page.wvOther.getWebViewClient().shouldOverrideUrlLoading(page.wvOther,
                "miotshop://nativepay.example/wxpay/" + Uri.encode(wxpay)));
        // wxPaying being set shows the link was taken as a pay call and not as an ordinary load.
        assertTrue(ContactUtils.wxPaying);
        // The page is paused as it would be while WeChat is in front; it acts on the answer only
        // at the resume below.
        controller.pause();

        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx1";
        Bundle answer = new Bundle();
        // toBundle writes errCode and the other PayResp fields; the token key is added next to
        // them in the same bundle.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Responses go to <package>.wxapi.WXPayEntryActivity, the entry class name the WeChat SDK
        // sends pay answers to.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(app, args));
        // send only starts an intent, so AppRunner.start runs the captured intent, and the entry
        // must finish itself after handling the answer.
        Activity entry = AppRunner.start(shadowOf(app).getNextStartedActivity());
        assertTrue(entry.isFinishing());

        controller.resume();
        // Idling after resume runs the work the page posted, so the dialog or the redirect exists
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
