/*
 * Checks the MVP base on a test activity: the presenter built for it holds the screen until
 * destroy, and BaseObserver routes results by code, with code 101 clearing the stored token and
 * starting LoginActivity from the screen in front.
 */
package com.welvador.nfunc.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvador.nfunc.retrofit.BaseResult;
import com.welvador.nfunc.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvpBaseTest {

    @Test
    public void presenterComesFromTheAnnotationAndLetsGoOfTheScreenOnDestroy() {
        // setup() takes the activity through create, start and resume, so the presenter is
        // attached by the time it is read.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        TestActivityPresenter presenter = activity.getMvpPresenter();

        assertTrue(presenter.isViewAttached());
        assertSame(activity, presenter.getView().getThis());

        // Takes the activity down in lifecycle order before the detach is checked.
        controller.pause().stop().destroy();
        assertFalse(presenter.isViewAttached());
        // The proxy skips calls to a destroyed screen.
        assertNull(presenter.getView().getThis());
    }

    @Test
    public void code101SendsTheScreenInFrontToSignInAgain() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // A token set beforehand, so the 101 case can show it being cleared.
        SPUtils.setToken("old-token");
        final List<Object> got = new ArrayList<>();
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                got.add(result);
            }

            // Calls super first so the base class's handling of the code, which starts the login
            // screen for 101, still runs before the code is recorded.
            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                super.onFailure(e, errorCode, msg);
                got.add(errorCode);
            }
        };

        observer.onNext(result(0, "", "rooms"));
        // Code 0 goes to onSuccess with the data and code 5 to onFailure with its code; neither
        // starts a screen.
        observer.onNext(result(5, "busy", null));
        assertEquals(Arrays.<Object>asList("rooms", 5), got);
        assertNull(shadowOf(activity).getNextStartedActivity());

        observer.onNext(result(101, "token expired", null));
        assertEquals(101, got.get(2));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welvador.nfunc.ui.LoginActivity", login.getComponent().getClassName());
        assertEquals("", SPUtils.getToken());
    }

    /**
     * Builds a reply with the given code, message and data to feed to onNext.
     */
    private static BaseResult<String> result(int code, String msg, String data) {
        BaseResult<String> result = new BaseResult<>();
        result.setRetCode(code);
        result.setRetMsg(msg);
        result.setRetData(data);
        return result;
    }
}
