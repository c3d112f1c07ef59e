/*
 * Tests the promoter's reward records, opened from the promoter screen against a server seeded
 * with extra award lines and stopped after the test. The list loads 10 records per page for the
 * current month and shows the month as year and month. After a month is picked in the wheel
 * dialog, the list reloads with only that month's records.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RewardRecordActivityTest {

    private DeliveryServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Date and amount of the shown row of that customer. */
    private static String row(RecyclerView list, String customer) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView mobile = list.getChildAt(i).findViewById(R.id.tv_item_reword_mobile);
            if (mobile != null && customer.equals(mobile.getText().toString())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_reword_date)).getText() + " "
                        + ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_reword_money)).getText();
            }
        }
        throw new AssertionError(customer + " not shown");
    }

    @Test
    public void listsThePromotersRecordsByMonthPageByPage() throws Exception {
        List<String> awards = new ArrayList<>();
        // i runs from 10 to 31, which gives 22 lines, each differing by i.
        for (int i = 10; i < 32; i++) {
            awards.add("award|1|130****00" + i + "|1000|m1@08:" + i);
        }
        server = MineTab.seeded(awards);
        PartTimeSaleActivity sale = Robolectric.buildActivity(PartTimeSaleActivity.class, MineTab.open(R.id.rl_mine_part_time)).setup().get();
        sale.findViewById(R.id.btn_part_time_reward_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RewardRecordActivity records = Robolectric.buildActivity(RewardRecordActivity.class, shadowOf(sale).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_reward_record_list);
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) list.getAdapter();
        // The inner adapter counts records only, leaving out the header and footer views.
        Backend.waitFor(() -> adapter.getInnerAdapter().getItemCount() == 10);
        YearMonth now = YearMonth.now();
        assertEquals(now.getYear() + "年" + now.getMonthValue() + "月", ((TextView) records.findViewById(R.id.tv_reward_record_month)).getText().toString());
        // The row's day is the 4th of this month, or today when today is earlier: on the 2nd it is
        // the 2nd, on the 20th it is the 4th.
        assertEquals(LocalDate.now().withDayOfMonth(Math.min(4, LocalDate.now().getDayOfMonth())) + " 09:15:00 消费¥56.00", row(list, "136****1020"));
        // Each scroll to the end loads one more page, for 10, then 20, then 25 records, so the
        // last page holds 5.
        MoneyScreens.scrollToEnd(list);
        Backend.waitFor(() -> adapter.getInnerAdapter().getItemCount() == 20);
        MoneyScreens.scrollToEnd(list);
        Backend.waitFor(() -> adapter.getInnerAdapter().getItemCount() == 25);

        records.findViewById(R.id.tv_reward_record_month).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        LocalDate before = LocalDate.now().minusDays(40);
        ((WheelView) picker.findViewById(R.id.wheel_view_year)).setDefault(before.getYear() - 2010);
        ((WheelView) picker.findViewById(R.id.wheel_view_month)).setDefault(before.getMonthValue() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_date_picker_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before.getYear() + "年" + before.getMonthValue() + "月", ((TextView) records.findViewById(R.id.tv_reward_record_month)).getText().toString());
        // The picked month holds one record, dated 40 days back.
        Backend.waitFor(() -> adapter.getInnerAdapter().getItemCount() == 1);
        assertEquals(before + " 20:05:00 消费¥12.80", row(list, "135****7766"));
    }
}
