/*
 * Checks the screen that lists one day's finished orders. open() builds it straight from the
 * extras a calendar day puts in its intent, while the first test reaches it by clicking a calendar
 * cell. rows() counts only the loaded orders, and row() and cell() find on-screen views by their
 * text. The tests cover a row's actions (call dialog, detail, route), day arrows that stop at
 * today, and paging in tens with pull-to-refresh and a retry from the footer after the server
 * fails.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.OrderLineActivity;
import com.raldenor.sss.distribution.widget.myrecycle.LoadingFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HistoryWaybillDayActivityTest {

    private DeliveryServer server;
    private HistoryWaybillDayActivity screen;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent a calendar day builds (HistoryWaybillActivity.dayClick). */
    private void open(LocalDate day, int count) {
        // The extras are year, month and day as separate ints, plus the count the calendar showed
        // for that day.
        Intent intent = new Intent().putExtra("year", day.getYear()).putExtra("month", day.getMonthValue())
                .putExtra("day", day.getDayOfMonth()).putExtra("waybillCount", count);
        screen = Robolectric.buildActivity(HistoryWaybillDayActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.rv_day_waybill_recycler_view);
    }

    private int rows() {
        // The list's adapter wraps the real one with a header and footer, so the inner adapter's
        // count is the number of orders loaded, not the number of views.
        return ((HeaderAndFooterRecyclerViewAdapter) list().getAdapter()).getInnerAdapter().getItemCount();
    }

    private View row(String receiver) {
        // Only attached children are searched, so the row must be laid out on screen; the match
        // uses contains because the receiver text can hold more than the name and number given.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            TextView name = row.findViewById(R.id.tv_deliver_receiver);
            if (name != null && name.getText().toString().contains(receiver)) {
                return row;
            }
        }
        throw new AssertionError(receiver + " not shown");
    }

    private static View cell(RecyclerView grid, int day) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Padding cells have empty day text and never match a day number.
            if (String.valueOf(day).equals(((TextView) cell.findViewById(R.id.tv_item_calendar_day)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError(day + " not shown");
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDaysOrdersFromTheCalendar() {
        Intent fromMine = MineTab.open(R.id.rl_mine_history_order);
        HistoryWaybillActivity calendar = Robolectric.buildActivity(HistoryWaybillActivity.class, fromMine).setup().get();
        // This clamps day 3 to today the way finished() does, so finished() always has an entry
        // for this date and the unboxing below cannot fail.
        LocalDate day = LocalDate.now().withDayOfMonth(Math.min(3, LocalDate.now().getDayOfMonth()));
        int count = HistoryWaybillActivityTest.finished().get(day);
        RecyclerView grid = calendar.findViewById(R.id.rv_cur_mon_all_days);
        // The cell is clicked only after its count text is filled, that is, once the month's data
        // has reached the grid.
        Backend.waitFor(() -> ((TextView) cell(grid, day.getDayOfMonth()).findViewById(R.id.tv_item_calendar_orders)).length() > 0);
        cell(grid, day.getDayOfMonth()).performClick();
        // The day screen is built from the intent the cell click started.
        screen = Robolectric.buildActivity(HistoryWaybillDayActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> rows() == count);
        assertEquals(count + "单", text(R.id.tv_day_waybill_detail_count));

        View row = row("郑伟 13911110008");
        assertEquals("配送费：9元", ((TextView) row.findViewById(R.id.tv_deliver_fee)).getText().toString());
        assertEquals("14:10", ((TextView) row.findViewById(R.id.tv_deliver_create_time)).getText().toString());
        assertEquals("绿叶生鲜超市", ((TextView) row.findViewById(R.id.tv_deliver_title)).getText().toString());
        TextView receiver = row.findViewById(R.id.tv_deliver_receiver);
        ((Spanned) receiver.getText()).getSpans(0, receiver.length(), ClickableSpan.class)[0].onClick(receiver);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13911110008", ((TextView) call.findViewById(R.id.tv_tell_num)).getText().toString());
        call.findViewById(R.id.tv_called).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog starts an intent whose data is a tel: URI of the same number.
        assertEquals("tel:13911110008", shadowOf(screen).getNextStartedActivity().getDataString());
        row.performClick();
        // Tapping the row opens the order's detail, with the dispatch id passed as a string extra.
        assertEquals("1008", shadowOf(screen).getNextStartedActivity().getStringExtra("dispatchId"));
        TextView route = row.findViewById(R.id.tv_deliver_distance_routing);
        ((Spanned) route.getText()).getSpans(0, route.length(), ClickableSpan.class)[0].onClick(route);
        assertEquals(OrderLineActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(R.id.img_day_waybill_detail_switch_left);
        // before is null when the seed has no order on the previous day, and 0 orders is expected
        // then. When day is the 1st, the previous day is last month's final day.
        Integer before = HistoryWaybillActivityTest.finished().get(day.minusDays(1));
        assertEquals(day.minusDays(1).toString(), text(R.id.tv_day_waybill_detail_date));
        // The count text is polled first, because the date label changes at once while the orders
        // arrive later.
        Backend.waitFor(() -> text(R.id.tv_day_waybill_detail_count).equals((before == null ? 0 : before) + "单"));
        assertEquals(before == null ? 0 : before, rows());
        click(R.id.img_day_waybill_detail_switch_right);
        assertEquals(day.toString(), text(R.id.tv_day_waybill_detail_date));
        Backend.waitFor(() -> rows() == count);
    }

    @Test
    public void rightArrowStopsAtToday() {
        // setUp does not log in, so this test logs in itself before opening the screen.
        Backend.logIn("13800000001");
        // Opening at today means the right arrow must start disabled with ic_right_no.
        open(LocalDate.now(), 0);
        ImageView right = screen.findViewById(R.id.img_day_waybill_detail_switch_right);
        assertFalse(right.isClickable());
        assertEquals(R.mipmap.ic_right_no, shadowOf(right.getDrawable()).getCreatedFromResId());

        click(R.id.img_day_waybill_detail_switch_left);
        assertTrue(right.isClickable());
        assertEquals(R.mipmap.ic_right_ok, shadowOf(right.getDrawable()).getCreatedFromResId());
        click(R.id.img_day_waybill_detail_switch_right);
        assertEquals(LocalDate.now().toString(), text(R.id.tv_day_waybill_detail_date));
        assertFalse(right.isClickable());
    }

    @Test
    public void pagesRefreshesAndRetriesTheFailedPage() throws Exception {
        List<String> orders = new ArrayList<>();
        // This adds 22 orders with ids 2010 to 2031, all 40 days ago with times from 08:10 to
        // 08:31, so the day needs three pages.
        for (int i = 10; i < 32; i++) {
            orders.add(MineTab.delivered(2000 + i, "d40@08:" + i));
        }
        server = MineTab.seeded(orders);
        // The port is read from the base URL so the stopped server can later be restarted where
        // the app expects it.
        int port = URI.create(System.getProperty("delivery.baseUrl")).getPort();
        Backend.logIn("13800000001");
        open(LocalDate.now().minusDays(40), 0);
        // Pages hold ten orders, so the rows grow 10, 20, 22, while the count text shows the whole
        // day's 22 from the first answer.
        Backend.waitFor(() -> rows() == 10);
        assertEquals("22单", text(R.id.tv_day_waybill_detail_count));
        MoneyScreens.scrollToEnd(list());
        Backend.waitFor(() -> rows() == 20);
        MoneyScreens.scrollToEnd(list());
        Backend.waitFor(() -> rows() == 22);

        SwipeRefreshLayout refresh = screen.findViewById(R.id.history_waybill_day_pull_down_refresh);
        // pullDown calls the refresh listener directly, and the list drops back to its first page
        // of 10 rows.
        MoneyScreens.pullDown(refresh);
        Backend.waitFor(() -> rows() == 10);

        // With the server stopped, the next-page request from scrolling fails and then a refresh
        // fails too, which leaves the list empty.
        server.stop();
        MoneyScreens.scrollToEnd(list());
        Backend.waitFor(() -> !refresh.isRefreshing());
        MoneyScreens.pullDown(refresh);
        Backend.waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, rows());
        server.start(port);
        // The last child is the footer, which must be in the NetWorkError state; clicking it
        // retries with the server back on the same port and reloads the pages 10, 20, 22.
        LoadingFooter footer = (LoadingFooter) list().getChildAt(list().getChildCount() - 1);
        assertEquals(LoadingFooter.State.NetWorkError, footer.getState());
        footer.performClick();
        Backend.waitFor(() -> rows() == 10);
        MoneyScreens.scrollToEnd(list());
        Backend.waitFor(() -> rows() == 20);
        MoneyScreens.scrollToEnd(list());
        Backend.waitFor(() -> rows() == 22);
    }
}
