/*
 * Robolectric tests of the home screen's take-centre and delivery tabs, run against the
 * DeliveryServer that Backend.fresh returns before each test. The shared helpers build the state
 * step by step: home grants location, sets up HomeActivity, logs in and resumes it, and onDuty
 * then taps start-work and waits for the four offered rows. page finds a tab's root view by
 * fragment class, and click idles the main looper after a tap so queued posts finish before the
 * next check. The tests cover the panel shown for each stored applyStatus, the services started on
 * duty, taking orders from the list, the map and the detail screen, and refresh after the server
 * stops.
 */
package com.raldenor.sss.distribution.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.activity.OrderLineActivity;
import com.raldenor.sss.distribution.activity.mine.DistributionDetailActivity;
import com.raldenor.sss.distribution.activity.mine.SelectStationActivity;
import com.raldenor.sss.distribution.service.GuardianService;
import com.raldenor.sss.distribution.service.LocationService;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.DeliveryServer;

/** The take centre: status panel, going on duty, the orders to take as a list and on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderTakeCenterFragmentTest {

    /**
     * Static so a test can stop the backend partway through, as the refresh test does; setUp
     * replaces it before each test.
     */
    private static DeliveryServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** Home with location allowed, after logging in on the login screen it opens. */
    public static ActivityController<HomeActivity> home(String mobile) {
        // Granted before the activity exists, so any location check made during setup already
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Paused straight after setup so that the login, which happens while home is not logged
        // in, comes before the resume.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().pause();
        Backend.logIn(mobile);
        // Consumes the login screen's intent, so later next() calls see only what home starts
        // after logging in.
        shadowOf(home.get()).getNextStartedActivity();
        // Resuming after the login lets home work with the logged-in courier, and Backend.settle
        // waits for the answers it asked for.
        home.resume();
        Backend.settle();
        return home;
    }

    /** Courier 13800000001 logged in and gone on duty in the take centre, which lists the four offered orders. */
    public static ActivityController<HomeActivity> onDuty() {
        ActivityController<HomeActivity> home = home("13800000001");
        click(page(home.get(), OrderTakeCenterFragment.class).findViewById(R.id.btn_startWork));
        // Waits on the adapter's count instead of a fixed delay, because the start-work request
        // and the order list load answer asynchronously.
        Backend.waitFor(() -> rows(home.get()).getAdapter().getItemCount() == 4);
        return home;
    }

    /**
     * Returns the root view of the first attached support fragment of the given type, or null if
     * none matches; callers go straight on to findViewById, so a missing tab fails as a
     * NullPointerException.
     */
    public static View page(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    public static RecyclerView rows(HomeActivity home) {
        return page(home, OrderTakeCenterFragment.class).findViewById(R.id.rv_order_take);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after its post). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one started intent, so repeated calls see later starts; it throws
     * NullPointerException when nothing was started.
     */
    private static String next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void statusPanelsLeadToCertification() {
        HomeActivity home = home("13800000002").get();
        View take = page(home, OrderTakeCenterFragment.class);
        View send = page(home, DistributionOrderFragment.class);
        // This uncertified courier first sees the certification-not-always panel, whose go button
        // leads to station selection.
        assertEquals(View.VISIBLE, take.findViewById(R.id.rl_certification_not_always).getVisibility());
        click(take.findViewById(R.id.btn_go));
        assertEquals(SelectStationActivity.class.getName(), next(home));

        // Each pair is a stored applyStatus and the panel both tabs must then show, e.g. 3 gives
        // rl_certification_not; the tab switch away and back is done so the fragments pick up the
        // value just stored.
        int[][] panels = {{1, R.id.rl_certification}, {3, R.id.rl_certification_not}, {2, R.id.rl_startWork}};
        for (int[] panel : panels) {
            SharedPreferencesUtils.setParam("applyStatus", panel[0]);
            click(home.findViewById(R.id.tab_distribution_order));
            click(home.findViewById(R.id.tab_order_taking_center));
            assertEquals(View.VISIBLE, take.findViewById(panel[1]).getVisibility());
            assertEquals(View.VISIBLE, send.findViewById(panel[1]).getVisibility());
        }
        // The loop ends with applyStatus 2; the delivery tab's upload-again button still leads to
        // station selection.
        click(send.findViewById(R.id.btn_upload_again));
        assertEquals(SelectStationActivity.class.getName(), next(home));
        // the server knows this courier is not certified
        click(send.findViewById(R.id.btn_startWork));
        Backend.waitFor(() -> "未通过实名认证，不能上班".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the start-work panel visible and workStatus at its default 0, where
        // going on duty would make it 1.
        assertEquals(View.VISIBLE, send.findViewById(R.id.rl_startWork).getVisibility());
        assertEquals(0, SharedPreferencesUtils.getParam("workStatus", 0));
    }

    @Test
    public void goesOnDutyAndListsTheOrders() {
        HomeActivity home = home("13800000001").get();
        View take = page(home, OrderTakeCenterFragment.class);
        assertEquals(View.VISIBLE, take.findViewById(R.id.rl_startWork).getVisibility());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // off duty, the resumed take centre tracks nothing
        assertNull(app.getNextStartedService());

        // Off duty until this tap; the service queue was checked empty just before.
        click(take.findViewById(R.id.btn_startWork));

        Backend.waitFor(() -> rows(home).getAdapter().getItemCount() == 4);
        // On duty, the start-work overlay is gone and workStatus is stored as 1.
        assertEquals(View.GONE, take.findViewById(R.id.ilv_startWork).getVisibility());
        assertEquals(1, SharedPreferencesUtils.getParam("workStatus", 0));
        // getNextStartedService consumes services in start order, so LocationService must have
        // been started before GuardianService.
        assertEquals(LocationService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(GuardianService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // The first row is the first offered order, showing its shop name and fee.
        View row = rows(home).getChildAt(0);
        assertEquals("绿叶生鲜超市", text(row, R.id.tv_orderTake_title));
        assertEquals("配送费：12元", text(row, R.id.tv_orderTake_fee));
    }

    @Test
    public void takesAnOrderWhichThenWaitsForDelivery() {
        HomeActivity home = onDuty().get();
        View row = rows(home).getChildAt(0);
        // Plain performClick is enough here because the started intent is read right after each
        // tap.
        row.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row passes dispatch id 1004 to the detail screen.
        assertEquals("1004", detail.getStringExtra("dispatchId"));
        row.findViewById(R.id.tv_orderTake_distance_routing).performClick();
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderLineActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("杭州市西湖区文一路115号", route.getStringExtra("receiverAddr"));

        // Taking drops the row at once, from 4 to 3, before the request's progress dialog is
        // waited out.
        row.findViewById(R.id.btn_orderTake_complete).performClick();
        assertEquals(3, rows(home).getAdapter().getItemCount());
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The taken order must then appear among the delivery tab's rows, found by its receiver's
        // name.
        click(home.findViewById(R.id.tab_distribution_order));
        Backend.waitFor(() -> {
            RecyclerView toDeliver = page(home, DistributionOrderFragment.class).findViewById(R.id.rv_orderSend);
            for (int i = 0; i < toDeliver.getChildCount(); i++) {
                if (text(toDeliver.getChildAt(i), R.id.tv_deliver_receiver).contains("刘洋")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void refreshShowsNoOrdersAndStopsAfterAFailure() throws Exception {
        HomeActivity home = onDuty().get();
        // Takes the first row four times, one order each, so the list ends empty; waiting for the
        // dialog each time makes the next tap land on the new first row.
        for (int i = 0; i < 4; i++) {
            click(rows(home).getChildAt(0).findViewById(R.id.btn_orderTake_complete));
            Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        View take = page(home, OrderTakeCenterFragment.class);
        SwipeRefreshLayout swipe = take.findViewById(R.id.swp_order_take);
        // A refresh with nothing to take ends with the no-orders panel shown.
        pull(swipe);
        Backend.waitFor(() -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, take.findViewById(R.id.rl_no_order).getVisibility());

        // With the server stopped, the refresh fails: the network toast appears and the spinner
        // must not keep turning.
        server.stop();
        pull(swipe);
        Backend.waitFor(() -> "网络连接失败，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void mapModeShowsAndTakesTheOrders() {
        ActivityController<HomeActivity> controller = onDuty();
        HomeActivity home = controller.get();
        View take = page(home, OrderTakeCenterFragment.class);
        MapView map = take.findViewById(R.id.mapView_orderTake);
        View card = take.findViewById(R.id.ilv_orderTake);
        click(take.findViewById(R.id.img_order_take_model_switch));
        assertEquals(View.VISIBLE, map.getVisibility());
        // The stub MapView adds one child view per marker, so 4 children means the four orders.
        assertEquals(4, map.getChildCount());

        // Child 1 is the second marker: its tap shows that order's card and the big icon, and a
        // tap on the map hides the card and restores the small icon.
        click(map.getChildAt(1));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("老街面包坊", text(card, R.id.tv_orderTake_title));
        assertEquals(R.mipmap.ic_big_ji, icon(map.getChildAt(1)));
        click(map);
        assertEquals(View.INVISIBLE, card.getVisibility());
        assertEquals(R.mipmap.ic_ji, icon(map.getChildAt(1)));
        click(map.getChildAt(1));
        click(card.findViewById(R.id.btn_orderTake_complete));
        // Taking from the card hides it and removes that marker at once, 4 to 3.
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(3, map.getChildCount());
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the first order is taken on its detail screen; back on the map, the markers are those of the reloaded list
        click(map.getChildAt(0));
        click(card);
        // Home is paused while the detail screen runs, as when it is really opened, so that the
        // later resume reloads the list.
        controller.pause();
        ActivityController<DistributionDetailActivity> detail = Robolectric.buildActivity(DistributionDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        TextView status = detail.get().findViewById(R.id.tv_distribute_status_btn);
        // The detail screen's button text changes from one stage to the next only once the server
        // has answered.
        Backend.waitFor(() -> status.getText().toString().equals("响应"));
        click(status);
        Backend.waitFor(() -> status.getText().toString().equals("已取件"));
        // The detail screen is torn down before home resumes, as when the courier goes back.
        detail.pause().stop().destroy();
        controller.resume();
        // Two orders remain, 4 less the one taken from the card and the one taken on the detail
        // screen, with one marker each.
        Backend.waitFor(() -> rows(home).getAdapter().getItemCount() == 2);
        assertEquals(2, map.getChildCount());
        click(map.getChildAt(1));
        assertEquals("鲜果时光(文三路店)", text(card, R.id.tv_orderTake_title));

        // The switch toggles back: the map hides and the list shows again.
        click(take.findViewById(R.id.img_order_take_model_switch));
        assertEquals(View.GONE, map.getVisibility());
        assertEquals(View.VISIBLE, rows(home).getVisibility());
    }

    /**
     * The mipmap id the marker's ImageView was given with setImageResource, which tells the big
     * icon from the small one.
     */
    private static int icon(View marker) {
        return shadowOf(((ImageView) marker).getDrawable()).getCreatedFromResId();
    }

    /** Pulls the list down as a person does: the spinner turns and the refresh listener runs. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
