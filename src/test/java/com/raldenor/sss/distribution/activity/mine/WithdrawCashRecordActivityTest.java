/*
 * Checks the withdrawal record list for courier 3, reached from the mine tab through the balance
 * screen, against a server reset before each test. setUp waits for the first page of 10 out of 12
 * records. The tests then check one row's fields, paging to 12 with the end footer and a refresh
 * back to 10. They also check what the footer's retry asks for after a failed next page, and after
 * a failed refresh while the server is down.
 */
package com.raldenor.sss.distribution.activity.mine;

import static com.raldenor.sss.distribution.activity.mine.MoneyScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashRecordActivityTest {

    private DeliveryServer server;
    private RecyclerView list;
    /**
     * The list's adapter wraps the record adapter with a header and footer, so rows are counted on
     * the inner adapter and the footer holds the end and retry views.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;

    /** Courier 3's 12 withdrawals, from the balance screen's 提现记录. */
    @Before
    public void setUp() {
        server = Backend.fresh();
        Intent intent = MoneyScreens.click(MoneyScreens.mineTab("13800000003"), R.id.rl_remain_money);
        MyRemianMoneyActivity balance = Robolectric.buildActivity(MyRemianMoneyActivity.class, intent).setup().get();
        intent = MoneyScreens.click(balance, R.id.tv_remain_money_crash_record);
        list = Robolectric.buildActivity(WithdrawCashRecordActivity.class, intent).setup().get()
                .findViewById(R.id.rv_withdraw_crash_record_list);
        adapter = (HeaderAndFooterRecyclerViewAdapter) list.getAdapter();
        rows(10);
    }

    /**
     * Waits on the inner adapter's item count, so footer and header views never count as rows.
     */
    private void rows(int count) {
        Backend.waitFor(() -> adapter.getInnerAdapter().getItemCount() == count);
    }

    @Test
    public void listsWithdrawalsPagesAndRefreshes() {
        assertEquals("提现到支付宝", text(list, 0, R.id.tv_item_withdraw_account));
        // The first record's date is relative to today, so the expected text is today minus 40
        // days plus a fixed time of day.
        assertEquals(LocalDate.now().minusDays(40) + " 10:00:00", text(list, 0, R.id.tv_item_withdraw_date));
        assertEquals("-20.00", text(list, 0, R.id.tv_item_withdraw_money));
        MoneyScreens.scrollToEnd(list);
        rows(12);
        // With all 12 loaded, another scroll to the end shows the end marker rather than loading
        // more.
        MoneyScreens.scrollToEnd(list);
        assertEquals(View.VISIBLE, adapter.getFooterView().findViewById(R.id.footer_end).getVisibility());
        // The list's parent is the pull-to-refresh layout; refreshing resets the list to the first
        // page of 10.
        MoneyScreens.pullDown((SwipeRefreshLayout) list.getParent());
        rows(10);
    }

    @Test
    public void failedNextPageOffersARetry() {
        // The block runs with the server down; the footer click that follows succeeds, so the
        // server is reachable again by then.
        MoneyScreens.whileDown(server, () -> {
            MoneyScreens.scrollToEnd(list);
            assertEquals("网络连接失败，请检查网络连接", MoneyScreens.toast());
        });
        View footer = adapter.getFooterView();
        assertEquals(View.VISIBLE, footer.findViewById(R.id.footer_network_error).getVisibility());
        // Clicking the footer retries the page that failed, bringing the list to 12.
        footer.performClick();
        rows(12);
    }

    @Test
    public void retryAfterAFailedRefreshAsksForTheFirstPage() {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        MoneyScreens.whileDown(server, () -> {
            MoneyScreens.scrollToEnd(list);
            assertEquals("网络连接失败，请检查网络连接", MoneyScreens.toast());
            MoneyScreens.pullDown(refresh);
            Backend.waitFor(() -> !refresh.isRefreshing());
        });
        // The refresh failed after the failed next page, so the retry asks for the first page and
        // leaves 10 rows, not 12.
        adapter.getFooterView().performClick();
        rows(10);
    }
}
