/*
 * Checks the login screen under Robolectric. fill builds a LoginActivity and types both fields.
 * logsIn presses login, expects the loading dialog, waits until it hides and reports whether the
 * screen finished, which is how a successful login shows; ResettingPwdActivityTest reuses it. The
 * tests cover what a login stores in SharedPreferences, the order of the local input checks, the
 * backend's wrong-password reply and the password visibility toggle.
 */
package com.raldenor.sss.distribution.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    private static LoginActivity fill(String mobile, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(pwd);
        return login;
    }

    /**
     * The main looper is idled after the click so that toasts and other posted work are visible to
     * the next assertion.
     */
    private static void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen; true when it lets the courier in (the screen closes). */
    static boolean logsIn(String mobile, String pwd) {
        LoginActivity login = fill(mobile, pwd);
        login.findViewById(R.id.btn_login).performClick();
        // The click alone must put up the loading dialog. The dialog hiding again is what marks
        // the backend's reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Backend.waitFor(() -> !loading.isShowing());
        return login.isFinishing();
    }

    @Test
    public void logsInAndStoresTheCourier() {
        assertTrue(logsIn("13800000001", "abc12345"));

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // applyStatus is read with an int default and compared with 2, while userId and mobile are
        // read as strings.
        assertEquals("1", SharedPreferencesUtils.getParam("userId", ""));
        assertEquals("13800000001", SharedPreferencesUtils.getParam("mobile", ""));
        assertEquals(2, SharedPreferencesUtils.getParam("applyStatus", 0));
        assertFalse(SharedPreferencesUtils.getParam("token", "").equals(""));
        // the password itself is not kept on the phone
        assertEquals("", SharedPreferencesUtils.getParam("password", ""));
    }

    @Test
    public void checksTheInputShowsTheBackendErrorAndTogglesThePassword() {
        // Input is checked in a fixed order: an empty mobile, then a mobile containing a letter,
        // then an empty password. Each failure only shows a toast.
        LoginActivity login = fill("", "abc12345");
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_account)).setText("15a12345678");
        click(login, R.id.btn_login);
        assertEquals("请输入规范的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown at all, so none of those three failures started a request.
        assertNull(ShadowDialog.getLatestDialog());

        // This password has one character more than the accepted one. The backend rejects it, the
        // screen stays open and no userId is written.
        assertFalse(logsIn("13800000001", "abc123456"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtils.getParam("userId", ""));

        EditText pwd = login.findViewById(R.id.et_login_pwd);
        ImageView eye = login.findViewById(R.id.img_pwd_isVisible);
        // Each click on the eye flips between plain text (HideReturnsTransformationMethod,
        // ic_visible) and masked text (PasswordTransformationMethod, ic_invisible). Two clicks
        // therefore end masked again.
        click(login, R.id.img_pwd_isVisible);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.ic_visible, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(login, R.id.img_pwd_isVisible);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.ic_invisible, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }
}
