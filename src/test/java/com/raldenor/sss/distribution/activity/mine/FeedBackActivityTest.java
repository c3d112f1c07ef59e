/*
 * Checks the feedback flow from the settings screen to the closing of the feedback screen, against
 * a fresh backend with a courier logged in. Clicking the settings row must start FeedBackActivity,
 * which is then built from that same intent. The test types the feedback text, submits it, waits
 * for the success view and confirms it.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() {
        Backend.fresh();
        Backend.logIn("13800000002");
    }

    @Test
    public void sendsFeedbackAndClosesFromTheSuccessView() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_setting_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("取货地址写得不清楚");
        feedback.findViewById(R.id.btn_submit_feedback).performClick();
        // findViewById returns null until the success layout is on screen, so this wait ends only
        // once the submit request has been answered.
        Backend.waitFor(() -> feedback.findViewById(R.id.btn_feedback_success_confirm) != null);
        feedback.findViewById(R.id.btn_feedback_success_confirm).performClick();
        // Confirming the success view must close the screen, which is seen as isFinishing().
        assertTrue(feedback.isFinishing());
    }
}
