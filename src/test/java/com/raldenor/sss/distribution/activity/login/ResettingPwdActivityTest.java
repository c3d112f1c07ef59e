/*
 * Checks the password reset path under Robolectric: MobileVerifyActivity confirms the mobile by
 * SMS code, then ResettingPwdActivity takes the new password. reset drives that path with the code
 * the server issued, and checks that it ends on home with no userId or password kept. The path is
 * entered from the login screen's forgotten-password link and from the settings screen while
 * logged in. logsIn from LoginActivityTest then shows that the old password fails and the new one
 * works. The last test walks each local rule on both screens and the server's rejection of a wrong
 * code.
 */
package com.raldenor.sss.distribution.activity.login;

import static com.raldenor.sss.distribution.activity.login.LoginActivityTest.logsIn;
import static com.raldenor.sss.distribution.activity.login.RegisterActivityTest.click;
import static com.raldenor.sss.distribution.activity.login.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.activity.mine.SettingActivity;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DeliveryServer;

/** Forgotten password and changing it while logged in: MobileVerifyActivity, then ResettingPwdActivity. */
@RunWith(RobolectricTestRunner.class)
public class ResettingPwdActivityTest {

    /**
     * Kept from setUp to read the SMS code issued for the mobile under test.
     */
    private DeliveryServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** Verifies the mobile with an SMS code, sets the new password and checks that home opens. */
    private void reset(Intent verifyIntent, String mobile, String pwd) {
        // The intent passed in is the one the entry screen started, so the verify screen gets
        // whatever extras that screen set.
        MobileVerifyActivity verify = Robolectric.buildActivity(MobileVerifyActivity.class, verifyIntent).setup().get();
        type(verify, R.id.et_mobile_verify_tell_num, mobile);
        click(verify, R.id.tv_mobile_verify_get_code, null);
        Backend.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.et_mobile_verify_code, server.codeFor(mobile));
        click(verify, R.id.btn_mobile_verify_next_step, null);
        // Moving on waits for a server reply, so the test polls with peekNextStartedActivity. That
        // call leaves the intent queued for getNextStartedActivity to take.
        Backend.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent intent = shadowOf(verify).getNextStartedActivity();
        assertEquals(ResettingPwdActivity.class.getName(), intent.getComponent().getClassName());

        ResettingPwdActivity resetting = Robolectric.buildActivity(ResettingPwdActivity.class, intent).setup().get();
        type(resetting, R.id.et_resetting_pwd_new_pwd, pwd);
        type(resetting, R.id.et_resetting_pwd_certain_pwd, pwd);
        click(resetting, R.id.btn_resetting_pwd_complete, null);
        // Success shows its toast and then starts home, so the toast is waited for before the
        // started intent is read.
        Backend.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent home = shadowOf(resetting).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // After a reset no userId is left in SharedPreferences, so the courier has to log in
        // again.
        assertEquals("", SharedPreferencesUtils.getParam("userId", ""));
        assertEquals("", SharedPreferencesUtils.getParam("password", ""));
    }

    @Test
    public void forgottenPasswordIsResetFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent verify = click(login, R.id.tv_forget_pwd, MobileVerifyActivity.class);

        reset(verify, "13800000002", "xyz98765");
        // The same courier is tried with the old password abc12345 first, which must fail, then
        // with xyz98765, which must succeed.
        assertFalse(logsIn("13800000002", "abc12345"));
        assertTrue(logsIn("13800000002", "xyz98765"));
    }

    @Test
    public void passwordIsChangedWhileLoggedInThenLogsInAgain() {
        // The courier is logged in through Backend rather than the login screen, so
        // SettingActivity opens with a session in place.
        Backend.logIn("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent verify = click(setting, R.id.rl_setting_modify_pwd, MobileVerifyActivity.class);

        reset(verify, "13800000001", "xyz98765");
        // Changing the password while logged in also clears the stored token.
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertFalse(logsIn("13800000001", "abc12345"));
        assertTrue(logsIn("13800000001", "xyz98765"));
    }

    @Test
    public void checksTheMobileCodeAndPasswordRules() {
        MobileVerifyActivity verify = Robolectric.buildActivity(MobileVerifyActivity.class).setup().get();
        click(verify, R.id.tv_mobile_verify_get_code, null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_mobile_verify_tell_num, "15a12345678");
        click(verify, R.id.tv_mobile_verify_get_code, null);
        assertEquals("请输入规范的手机号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_mobile_verify_tell_num, "13800000002");
        click(verify, R.id.btn_mobile_verify_next_step, null);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The server rejects the wrong code. showedToast searches the whole toast history, so the
        // verification-failed toast shown alongside the server's message is found even though it
        // is not the latest.
        type(verify, R.id.et_mobile_verify_code, "000000");
        click(verify, R.id.btn_mobile_verify_next_step, null);
        Backend.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("验证失败"));
        assertNull(shadowOf(verify).getNextStartedActivity());

        // ResettingPwdActivity is built straight from mobile and verifyCode extras, skipping the
        // verify screen. The code is wrong so that the final submit fails at the server.
        Bundle extras = new Bundle();
        extras.putString("verifyCode", "000000");
        extras.putString("mobile", "13800000002");
        ResettingPwdActivity resetting = Robolectric.buildActivity(ResettingPwdActivity.class,
                new Intent().putExtras(extras)).setup().get();
        click(resetting, R.id.btn_resetting_pwd_complete, null);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        // Digits only (12345678) breaks the rule here, just as letters only does on the sign-up
        // screen.
        type(resetting, R.id.et_resetting_pwd_new_pwd, "12345678");
        click(resetting, R.id.btn_resetting_pwd_complete, null);
        assertEquals("新密码输入不符合规范", ShadowToast.getTextOfLatestToast());
        type(resetting, R.id.et_resetting_pwd_new_pwd, "xyz98765");
        click(resetting, R.id.btn_resetting_pwd_complete, null);
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type(resetting, R.id.et_resetting_pwd_certain_pwd, "xyz98766");
        click(resetting, R.id.btn_resetting_pwd_complete, null);
        assertEquals("密码确认有误", ShadowToast.getTextOfLatestToast());
        type(resetting, R.id.et_resetting_pwd_certain_pwd, "xyz98765");
        click(resetting, R.id.btn_resetting_pwd_complete, null);
        Backend.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(resetting).getNextStartedActivity());
    }
}
