/*
 * Checks changing the withdraw password of courier 3, whose screen is reached the way a user
 * reaches it: mine tab, avatar, profile, then the password row. The screen works in steps shown by
 * its tip text. First the server checks the old password, then the new one is entered and entered
 * again to confirm it. enter() clears the digit frame, types the digits one at a time and presses
 * confirm.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyWithdrawPwdActivityTest {

    private Intent intent;
    private ModifyWithdrawPwdActivity screen;
    private TextView tip;

    /** Courier 3 (withdraw password 123456) on the modify screen, from the profile's password row. */
    @Before
    public void setUp() {
        Backend.fresh();
        HomeActivity home = MoneyScreens.mineTab("13800000003");
        PersonalProfileActivity profile = MoneyScreens.start(PersonalProfileActivity.class, MoneyScreens.click(home, R.id.rl_mine_avatar));
        // The intent is kept so open() can rebuild the screen later in a test.
        intent = MoneyScreens.click(profile, R.id.rl_per_profile_pwd_manger);
        open();
    }

    private void open() {
        screen = MoneyScreens.start(ModifyWithdrawPwdActivity.class, intent);
        tip = screen.findViewById(R.id.tv_set_withdraw_pwd_tips);
    }

    /** Enters the digits in the cleared frame and confirms them. */
    private void enter(String digits) {
        TextView frame = screen.findViewById(R.id.pf_pwd_frame);
        // The same frame is reused at every step and type() appends, so it must be cleared first.
        frame.setText("");
        MoneyScreens.type(frame, digits);
        MoneyScreens.click(screen, R.id.btn_set_withdraw_pwd_confirm);
    }

    @Test
    public void checksTheOldPasswordThenSetsTheNewOneTwice() {
        enter("123456");
        Backend.waitFor(() -> tip.getText().toString().equals("请设置提现密码，用于提现验证"));
        enter("111111");
        assertEquals("请再次输入，以确认密码", tip.getText().toString());
        enter("111112");
        // A mismatched repeat only shows a toast, and the following enter("111111") is still
        // accepted as the confirmation.
        assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());
        enter("111111");
        Backend.waitFor(() -> screen.findViewById(R.id.tv_success_tip) != null);
        assertEquals("提现密码修改成功", ((TextView) screen.findViewById(R.id.tv_success_tip)).getText().toString());

        // Reopening the screen and passing 111111 as the old password shows the server stored the
        // new password.
        open();
        enter("111111");
        Backend.waitFor(() -> tip.getText().toString().equals("请设置提现密码，用于提现验证"));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheTipDialsCustomerService() {
        // The reset makes MoneyScreens.toast wait for this request's toast instead of returning
        // one left over from setup.
        ShadowToast.reset();
        enter("123457");
        assertEquals("密码错误", MoneyScreens.toast());
        assertEquals("请输入原提现密码，以验证身份", tip.getText().toString());

        TextView kefu = screen.findViewById(R.id.tv_call_kefu);
        ClickableSpan link = ((Spanned) kefu.getText()).getSpans(0, kefu.length(), ClickableSpan.class)[0];
        // The span must start at 联系客服 and run to the end of the text.
        assertEquals("联系客服", kefu.getText().subSequence(((Spanned) kefu.getText()).getSpanStart(link), kefu.length()).toString());
        link.onClick(kefu);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }
}
