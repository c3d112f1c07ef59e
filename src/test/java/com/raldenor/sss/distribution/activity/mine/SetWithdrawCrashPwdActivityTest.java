/*
 * Tests setting the withdraw password: verifying a phone with the code the server issued, entering
 * the password twice, and the success page, followed by a withdrawal that accepts the new
 * password. A second path reaches the same screen from the forgot link in the withdraw password
 * dialog, and a third checks the phone and code fields. verify, enter and success run in that
 * order, since each waits for the view the previous step brings up.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
public class SetWithdrawCrashPwdActivityTest {

    /**
     * Kept so verify can read the code the server issued for a phone.
     */
    private DeliveryServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** The set screen of courier 1 (no withdraw password yet), from the profile's password row. */
    private SetWithdrawCrashPwdActivity fromProfile(HomeActivity home) {
        // Each screen is started from the intent that the previous screen's click returns.
        PersonalProfileActivity profile = MoneyScreens.start(PersonalProfileActivity.class, MoneyScreens.click(home, R.id.rl_mine_avatar));
        return MoneyScreens.start(SetWithdrawCrashPwdActivity.class, MoneyScreens.click(profile, R.id.rl_per_profile_pwd_manger));
    }

    /** Gets a code for the phone and confirms it; answers the get-code view. */
    private TextView verify(SetWithdrawCrashPwdActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.et_set_withdraw_tell_num)).setText(mobile);
        TextView getCode = screen.findViewById(R.id.tv_set_withdraw_get_code);
        MoneyScreens.click(screen, R.id.tv_set_withdraw_get_code);
        // The label ends with the retry text once the countdown has started, which is when a code
        // exists to read.
        Backend.waitFor(() -> getCode.getText().toString().endsWith("重新获取"));
        ((EditText) screen.findViewById(R.id.et_set_withdraw_verify_code)).setText(server.codeFor(mobile));
        MoneyScreens.click(screen, R.id.btn_set_withdraw_verify_confirm);
        // The password frame exists only after the code is accepted.
        Backend.waitFor(() -> screen.findViewById(R.id.pf_pwd_frame) != null);
        return getCode;
    }

    /** Enters the digits in the password frame and confirms them. */
    private void enter(SetWithdrawCrashPwdActivity screen, String digits) {
        MoneyScreens.type(screen.findViewById(R.id.pf_pwd_frame), digits);
        MoneyScreens.click(screen, R.id.btn_set_withdraw_pwd_confirm);
    }

    private void success(SetWithdrawCrashPwdActivity screen) {
        Backend.waitFor(() -> screen.findViewById(R.id.btn_set_withdraw_pwd_success_confirm) != null);
        MoneyScreens.click(screen, R.id.btn_set_withdraw_pwd_success_confirm);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void setsThePasswordWithACodeForThePhone() {
        HomeActivity home = MoneyScreens.mineTab("13800000001");
        SetWithdrawCrashPwdActivity screen = fromProfile(home);
        TextView getCode = verify(screen, "13800000001");
        // The get-code view stays unclickable while its countdown runs.
        assertFalse(getCode.isClickable());
        enter(screen, "123456");
        assertEquals("请再次输入，以确认密码", ((TextView) screen.findViewById(R.id.tv_set_withdraw_pwd_tips)).getText().toString());
        // A mismatch keeps the first entry, so the next matching entry completes the set without
        // starting over.
        enter(screen, "123455");
        assertEquals("两次输入密码不一致请重新输入", ShadowToast.getTextOfLatestToast());
        enter(screen, "123456");
        success(screen);
        // Sixty seconds of idle time end the countdown and restore the label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        MyRemianMoneyActivity balance = MoneyScreens.start(MyRemianMoneyActivity.class, MoneyScreens.click(home, R.id.rl_remain_money));
        // pullDownRefresh is read directly, since the test shares the activity's package.
        Backend.waitFor(() -> !balance.pullDownRefresh.isRefreshing());
        WithdrawCrashActivity withdraw = MoneyScreens.start(WithdrawCrashActivity.class, MoneyScreens.click(balance, R.id.tv_remain_money_crash));
        // submit returns the password dialog for an amount of 10; typing the new password into its
        // frame completes the withdrawal and shows the masked payout account.
        MoneyScreens.type(MoneyScreens.submit(withdraw, "10").findViewById(R.id.pf_img_input_pwd_dialog_back_frame), "123456");
        Backend.waitFor(() -> withdraw.findViewById(R.id.ll_withdraw_success_page).getVisibility() == View.VISIBLE);
        assertEquals("中国工商银行(**5667)", ((TextView) withdraw.findViewById(R.id.tv_withdraw_receive_account)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetFromThePasswordDialog() {
        HomeActivity home = MoneyScreens.mineTab("13800000003");
        MyRemianMoneyActivity balance = MoneyScreens.start(MyRemianMoneyActivity.class, MoneyScreens.click(home, R.id.rl_remain_money));
        Backend.waitFor(() -> !balance.pullDownRefresh.isRefreshing());
        WithdrawCrashActivity withdraw = MoneyScreens.start(WithdrawCrashActivity.class, MoneyScreens.click(balance, R.id.tv_remain_money_crash));
        // The forgot link in the dialog starts the set screen, which is then built from that
        // intent.
        MoneyScreens.submit(withdraw, "10").findViewById(R.id.tv_input_pwd_dialog_forget_pwd).performClick();
        SetWithdrawCrashPwdActivity screen = MoneyScreens.start(SetWithdrawCrashPwdActivity.class, shadowOf(withdraw).getNextStartedActivity());
        verify(screen, "13800000003");
        enter(screen, "654321");
        enter(screen, "654321");
        success(screen);

        // Back on the still-open withdraw screen, submit is called with an empty amount string,
        // and the reset password completes the withdrawal.
        MoneyScreens.type(MoneyScreens.submit(withdraw, "").findViewById(R.id.pf_img_input_pwd_dialog_back_frame), "654321");
        Backend.waitFor(() -> withdraw.findViewById(R.id.ll_withdraw_success_page).getVisibility() == View.VISIBLE);
    }

    @Test
    public void phoneAndCodeAreChecked() {
        SetWithdrawCrashPwdActivity screen = fromProfile(MoneyScreens.mineTab("13800000001"));
        EditText phone = screen.findViewById(R.id.et_set_withdraw_tell_num);
        MoneyScreens.click(screen, R.id.tv_set_withdraw_get_code);
        // The checks run in order: an empty phone, a phone with a non-digit, an empty code, then a
        // wrong code.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("15a12345678");
        MoneyScreens.click(screen, R.id.tv_set_withdraw_get_code);
        assertEquals("请输入规范的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        MoneyScreens.click(screen, R.id.btn_set_withdraw_verify_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_set_withdraw_verify_code)).setText("000000");
        // Reset so the wrong-code toast cannot be confused with the earlier one.
        ShadowToast.reset();
        MoneyScreens.click(screen, R.id.btn_set_withdraw_verify_confirm);
        assertEquals("验证码错误或已失效", MoneyScreens.toast());
        // A rejected code leaves no password frame on screen.
        assertEquals(null, screen.findViewById(R.id.pf_pwd_frame));
    }
}
