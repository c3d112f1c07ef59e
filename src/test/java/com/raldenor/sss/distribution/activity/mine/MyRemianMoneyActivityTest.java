/*
 * Robolectric tests of courier 3's balance screen, run against a fresh backend for each test.
 * open() starts the screen with the intent that the mine tab's balance row fires. It stores the
 * screen's list and pull-down view in fields and waits for the first 10 rows. loaded() and
 * nextPage() read those fields, so open() must run first. The tests cover the first page, the
 * second page (15 rows in all), refresh, a picked day, row recycling, and loads that fail while
 * whileDown keeps the server unreachable.
 */
package com.raldenor.sss.distribution.activity.mine;

import static com.raldenor.sss.distribution.activity.mine.MoneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.time.LocalDate;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
public class MyRemianMoneyActivityTest {

    /**
     * Kept from setUp so whileDown can take this server down and bring it back.
     */
    private DeliveryServer server;
    private RecyclerView list;
    private SwipeRefreshLayout refresh;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** Courier 3's balance screen, from the mine tab, with its first page of 15 records. */
    private ActivityController<MyRemianMoneyActivity> open() {
        Intent intent = MoneyScreens.click(MoneyScreens.mineTab("13800000003"), R.id.rl_remain_money);
        ActivityController<MyRemianMoneyActivity> screen = Robolectric.buildActivity(MyRemianMoneyActivity.class, intent).setup();
        list = screen.get().findViewById(R.id.rv_remain_money_pay_receipts);
        refresh = screen.get().findViewById(R.id.pull_down_refresh);
        loaded(10);
        return screen;
    }

    private void loaded(int rows) {
        // The refresh spinner stopping is the sign that a load has finished; only then is the
        // adapter count final.
        Backend.waitFor(() -> !refresh.isRefreshing());
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private void nextPage(int rows) {
        MoneyScreens.scrollToEnd(list);
        // More than 10 rows only proves that a page was appended, so the exact total is checked
        // after, e.g. 10 + 5 = 15 for the full list or 10 + 1 = 11 for a picked day.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** Pages and refreshes; the date dialog confirmed unchanged keeps today's records, a picked day lists up to it. */
    @Test
    public void showsBalanceRecordsNextPageRefreshAndPickedDay() {
        MyRemianMoneyActivity screen = open().get();
        assertEquals("50", ((TextView) screen.findViewById(R.id.tv_remain_money)).getText().toString());
        assertEquals("提现冻结金额(¥)：0", ((TextView) screen.findViewById(R.id.tv_frozen_money)).getText().toString());
        assertEquals("配送费", text(list, 0, R.id.tv_item_remain_title));
        assertEquals("+8.20", text(list, 0, R.id.tv_item_remain_money));
        assertEquals("余额提现", text(list, 3, R.id.tv_item_remain_title));
        nextPage(15);
        // Pulling down goes back to 10 rows: a refresh replaces the list with page one rather than
        // appending to it.
        MoneyScreens.pullDown(refresh);
        loaded(10);

        // Captured before the dialog opens, so the reloaded first row can be compared with it.
        String newest = text(list, 0, R.id.tv_item_remain_create_time);
        MoneyScreens.click(screen, R.id.img_remain_money_select_date);
        MoneyScreens.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_date_picker_complete).performClick();
        Backend.settle();
        loaded(10);
        assertEquals(newest, text(list, 0, R.id.tv_item_remain_create_time));

        MoneyScreens.click(screen, R.id.img_remain_money_select_date);
        // 41 days back; the first row then carries that day at 10:00:00, so the list starts at the
        // picked day.
        LocalDate day = LocalDate.now().minusDays(41);
        MoneyScreens.pickDate(day);
        loaded(10);
        assertEquals(day + " 10:00:00", text(list, 0, R.id.tv_item_remain_create_time));
    }

    @Test
    public void rowsShowYuanAndForgetTheRowTheyShowedBefore() {
        open();
        assertEquals("+5.00", text(list, 1, R.id.tv_item_remain_money));
        assertEquals("超时扣款", text(list, 2, R.id.tv_item_remain_title));
        assertEquals("运单号：PS1012", text(list, 2, R.id.tv_item_remain_waybill_num));

        // Raw cast so createViewHolder and bindViewHolder accept a plain ViewHolder outside the
        // list's layout pass.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        // The same holder is bound to the withdrawal row and then to row 0, so the second bind
        // must reset the red money colour and show the waybill again, with no state leaking
        // between rows.
        adapter.bindViewHolder(row, 3);
        TextView money = row.itemView.findViewById(R.id.tv_item_remain_money);
        assertEquals(Color.parseColor("#FB5C5C"), money.getCurrentTextColor());
        adapter.bindViewHolder(row, 0);
        assertEquals(Color.parseColor("#333333"), money.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_item_remain_waybill_num).getVisibility());
    }

    @Test
    public void pickedDayHoldsOnRefreshNextPageAndReturn() {
        ActivityController<MyRemianMoneyActivity> screen = open();
        MoneyScreens.click(screen.get(), R.id.img_remain_money_select_date);
        LocalDate day = LocalDate.now().minusDays(41);
        MoneyScreens.pickDate(day);
        loaded(10);
        // Refresh, the next page (11 = 10 + 1 row) and pause/resume each reload the list, and each
        // keeps the picked day.
        MoneyScreens.pullDown(refresh);
        loaded(10);
        assertEquals(day + " 10:00:00", text(list, 0, R.id.tv_item_remain_create_time));
        nextPage(11);

        screen.pause().resume();
        loaded(10);
        assertEquals(day + " 10:00:00", text(list, 0, R.id.tv_item_remain_create_time));
    }

    @Test
    public void failedReloadKeepsTheNextPage() {
        ActivityController<MyRemianMoneyActivity> screen = open();
        // With the server down, resume triggers a reload that fails with the network toast.
        // Afterwards nextPage still gets 15 rows, so the failure left the first load's paging
        // state in place.
        MoneyScreens.whileDown(server, () -> {
            screen.pause().resume();
            assertEquals("网络连接失败，请检查网络连接", MoneyScreens.toast());
        });
        nextPage(15);
    }

    @Test
    public void withdrawAfterAFailedFirstLoadDoesNothing() {
        Intent intent = MoneyScreens.click(MoneyScreens.mineTab("13800000003"), R.id.rl_remain_money);
        MoneyScreens.whileDown(server, () -> {
            MyRemianMoneyActivity screen = Robolectric.buildActivity(MyRemianMoneyActivity.class, intent).setup().get();
            assertEquals("网络连接失败，请检查网络连接", MoneyScreens.toast());
            // Clears the intents started during setup, so a null from click means the withdraw
            // button started nothing.
            shadowOf(screen).clearNextStartedActivities();
            assertEquals(null, MoneyScreens.click(screen, R.id.tv_remain_money_crash));
        });
    }
}
