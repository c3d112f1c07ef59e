/*
 * Checks one order's detail screen under Robolectric. open builds the screen and waits until its
 * loading dialog hides. progress reads back the step labels the progress view draws, and confirm
 * presses the confirm button of the latest dialog. One order is taken from respond through pick-up
 * to delivered; another is marked out of stock and its contacts are called. The last two tests
 * cover a tap made before the order has loaded, and requests the server refuses.
 */
package com.raldenor.sss.distribution.activity.mine;

import static com.raldenor.sss.distribution.fragment.tab.OrderTakeCenterFragmentTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.fragment.tab.OrderTakeCenterFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import server.DeliveryServer;

/** One order's detail: its status moves on, out of stock, calls. */
@RunWith(RobolectricTestRunner.class)
public class DistributionDetailActivityTest {

    private DeliveryServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /**
     * Every open waits for the loading dialog to hide, so the fields read afterwards come from the
     * loaded order.
     */
    private static DistributionDetailActivity open(Intent intent) {
        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return detail;
    }

    /** As the delivery lists open it. */
    private static DistributionDetailActivity open(String dispatchId) {
        // An explicit intent carrying only the dispatchId extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), DistributionDetailActivity.class).putExtra("dispatchId", dispatchId));
    }

    private static String text(DistributionDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The step labels the progress view draws in blue, over its grey base of three labels and three times. */
    private static String progress(DistributionDetailActivity detail) {
        // The view is drawn into a fresh ARGB_8888 bitmap of its laid-out size. The text events
        // recorded by the legacy canvas shadow are then read back.
        View view = detail.findViewById(R.id.deliver_status);
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        StringBuilder labels = new StringBuilder();
        // Events 0 to 5 are the grey base. After them, any text made only of digits, dashes,
        // colons, spaces and dots, such as a clock time, is dropped. The rest are joined with
        // single spaces: for example, 响应 then 已取件 give "响应 已取件".
        for (int i = 6; i < drawn.getTextHistoryCount(); i++) {
            String text = drawn.getDrawnTextEvent(i).text;
            if (!text.matches("[-\\d: .]+")) {
                labels.append(text).append(' ');
            }
        }
        return labels.toString().trim();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_my_dialog_confirm));
    }

    @Test
    public void movesAnOrderFromRespondToDelivered() {
        // onDuty from OrderTakeCenterFragmentTest gives a home screen showing the order list, and
        // tapping its first row starts the detail screen.
        HomeActivity home = OrderTakeCenterFragmentTest.onDuty().get();
        click(OrderTakeCenterFragmentTest.rows(home).getChildAt(0));
        DistributionDetailActivity detail = open(shadowOf(home).getNextStartedActivity());
        assertEquals("绿叶生鲜超市", text(detail, R.id.tv_distribution_detail_sender));
        assertEquals("¥12", text(detail, R.id.tv_distribution_detail_fee));
        assertEquals("数量   4", text(detail, R.id.tv_distribution_detail_number));
        // The status button names the next step, starting at 响应.
        assertEquals("响应", text(detail, R.id.tv_distribute_status_btn));

        // After respond, the out-of-stock button appears and only the first label is drawn in
        // blue.
        click(detail.findViewById(R.id.tv_distribute_status_btn));
        Backend.waitFor(() -> text(detail, R.id.tv_distribute_status_btn).equals("已取件"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_distribute_status_noGood).getVisibility());
        assertEquals("响应", progress(detail));
        // The later steps each need the confirm dialog. Pick-up hides out-of-stock, and delivery
        // hides the whole bottom bar with all three labels drawn in blue.
        click(detail.findViewById(R.id.tv_distribute_status_btn));
        confirm();
        Backend.waitFor(() -> text(detail, R.id.tv_distribute_status_btn).equals("配送完成"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_distribute_status_noGood).getVisibility());
        assertEquals("响应 已取件", progress(detail));
        click(detail.findViewById(R.id.tv_distribute_status_btn));
        confirm();
        Backend.waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals("响应 已取件 配送完成", progress(detail));
    }

    @Test
    public void marksOutOfStockAndCalls() {
        Backend.logIn("13800000001");
        // Order 1005 is opened directly; out of stock is offered on it without a respond tap
        // first.
        DistributionDetailActivity detail = open("1005");
        click(detail.findViewById(R.id.tv_distribute_status_noGood));
        confirm();
        Backend.waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        // The out-of-stock label follows respond in the progress view, and the bottom bar is gone.
        assertEquals("响应 无货", progress(detail));

        click(detail.findViewById(R.id.tv_distribution_detail_send_mobile));
        Dialog call = ShadowDialog.getLatestDialog();
        TextView number = call.findViewById(R.id.tv_tell_num);
        assertEquals("057188001001", number.getText().toString());
        click(call.findViewById(R.id.tv_call_cancel));
        // The receiver tap reuses the same call dialog: the number view read earlier now holds the
        // receiver's number.
        click(detail.findViewById(R.id.tv_distribution_detail_receive_mobile));
        assertEquals("13911110005", number.getText().toString());
        // Confirming starts ACTION_DIAL with a tel: URI, which hands the number to a dialer rather
        // than placing the call.
        click(call.findViewById(R.id.tv_called));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110005", dial.getDataString());
    }

    @Test
    public void statusButtonWaitsForTheOrder() {
        Backend.logIn("13800000001");
        ActivityController<DistributionDetailActivity> controller = Robolectric.buildActivity(DistributionDetailActivity.class,
                new Intent().putExtra("dispatchId", "1005"));
        // get() before setup() returns the activity object without creating it, so it can be used
        // inside the locked block.
        DistributionDetailActivity detail = controller.get();
        // the order is still on its way when the courier closes the loading dialog and taps
        synchronized (server) {
            // These three steps run while this thread holds the server's monitor. The sender text
            // is only awaited after the monitor is released.
            controller.setup();
            ShadowDialog.getLatestDialog().onBackPressed();
            click(detail.findViewById(R.id.tv_distribute_status_btn));
        }
        Backend.waitFor(() -> text(detail, R.id.tv_distribution_detail_sender).equals("鲜果时光(文三路店)"));
        // The tap made before loading still takes effect once the order arrives, moving the button
        // on to pick-up.
        assertEquals("已取件", text(detail, R.id.tv_distribute_status_btn));
    }

    @Test
    public void failedRequestsLeaveTheScreenUsable() {
        Backend.logIn("13800000001");
        // Both screens load the same order. Once the second changes it, the first still shows the
        // earlier status.
        DistributionDetailActivity stale = open("1005");
        DistributionDetailActivity other = open("1005");
        click(other.findViewById(R.id.tv_distribute_status_noGood));
        confirm();
        Backend.waitFor(() -> other.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);

        // the order went out of stock on the other screen: picking it up here fails, and the screen is not blocked
        click(stale.findViewById(R.id.tv_distribute_status_btn));
        // The pick-up goes through the confirm dialog before the server refuses it with the
        // completed-order toast. The loading dialog must no longer be showing afterwards.
        confirm();
        Backend.waitFor(() -> "该运单已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // another courier's order does not load: no status button to press
        DistributionDetailActivity notMine = open("1012");
        assertEquals("无权查看该运单", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, notMine.findViewById(R.id.ll_bottom).getVisibility());
    }
}
