/*
 * Tests the delivery tab's two paged lists, to-deliver and finished, under Robolectric against a
 * server reset before each test. setUp logs the courier in while the home screen is paused, opens
 * the delivery tab, goes on duty and waits for the first to-deliver page of 10. Each list is
 * reached through the ViewPager's children, and its header-and-footer adapter's footer holds the
 * end and retry views. One test pages, refreshes, moves orders on, dials a receiver and scrolls
 * the finished list to check every bound row's stamp. The other checks recovery from each kind of
 * failed load.
 */
package com.raldenor.sss.distribution.fragment;

import static com.raldenor.sss.distribution.OrderRows.call;
import static com.raldenor.sss.distribution.OrderRows.count;
import static com.raldenor.sss.distribution.OrderRows.idle;
import static com.raldenor.sss.distribution.OrderRows.pull;
import static com.raldenor.sss.distribution.OrderRows.row;
import static com.raldenor.sss.distribution.OrderRows.scrollToEnd;
import static com.raldenor.sss.distribution.OrderRows.tapAndConfirm;
import static com.raldenor.sss.distribution.OrderRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;

import server.DeliveryServer;

/** The delivery tab's two lists: 待配送 and 已完成 (courier 13800000001, on duty). */
@RunWith(RobolectricTestRunner.class)
public class OrderSendFragmentTest {

    private DeliveryServer server;
    private HomeActivity home;
    /**
     * The delivery tab fragment's root view; the lists, tabs and duty button are all found from
     * it.
     */
    private View tab;

    @Before
    public void setUp() {
        server = Backend.fresh();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        controller.pause();
        Backend.logIn("13800000001");
        controller.resume();
        idle();
        home.findViewById(R.id.tab_distribution_order).performClick();
        idle();
        // Index 1 in the fragment manager's list is taken as the delivery tab's fragment.
        tab = home.getSupportFragmentManager().getFragments().get(1).getView();
        // Going on duty comes before the wait for the first 10 rows.
        tab.findViewById(R.id.btn_startWork).performClick();
        Backend.waitFor(() -> count(list(0)) == 10);
    }

    /**
     * Page 0 is the to-deliver list and page 1 the finished list; the lookup runs on every call,
     * so after the tab is shown again it finds the current view.
     */
    private RecyclerView list(int page) {
        return ((ViewPager) tab.findViewById(R.id.vp_orderSend)).getChildAt(page).findViewById(R.id.rv_orderSend);
    }

    private static View footer(RecyclerView list) {
        return ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getFooterView();
    }

    /**
     * Returns the resource id the stamp drawable was created from, so it can be compared with
     * mipmap ids.
     */
    private static int stamp(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_order_complete)).getDrawable()).getCreatedFromResId();
    }

    /** Each finished row on screen shows no 无货 button and its own stamp: out of stock for 何平 and 钱勇, delivered for the rest. */
    private static void assertStamps(RecyclerView finished) {
        // Only rows currently laid out are checked, which is why the test scrolls to several
        // positions and calls this after each.
        for (int i = 0; i < finished.getChildCount(); i++) {
            View row = finished.getChildAt(i);
            String receiver = text(row, R.id.tv_deliver_receiver);
            boolean outOfStock = receiver.contains("何平") || receiver.contains("钱勇");
            // The receiver text is the assertion message, so a failure names its row.
            assertEquals(receiver, outOfStock ? R.mipmap.pic_wuhuo : R.mipmap.pic_wancheng, stamp(row));
            assertEquals(receiver, View.GONE, row.findViewById(R.id.btn_deliver_noGoods).getVisibility());
        }
    }

    /** Pages, refreshes, moves orders on, calls a receiver; the finished list stamps each order. */
    @Test
    public void pagesAndMovesOrdersOn() {
        RecyclerView toDeliver = list(0);
        scrollToEnd(toDeliver);
        Backend.waitFor(() -> count(toDeliver) == 11);
        // With all 11 loaded, another scroll to the end shows the end footer rather than loading
        // more.
        scrollToEnd(toDeliver);
        assertEquals(View.VISIBLE, footer(toDeliver).findViewById(R.id.footer_end).getVisibility());
        toDeliver.scrollToPosition(0);
        pull(tab.findViewById(R.id.swp_orderSend));
        Backend.waitFor(() -> count(toDeliver) == 10);

        // A confirmed pick-up turns the button to the delivery step and hides the no-goods button;
        // a second confirmed tap delivers the order and removes its row.
        assertEquals("确定已取件？", tapAndConfirm(row(toDeliver, "孙丽"), R.id.btn_deliver_complete));
        Backend.waitFor(() -> text(row(toDeliver, "孙丽"), R.id.btn_deliver_complete).equals("配送完成"));
        assertEquals(View.GONE, row(toDeliver, "孙丽").findViewById(R.id.btn_deliver_noGoods).getVisibility());
        assertEquals("确定配送完成？", tapAndConfirm(row(toDeliver, "孙丽"), R.id.btn_deliver_complete));
        assertNull(row(toDeliver, "孙丽"));
        // Out of stock removes one more row, leaving 8 of the 10.
        assertEquals("确定无货？", tapAndConfirm(row(toDeliver, "钱勇"), R.id.btn_deliver_noGoods));
        Backend.waitFor(() -> count(toDeliver) == 8);
        assertNull(row(toDeliver, "钱勇"));
        // call reads the number off the row, and the dial intent that follows carries the same
        // number.
        assertEquals("13911110006", call(row(toDeliver, "周杰")));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110006", dial.getDataString());

        ((TabLayout) tab.findViewById(R.id.tab_orderSend)).getTabAt(1).select();
        // Waits for 7 finished orders, which include the two just delivered or marked out of
        // stock.
        RecyclerView finished = list(1);
        Backend.waitFor(() -> count(finished) == 7);
        // Scrolling forward and then back makes rows get recycled and rebound, so a stamp or
        // button left over from another order would show on a reused row.
        for (int position : new int[] {0, 2, 3, 4, 5, 6, 4, 3, 2, 1, 0}) {
            finished.smoothScrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertStamps(finished);
        }
    }

    /**
     * Offline, a change closes its loading dialog, the retry footer then asks for the page that failed, a refresh
     * stops its spinner, and the tab shown again starts at page 1.
     */
    @Test
    public void recoversFromFailedLoads() {
        // The port comes from the base URL, so the restarted server is reached at the same
        // address.
        int port = URI.create(System.getProperty("delivery.baseUrl")).getPort();
        RecyclerView toDeliver = list(0);
        server.stop();
        scrollToEnd(toDeliver);
        // A failed next page shows the retry footer; the change tried after the toast reset must
        // then end with the network toast and its loading dialog closed.
        Backend.waitFor(() -> footer(toDeliver).findViewById(R.id.footer_network_error).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        tapAndConfirm(row(toDeliver, "陶然"), R.id.btn_deliver_complete);
        Backend.waitFor(() -> "网络连接失败，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.start(port);
        // After the restart, clicking the footer asks again for the page that failed, giving the
        // eleventh row.
        footer(toDeliver).performClick();
        Backend.waitFor(() -> count(toDeliver) > 10);
        assertEquals(11, count(toDeliver));

        server.stop();
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swp_orderSend);
        toDeliver.scrollToPosition(0);
        ShadowToast.reset();
        pull(swipe);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A failed refresh must not leave the spinner running.
        assertFalse(swipe.isRefreshing());
        server.start(port);
        // Switching to another tab and back reloads the list at 10 rows, and scrolling on then
        // adds exactly the eleventh, so paging restarted from page 1 after the failed refresh.
        home.findViewById(R.id.tab_order_taking_center).performClick();
        idle();
        home.findViewById(R.id.tab_distribution_order).performClick();
        Backend.waitFor(() -> count(list(0)) == 10);
        scrollToEnd(list(0));
        Backend.waitFor(() -> count(list(0)) > 10);
        assertEquals(11, count(list(0)));
    }
}
