/*
 * Checks the monthly calendar of finished orders against the seeded backend. finished() rebuilds
 * the seed's finished-order days relative to today, and expected() writes a month from that map as
 * a string of day cells. shown() writes the on-screen grid the same way and marks wrong greying
 * with "?", so waitForMonth can poll until the two strings match and then check the month title.
 * open(), click() and pick() move the screen as a user does. Each test starts from a fresh server,
 * which tearDown stops.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HistoryWaybillActivityTest {

    /** Days on which the seeded courier finished orders (seed.txt: m1, m3 twice, m5, d35), with their counts. */
    static Map<LocalDate, Integer> finished() {
        LocalDate today = LocalDate.now();
        Map<LocalDate, Integer> days = new HashMap<>();
        for (int day : new int[] {1, 3, 3, 5}) {
            // Seed days after today are clamped to today and merge adds their counts. On the 2nd,
            // day 1 maps to the 1st and days 3, 3 and 5 all map to the 2nd, giving {1st: 1, 2nd:
            // 3}.
            days.merge(today.withDayOfMonth(Math.min(day, today.getDayOfMonth())), 1, Integer::sum);
        }
        // A day of the month is at most 31, so 35 days back always falls in an earlier month and
        // only shows once the tests switch months.
        days.merge(today.minusDays(35), 1, Integer::sum);
        return days;
    }

    private DeliveryServer server;
    private HistoryWaybillActivity calendar;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // The handle is kept so tearDown can stop it; a test that reseeds reassigns it so the
        // replacement server is the one stopped.
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        // The calendar is built from the intent the mine tab's row really starts, after
        // MineTab.open has logged in as 13800000001.
        calendar = Robolectric.buildActivity(HistoryWaybillActivity.class, MineTab.open(R.id.rl_mine_history_order)).setup().get();
        grid = calendar.findViewById(R.id.rv_cur_mon_all_days);
    }

    /** "day:N单" for a day with orders, "day" (greyed) for one without, over the month's days. */
    private static String expected(YearMonth month, Map<LocalDate, Integer> finished) {
        StringBuilder s = new StringBuilder();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            Integer count = finished.get(month.atDay(day));
            // For a map {1st: 1, 3rd: 2} this writes "1:1单 2 3:2单 4 " and so on to the month's
            // last day; each cell ends in a space, as in shown().
            s.append(day).append(count == null ? "" : ":" + count + "单").append(' ');
        }
        return s.toString();
    }

    /** The grid as expected() writes it; "?" marks a day greyed or not against its count. */
    private String shown() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView day = grid.getChildAt(i).findViewById(R.id.tv_item_calendar_day);
            TextView orders = grid.getChildAt(i).findViewById(R.id.tv_item_calendar_orders);
            // Only the exact colour 0xFFBBBBBB counts as greyed; any other colour counts as
            // normal.
            boolean grey = day.getCurrentTextColor() == 0xFFBBBBBB;
            // Cells whose texts are both empty are padding around the month and are skipped, so
            // the string covers only real days, as expected() does.
            if (day.length() + orders.length() > 0) {
                // "?" is added when a day is greyed but has orders, or is not greyed but has none,
                // so a wrong colour breaks the match even when the counts agree.
                s.append(day.getText()).append(grey == (orders.length() == 0) ? "" : "?")
                        .append(orders.length() == 0 ? "" : ":" + orders.getText()).append(' ');
            }
        }
        return s.toString();
    }

    private void waitForMonth(YearMonth month, Map<LocalDate, Integer> finished) {
        String expected = expected(month, finished);
        // The grid fills in only after the month's request answers, so the comparison is polled
        // rather than asserted once.
        Backend.waitFor(() -> expected.equals(shown()));
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月",
                ((TextView) calendar.findViewById(R.id.tv_calendar_current_date)).getText().toString());
    }

    private void waitForMonth(YearMonth month) {
        waitForMonth(month, finished());
    }

    /**
     * The year wheel's index is the year minus 2010 and the month wheel's index is the month minus
     * one.
     */
    private void pick(YearMonth month) {
        click(R.id.tv_calendar_current_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheel_view_year)).setDefault(month.getYear() - 2010);
        ((WheelView) picker.findViewById(R.id.wheel_view_month)).setDefault(month.getMonthValue() - 1);
        // Idling between turning the wheels and pressing complete lets any work the wheels posted
        // run before the dialog reads them.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_date_picker_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        calendar.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheMonthsFinishedOrdersAndChangesMonth() {
        open();
        YearMonth now = YearMonth.now();
        waitForMonth(now);

        click(R.id.img_calendar_switch_mon_left);
        // The left arrow announces its target month in a toast, in the same 年/月 form as the title.
        assertEquals(now.minusMonths(1).getYear() + "年" + now.minusMonths(1).getMonthValue() + "月", ShadowToast.getTextOfLatestToast());
        waitForMonth(now.minusMonths(1));
        click(R.id.img_calendar_switch_mon_right);
        waitForMonth(now);
        pick(now.minusMonths(2));
        waitForMonth(now.minusMonths(2));
    }

    /** The first load fails: a month change still asks again. */
    @Test
    public void aFailedFirstLoadStillChangesMonth() {
        // The intent is built before the server goes down, because MineTab.open needs the backend
        // to load the mine tab.
        Intent fromMine = MineTab.open(R.id.rl_mine_history_order);
        // whileDown stops the server, runs the block and restarts the server on the same port, so
        // the calendar's first load fails.
        MoneyScreens.whileDown(server, () -> {
            calendar = Robolectric.buildActivity(HistoryWaybillActivity.class, fromMine).setup().get();
            Backend.settle();
        });
        grid = calendar.findViewById(R.id.rv_cur_mon_all_days);
        // Going left and then right lands on the current month again and must send a new request,
        // now that the server is back.
        click(R.id.img_calendar_switch_mon_left);
        click(R.id.img_calendar_switch_mon_right);
        waitForMonth(YearMonth.now());
    }

    /** The last five days of last month have orders; this month's first cells reuse their rows. */
    @Test
    public void aChangedMonthKeepsNoOldCountAndTheRightArrowComesBack() throws Exception {
        List<String> orders = new ArrayList<>();
        Map<LocalDate, Integer> finished = finished();
        for (int i = 0; i < 5; i++) {
            // Starting daysAgo at today's day of the month lands on last month's final day, and
            // each step goes one day further back. On the 10th, daysAgo runs from 10 to 14, which
            // are the last five days of last month.
            int daysAgo = LocalDate.now().getDayOfMonth() + i;
            orders.add(MineTab.delivered(3000 + i, "d" + daysAgo + "@10:00"));
            // The expected map gets the same days, so the previous month's check counts these
            // orders as well.
            finished.merge(LocalDate.now().minusDays(daysAgo), 1, Integer::sum);
        }
        // seeded stops the server setUp started and returns a new one on the same port; assigning
        // it here makes tearDown stop the new one.
        server = MineTab.seeded(orders);
        open();
        ImageView right = calendar.findViewById(R.id.img_calendar_switch_mon_right);
        // The new orders all lie in last month, so this check only confirms that none of their
        // counts appear in the current grid.
        waitForMonth(YearMonth.now(), finished);
        click(R.id.img_calendar_switch_mon_right);
        // At the current month the right arrow is disabled and shows the ic_right_no image.
        assertFalse(right.isClickable());
        assertEquals(R.mipmap.ic_right_no, shadowOf(right.getDrawable()).getCreatedFromResId());

        pick(YearMonth.now().minusMonths(1));
        waitForMonth(YearMonth.now().minusMonths(1), finished);
        assertTrue(right.isClickable());
        assertEquals(R.mipmap.ic_right_ok, shadowOf(right.getDrawable()).getCreatedFromResId());
        // With the server stopped, moving back to this month cannot load, and the empty map
        // requires every cell to be greyed with no count. A cell reused from last month's rows
        // must not keep its old count.
        server.stop();
        click(R.id.img_calendar_switch_mon_right);
        waitForMonth(YearMonth.now(), new HashMap<>());
    }
}
