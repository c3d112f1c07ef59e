/*
 * Checks the order route screen, which is reached by tapping the route link in an order's distance
 * text on its detail screen. navigate opens the navigation dialog, picks one map app by view id
 * and returns the intent the screen then starts. The tests cover the two addresses and map
 * markers, the app-store fallback for a missing map app, the intents sent to installed map apps,
 * and a screen that stays open when no store can take the fallback.
 */
package com.raldenor.sss.distribution.activity;

import static com.raldenor.sss.distribution.fragment.tab.OrderTakeCenterFragmentTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.mine.DistributionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The route from the store to the receiver, and navigation in a map app. */
@RunWith(RobolectricTestRunner.class)
public class OrderLineActivityTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    private static String text(OrderLineActivity line, int id) {
        return ((TextView) line.findViewById(id)).getText().toString();
    }

    /**
     * In this dialog, tv_take_photo picks the Baidu map app and tv_from_album picks
     * com.autonavi.minimap, as the package assertions below show.
     */
    private static Intent navigate(OrderLineActivity line, int app) {
        click(line.findViewById(R.id.btn_navigation));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(app));
        return shadowOf(line).getNextStartedActivity();
    }

    @Test
    public void showsTheRouteAndNavigates() {
        Backend.logIn("13800000001");
        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class,
                new Intent().putExtra("dispatchId", "1005")).setup().get();
        TextView distance = detail.findViewById(R.id.tv_distribution_detail_distance);
        // The test waits until the loaded distance text ends in "km 路线", then clicks the first
        // ClickableSpan in it. The intent that click started is replayed to build the route
        // screen.
        Backend.waitFor(() -> distance.getText().toString().endsWith("km 路线"));
        ((Spanned) distance.getText()).getSpans(0, distance.length(), ClickableSpan.class)[0].onClick(distance);
        OrderLineActivity line = Robolectric.buildActivity(OrderLineActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        // The route screen shows the same distance without the suffix: for example, "3.5km 路线" on
        // the detail screen must read "3.5km" here.
        assertEquals(distance.getText().toString().replace(" 路线", ""), text(line, R.id.tv_distance));
        assertEquals("杭州市西湖区文三路300号", text(line, R.id.tv_orderLine_send_addr));
        assertEquals("杭州市西湖区天目山路148号", text(line, R.id.tv_orderLine_receive_addr));
        MapView map = line.findViewById(R.id.mapView_orderLine);
        // The map view holds exactly two image children: the send marker (ic_ji) first and the
        // receive marker (ic_shou) second.
        assertEquals(2, map.getChildCount());
        assertEquals(R.mipmap.ic_ji, shadowOf(((ImageView) map.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_shou, shadowOf(((ImageView) map.getChildAt(1)).getDrawable()).getCreatedFromResId());

        Intent market = navigate(line, R.id.tv_take_photo);
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());

        // Registering both packages with the shadow PackageManager makes the dialog start the map
        // apps themselves.
        for (String app : new String[] {"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // the order is not picked up yet (status 3): both go to the store
        Intent baidu = navigate(line, R.id.tv_take_photo);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // Both URIs carry the same destination coordinates and an empty destination name.
        assertEquals("baidumap://map/direction?mode=driving&&destination=latlng:30.2823,120.1385|name:", baidu.getDataString());
        Intent gaode = navigate(line, R.id.tv_from_album);
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertEquals("amapuri://route/plan?sourceApplication=送货易&dlat=30.2823&dlon=120.1385&dname=&dev=0&t=0", gaode.getDataString());
    }

    @Test
    public void staysOpenWithoutAnAppStore() {
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // nothing resolves, so the market fallback cannot start. The screen must still show each
        // not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The screen is built with no extras and no login; only the dialog path is used.
        OrderLineActivity line = Robolectric.buildActivity(OrderLineActivity.class).setup().get();
        navigate(line, R.id.tv_take_photo);
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        navigate(line, R.id.tv_from_album);
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
    }
}
