/*
 * Tests the withdraw screen for courier 3, who has a balance of 50, against a server reset before
 * each test. setUp waits for the balance screen's first refresh to end and takes the intent its
 * withdraw button starts. It then pauses and stops the balance screen, so the screen can later be
 * resumed to show the new figures. The helpers clear the amount field before every input. One test
 * withdraws 20 with the right password; the other checks the key filtering, the submit validation
 * and a wrong password.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCrashActivityTest {

    /**
     * Kept as a controller rather than the bare activity, so the withdraw test can restart and
     * resume it and read what it reloads.
     */
    private ActivityController<MyRemianMoneyActivity> balance;
    private WithdrawCrashActivity screen;
    private EditText amount;

    /** Courier 3 (Alipay, ¥50, password 123456) on the withdraw screen, from the balance screen's 提现. */
    @Before
    public void setUp() {
        Backend.fresh();
        Intent intent = MoneyScreens.click(MoneyScreens.mineTab("13800000003"), R.id.rl_remain_money);
        balance = Robolectric.buildActivity(MyRemianMoneyActivity.class, intent).setup();
        // Waiting for the refresh to end means the balance is loaded before the withdraw button is
        // clicked.
        Backend.waitFor(() -> !balance.get().pullDownRefresh.isRefreshing());
        intent = MoneyScreens.click(balance.get(), R.id.tv_remain_money_crash);
        balance.pause().stop();
        screen = MoneyScreens.start(WithdrawCrashActivity.class, intent);
        amount = screen.findViewById(R.id.et_withdraw_money);
    }

    /**
     * Returns what the field holds after typing, so a test sees exactly what the input filter
     * kept.
     */
    private String type(String keys) {
        amount.setText("");
        MoneyScreens.type(amount, keys);
        return amount.getText().toString();
    }

    /** Submits the amount; answers the toast, if any. */
    private String submit(String keys) {
        amount.setText("");
        // The reset means a submit that raises no toast returns null rather than an older toast.
        ShadowToast.reset();
        MoneyScreens.submit(screen, keys);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawsToTheAccountWithThePassword() {
        assertEquals("13800000003", ((TextView) screen.findViewById(R.id.tv_alipay_account)).getText().toString());
        assertEquals("本次最多可提现¥50", amount.getHint().toString());
        // The value submit returns holds the password input frame; typing the six digits into it
        // sends the withdrawal.
        MoneyScreens.type(MoneyScreens.submit(screen, "20").findViewById(R.id.pf_img_input_pwd_dialog_back_frame), "123456");
        View success = screen.findViewById(R.id.ll_withdraw_success_page);
        Backend.waitFor(() -> success.getVisibility() == View.VISIBLE);
        assertEquals("20元", ((TextView) screen.findViewById(R.id.tv_withdraw_count)).getText().toString());
        // The receiving account is masked down to its last four digits.
        assertEquals("支付宝(**0003)", ((TextView) screen.findViewById(R.id.tv_withdraw_receive_account)).getText().toString());

        MoneyScreens.click(screen, R.id.btn_withdraw_crash_success_confirm);
        balance.start().resume();
        Backend.waitFor(() -> !balance.get().pullDownRefresh.isRefreshing());
        // After 20 is withdrawn from 50, the resumed balance screen shows 30 left and 20 frozen.
        assertEquals("30", ((TextView) balance.get().findViewById(R.id.tv_remain_money)).getText().toString());
        assertEquals("提现冻结金额(¥)：20", ((TextView) balance.get().findViewById(R.id.tv_frozen_money)).getText().toString());
    }

    @Test
    public void amountTakesMoneyOnlyWithinTheBalanceAndThePasswordIsChecked() {
        // The filter keeps at most two decimals (12.345 gives 12.34). It puts a 0 before a leading
        // point, lets a leading 0 block further digits (007 leaves 0) and drops non-digits such as
        // a and -.
        assertEquals("12.34", type("12.345"));
        assertEquals("0.5", type(".5"));
        assertEquals("0", type("007"));
        assertEquals("8", type("a8-"));

        // Empty input is refused first, then zero in any form, then anything over the 50 balance,
        // which also shows the not-enough label. Exactly 50 passes with no toast and hides that
        // label again.
        assertEquals("请输入提现金额", submit(""));
        assertEquals("请输入正确的金额", submit("0"));
        assertEquals("请输入正确的金额", submit("0.00"));
        assertEquals("余额不足", submit("50.01"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_money_not_enough).getVisibility());
        assertEquals(null, submit("50"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_money_not_enough).getVisibility());

        // A wrong password gives the error toast and the success page never shows.
        MoneyScreens.type(ShadowDialog.getLatestDialog().findViewById(R.id.pf_img_input_pwd_dialog_back_frame), "654321");
        assertEquals("提现密码错误", MoneyScreens.toast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_withdraw_success_page).getVisibility());
    }
}
