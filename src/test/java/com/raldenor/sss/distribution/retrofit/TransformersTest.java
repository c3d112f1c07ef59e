/*
 * Robolectric tests of the app's Retrofit error handling. The first test sends a request with an
 * ended token from a real screen and checks what follows: the toast, every open screen finishing,
 * userId cleared, and home started in a new task, which then opens the login screen. It then
 * checks that a password reset, now logged out, goes the logged-out way and shows the server's
 * code error. The second test maps a timeout straight through Transformers.ExceptionEngine.
 */
package com.raldenor.sss.distribution.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.activity.login.LoginActivity;
import com.raldenor.sss.distribution.activity.login.ResettingPwdActivity;
import com.raldenor.sss.distribution.activity.mine.FeedBackActivity;
import com.raldenor.sss.distribution.activity.mine.SettingActivity;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;

import java.net.SocketTimeoutException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransformersTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void endedSessionLogsOutClosesTheScreensAndOpensHome() {
        Backend.logIn("13800000001");
        // the session has ended on the backend (logged in elsewhere)
        SharedPreferencesUtils.setParam("token", "ended");
        // Opened before the failing request, so the test can show that a screen not making the
        // request is closed too.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(feedback, R.id.et_feedback_content, "取货地址写得不清楚");
        feedback.findViewById(R.id.btn_submit_feedback).performClick();
        // The ended-session handling finishes the screen that made the request, so this waits for
        // that.
        Backend.waitFor(feedback::isFinishing);

        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam("userId", ""));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Started from the application, not an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The rebuilt home is logged out and sends the person to the login screen on setup.
        assertEquals(LoginActivity.class.getName(), shadowOf(homeActivity).getNextStartedActivity().getComponent().getClassName());

        // a forgotten password now takes the logged-out path (rePassword with the typed mobile)
        Bundle extras = new Bundle();
        // The server rejects this verify code, so the screen must stay open with the code-error
        // toast.
        extras.putString("verifyCode", "000000");
        extras.putString("mobile", "13800000001");
        ResettingPwdActivity resetting = Robolectric.buildActivity(ResettingPwdActivity.class,
                new Intent().putExtras(extras)).setup().get();
        type(resetting, R.id.et_resetting_pwd_new_pwd, "xyz98765");
        type(resetting, R.id.et_resetting_pwd_certain_pwd, "xyz98765");
        resetting.findViewById(R.id.btn_resetting_pwd_complete).performClick();
        Backend.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(resetting.isFinishing());
    }

    @Test
    public void timeoutToastsTheNetworkMessage() {
        // A SocketTimeoutException maps to NETWORK_ERROR with the network-failure message, the
        // toast the take-centre refresh test waits for once the server is down.
        Transformers.ApiException e = Transformers.ExceptionEngine.handleException(new SocketTimeoutException("timeout"));
        assertEquals(ErrorCode.NETWORK_ERROR, e.errcode);
        assertEquals("网络连接失败，请检查网络连接", e.errmsg);
    }
}
