/*
 * Exercises the to-be-delivered list reached from the mine tab, against a delivery server reset
 * with fresh data before each test. setUp logs the courier in between the home screen's pause and
 * resume. It opens the mine tab and waits for its count of 11, then builds this screen from the
 * intent the tab's row started and waits for a first page of 10 rows. The first test pages,
 * refreshes and walks orders through pick-up, delivery and out of stock. The second stops and
 * restarts the server to check recovery from each kind of failed request.
 */
package com.raldenor.sss.distribution.activity.mine;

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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/** The to-be-delivered screen, opened from the mine tab (courier 13800000001). */
@RunWith(RobolectricTestRunner.class)
public class ToBeDeliverActivityTest {

    /**
     * Kept so recoversFromFailedRequests can stop the server and start it again on the same port.
     */
    private DeliveryServer server;
    private ToBeDeliverActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = Backend.fresh();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The login happens while the home screen is paused, so the following resume runs with
        // this courier logged in.
        home.pause();
        Backend.logIn("13800000001");
        home.resume();
        idle();
        home.get().findViewById(R.id.tab_mine).performClick();
        // With 11 orders, the first page holds 10 and the next page the one left, which the tests
        // reach by scrolling to the end.
        Backend.waitFor(() -> ((TextView) home.get().findViewById(R.id.tv_mine_to_be_distribute)).getText().toString().equals("11"));
        home.get().findViewById(R.id.rl_mine_toBeDeliver).performClick();
        // Builds the screen from the exact intent the row click started, so any extras it carries
        // reach the screen.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ToBeDeliverActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.rv_tobe_deliver_list);
        Backend.waitFor(() -> count(list) == 10);
    }

    /**
     * Pages and refreshes; a pick-up redraws only the tapped row as picked up (no 无货) and its next tap delivers
     * it, removing one row; 无货 marks out of stock; the receiver's number opens the call dialog.
     */
    @Test
    public void pagesAndMovesOrdersOn() {
        // Scrolling to the end loads the second page with the eleventh order; a pull from the top
        // then reloads only the first page, dropping back to 10 rows.
        scrollToEnd(list);
        Backend.waitFor(() -> count(list) == 11);
        list.scrollToPosition(0);
        pull(screen.findViewById(R.id.tobe_deliver_pull_down_refresh));
        Backend.waitFor(() -> count(list) == 10);
        // Lets the one-second scroll animation finish and nudges a little further before any rows
        // are looked up by receiver.
        list.smoothScrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollBy(0, 60);

        // The first confirmed tap is a pick-up. The button turns to the delivery step, and once
        // the backend settles only that row loses its no-goods button, while an already picked-up
        // row keeps its label.
        assertEquals("确定已取件？", tapAndConfirm(row(list, "钱勇"), R.id.btn_deliver_complete));
        assertEquals("配送完成", text(row(list, "钱勇"), R.id.btn_deliver_complete));
        Backend.settle();
        idle();
        assertEquals(View.GONE, row(list, "钱勇").findViewById(R.id.btn_deliver_noGoods).getVisibility());
        assertEquals("已取件", text(row(list, "孔琳"), R.id.btn_deliver_complete));
        // Out of stock removes its row; delivering the picked-up row removes that one too, so 10
        // rows drop to 8.
        assertEquals("确定无货？", tapAndConfirm(row(list, "孙丽"), R.id.btn_deliver_noGoods));
        assertNull(row(list, "孙丽"));
        assertEquals("已取件", text(row(list, "孔琳"), R.id.btn_deliver_complete));
        assertEquals("确定配送完成？", tapAndConfirm(row(list, "钱勇"), R.id.btn_deliver_complete));
        assertNull(row(list, "钱勇"));
        assertEquals(8, count(list));

        // call returns the number shown on the row, and the next started activity must be a dial
        // intent for that same number.
        assertEquals("13911110014", call(row(list, "孔琳")));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110014", dial.getDataString());
    }

    /** Offline, a next page is asked again on the next scroll, a refresh stops its spinner and a change says it failed. */
    @Test
    public void recoversFromFailedRequests() {
        // Reads the port from the configured base URL so the server can be restarted where the app
        // still points.
        int port = URI.create(System.getProperty("delivery.baseUrl")).getPort();
        server.stop();
        // With the server stopped, the next-page request fails with the network toast; after the
        // restart, a second scroll to the end asks for that page again and gets the eleventh row.
        scrollToEnd(list);
        Backend.waitFor(() -> "网络连接失败，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        server.start(port);
        scrollToEnd(list);
        Backend.waitFor(() -> count(list) > 10);
        assertEquals(11, count(list));

        server.stop();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.tobe_deliver_pull_down_refresh);
        list.scrollToPosition(0);
        // Toasts are reset so the wait below sees only a toast raised by the failed refresh.
        ShadowToast.reset();
        pull(swipe);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed refresh must have turned its spinner off.
        assertFalse(swipe.isRefreshing());
        server.start(port);
        pull(swipe);
        Backend.waitFor(() -> count(list) == 10);

        server.stop();
        // A confirmed change with the server down ends with the failure toast and the confirmation
        // dialog dismissed.
        tapAndConfirm(row(list, "孙丽"), R.id.btn_deliver_complete);
        Backend.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
