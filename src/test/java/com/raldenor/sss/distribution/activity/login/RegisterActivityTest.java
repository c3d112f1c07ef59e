/*
 * Checks sign-up under Robolectric. The path starts from the login screen's link: RegisterActivity
 * takes the mobile and SMS code, then AccountSettingActivity takes the password and completes
 * sign-up with a login. The DeliveryServer returned by Backend.fresh() gives back the code it
 * issued, so the full path can type the right one. type and the checking click helper are also
 * used by ResettingPwdActivityTest. One test walks the whole path to home; the other walks every
 * local input rule and then the server's rejection of a wrong code.
 */
package com.raldenor.sss.distribution.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.widget.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Kept from setUp so a test can read the SMS code issued for a mobile.
     */
    private DeliveryServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and returns the screen it starts, checked by class. */
    static Intent click(Activity activity, int id, Class<?> next) {
        // A null next means the click is not expected to start a screen, so the started-activity
        // queue is left untouched.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (next == null) {
            return null;
        }
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is checked once and the intent can be replayed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RegisterActivity register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register screen is opened through the login screen's link, and the intent that link
        // started is replayed.
        Intent intent = click(login, R.id.tv_register, RegisterActivity.class);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void registersWithAnSmsCodeAndShowsHome() {
        RegisterActivity register = register();
        type(register, R.id.et_register_account, "13900000009");
        click(register, R.id.tv_click_get_verify_code, null);
        Backend.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, advancing the main looper clock by one second shows the
        // countdown at 59 on the code button. The button stays unclickable while the countdown
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView getCode = register.findViewById(R.id.tv_click_get_verify_code);
        assertEquals("59重新获取", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        // The code the server issued for this mobile is typed here. Next step then starts the
        // password screen.
        type(register, R.id.et_register_verify_code, server.codeFor("13900000009"));
        Intent intent = click(register, R.id.btn_register_next_step, AccountSettingActivity.class);
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
        // Each protocol link starts DeclareActivity with its own title extra.
        assertEquals("用户协议", click(setting, R.id.tv_account_setting_service_protocol, DeclareActivity.class).getStringExtra("title"));
        assertEquals("隐私政策", click(setting, R.id.tv_account_setting_secret_policy, DeclareActivity.class).getStringExtra("title"));
        type(setting, R.id.et_account_set_login_pwd, "abc12345");
        type(setting, R.id.et_account_set_confirm_pwd, "abc12345");
        setting.findViewById(R.id.btn_account_setting_complete).performClick();
        // Completing sign-up logs the courier in: the mobile is stored and the password is not.
        Backend.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000009", SharedPreferencesUtils.getParam("mobile", ""));
        assertEquals("", SharedPreferencesUtils.getParam("password", ""));

        // The setting screen's next started intent is used to build home, which must show its
        // three tabs.
        Intent home = shadowOf(setting).getNextStartedActivity();
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(3, ((NoScrollViewPager) homeActivity.findViewById(R.id.vp_home)).getAdapter().getCount());
        // The register screen's login link still starts LoginActivity after the sign-up.
        click(register, R.id.tv_register_has_account_login, LoginActivity.class);
    }

    @Test
    public void checksTheMobileCodeAndPasswordRules() {
        RegisterActivity register = register();
        click(register, R.id.tv_click_get_verify_code, null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_account, "15a12345678");
        click(register, R.id.tv_click_get_verify_code, null);
        assertEquals("请输入规范的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_account, "13900000009");
        // Without a code, next step only shows a toast and starts nothing.
        click(register, R.id.btn_register_next_step, null);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Any non-empty code gets past this screen. The code only meets the server when the
        // sign-up is submitted.
        type(register, R.id.et_register_verify_code, "000000");
        Intent intent = click(register, R.id.btn_register_next_step, AccountSettingActivity.class);
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
        click(setting, R.id.btn_account_setting_complete, null);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        // The password rules are checked in order: empty, letters only (abcdefgh), confirmation
        // empty, then confirmation different.
        type(setting, R.id.et_account_set_login_pwd, "abcdefgh");
        click(setting, R.id.btn_account_setting_complete, null);
        assertEquals("新密码输入不符合规范", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.et_account_set_login_pwd, "abc12345");
        click(setting, R.id.btn_account_setting_complete, null);
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.et_account_set_confirm_pwd, "abc12346");
        click(setting, R.id.btn_account_setting_complete, null);
        assertEquals("密码确认有误", ShadowToast.getTextOfLatestToast());

        // Once both passwords pass, the request goes out and the server rejects the code. No
        // userId is stored and no screen starts.
        type(setting, R.id.et_account_set_confirm_pwd, "abc12345");
        click(setting, R.id.btn_account_setting_complete, null);
        Backend.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedPreferencesUtils.getParam("userId", ""));
        assertNull(shadowOf(setting).getNextStartedActivity());
    }
}
