/*
 * Drives the settings screen under Robolectric, with the backend reset and a courier logged in
 * before each test. Both tests build the screen, wait for its version check to settle, then open
 * the logout confirmation through askLogout. One test confirms, and checks that the screen
 * finishes, that the login screen starts next and that the stored user id and token are cleared.
 * The other fakes an older installed version to get the update badge and the update toast, then
 * cancels logout and checks that the session stays.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.login.LoginActivity;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // The reset comes first so every test starts from the same backend data, which the login
        // then relies on.
        Backend.fresh();
        Backend.logIn("13800000002");
    }

    /**
     * Clicks the logout row, then idles the main looper so any work the click posted has run
     * before ShadowDialog is asked for the latest dialog.
     */
    private static Dialog askLogout(SettingActivity setting) {
        setting.findViewById(R.id.tv_setting_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void checksForAnUpdateAndLogsOut() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A disabled check-update row is taken as the sign that the version check finished and
        // found nothing newer than the installed app.
        Backend.waitFor(() -> !setting.findViewById(R.id.rl_setting_check_update).isEnabled());

        Dialog dialog = askLogout(setting);
        assertEquals("确定退出登录？", ((TextView) dialog.findViewById(R.id.tv_my_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_my_dialog_confirm).performClick();
        Backend.waitFor(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Both keys read back as the empty default, so logout removed or blanked the stored
        // session.
        assertEquals("", SharedPreferencesUtils.getParam("userId", ""));
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
    }

    @Test
    public void showsNewWhenTheAppIsOlderAndCancelKeepsTheCourier() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installed versionName to 0.9 before the activity is built, so the check sees an
        // older app: the badge turns to NEW and the row stays enabled.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView badge = setting.findViewById(R.id.check_update_text);
        Backend.waitFor(() -> "NEW".equals(badge.getText().toString()));
        assertTrue(setting.findViewById(R.id.rl_setting_check_update).isEnabled());
        setting.findViewById(R.id.rl_setting_check_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发现新版本", ShadowToast.getTextOfLatestToast());

        Dialog dialog = askLogout(setting);
        dialog.findViewById(R.id.btn_my_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(setting.isFinishing());
        // The user id stored at login is still there after cancel, so cancel left the session
        // alone.
        assertEquals("2", SharedPreferencesUtils.getParam("userId", ""));
    }
}
