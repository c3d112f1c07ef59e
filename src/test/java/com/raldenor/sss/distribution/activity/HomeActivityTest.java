/*
 * Checks, under Robolectric, the home screen the app opens at start. Each test begins from
 * Backend.fresh(). startLoggedIn drives the first launch: home starts LoginActivity, the courier
 * is logged in through Backend while home is paused, and home is resumed. The tests then check the
 * three-page pager and its tab colours, the first back press, and that a tab page passes the
 * activity's pause and resume on to listeners bound to it.
 */
package com.raldenor.sss.distribution.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.SongHuoYiApp;
import com.raldenor.sss.distribution.activity.login.LoginActivity;
import com.raldenor.sss.distribution.fragment.BaseFragment;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.widget.NoScrollViewPager;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerLifecycleListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's start, as the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    /** Starts home, logs in on the login screen it opens, and comes back to home. */
    private static HomeActivity startLoggedIn(String mobile) {
        // setup() runs create, start and resume, so the redirect to login has already been started
        // by the time the next line reads it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging in between pause and resume stands for coming back from the login screen. Idling
        // the main looper runs the work posted during resume before the caller reads the views.
        home.pause();
        Backend.logIn(mobile);
        home.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    @Test
    public void startsOnLoginThenShowsTheThreeTabs() {
        assertEquals(SongHuoYiApp.class, RuntimeEnvironment.getApplication().getClass());
        HomeActivity home = startLoggedIn("13800000002");
        // getParam is given an empty default, so this fails both when clientId was never written
        // and when it was written empty.
        assertNotEquals("", SharedPreferencesUtils.getParam("clientId", ""));

        NoScrollViewPager pager = home.findViewById(R.id.vp_home);
        // The pager opens on index 0, and only that tab's label carries the selected #3F79EB.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.parseColor("#3F79EB"), ((TextView) home.findViewById(R.id.tv_order_take_center)).getCurrentTextColor());

        // Clicking tab_mine moves the pager to index 2, not 1. The colours swap so that tv_mine
        // alone is blue.
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.parseColor("#3F79EB"), ((TextView) home.findViewById(R.id.tv_mine)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) home.findViewById(R.id.tv_order_take_center)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) home.findViewById(R.id.tv_distribution_order)).getCurrentTextColor());
    }

    @Test
    public void firstBackAfterLoggingInAsksForASecond() {
        HomeActivity home = startLoggedIn("13800000002");

        // A single back press only shows the toast asking for a second press, and the activity
        // keeps running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void tabPageTellsItsListenersOfPauseAndResume() {
        // The courier is logged in before home is built, so fragment 0 is the first tab page and
        // is attached once setup() returns.
        Backend.logIn("13800000002");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        BaseFragment page = (BaseFragment) home.get().getSupportFragmentManager().getFragments().get(0);
        List<String> heard = new ArrayList<>();
        page.bind(new OnViewerLifecycleListener() {
            @Override public void onViewerResume() {
                heard.add("resume");
            }

            @Override public void onViewerPause() {
                heard.add("pause");
            }

            @Override public void onViewerDestroy() {
            }
        });

        // The listener is bound after setup, so only this pause and resume reach it. The list also
        // fails on a missing call, a repeated call or a reversed order.
        home.pause().resume();
        assertEquals(Arrays.asList("pause", "resume"), heard);
    }
}
