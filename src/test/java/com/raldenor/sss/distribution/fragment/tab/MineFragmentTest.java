/*
 * Tests the mine tab on the home screen against a server reset before each test, using MineTab to
 * show the tab for a given courier and to read its texts. The tests cover the summary and what it
 * stores in shared preferences, and the duty switch: its refusals, its on and off flow with the
 * location and guardian services, and its rollback when the server is down. They also cover the
 * customer service dialog. home holds the controller of the tab last shown, so a test can pause
 * and resume it around a login switch.
 */
package com.raldenor.sss.distribution.fragment.tab;

import static com.raldenor.sss.distribution.fragment.tab.MineTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.SongHuoYiApp;
import com.raldenor.sss.distribution.activity.HomeActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.DeliveryServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private DeliveryServer server;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /**
     * Keeps the controller in home, so text and the tests reach the same activity later.
     */
    private HomeActivity showMine(String mobile) {
        home = MineTab.show(mobile);
        return home.get();
    }

    private String text(int id) {
        return MineTab.text(home.get(), id);
    }

    private static int port() {
        return Integer.parseInt(System.getProperty("delivery.baseUrl").replaceAll(".*:(\\d+)/$", "$1"));
    }

    @Test
    public void showsTheSummaryAndStoresIt() {
        HomeActivity a = showMine("13800000001");

        assertEquals("张明", text(R.id.tv_mine_name));
        // The mobile number is masked down to its first three and last four digits.
        assertEquals("138****0001", text(R.id.tv_mine_mobile));
        assertEquals("126.80", text(R.id.tv_mine_remain_money));
        assertEquals("11", text(R.id.tv_mine_to_be_distribute));
        assertEquals(View.GONE, a.findViewById(R.id.tv_un_certify).getVisibility());
        // The summary load writes the apply status, ID card and name to shared preferences; each
        // default here would fail its check if nothing were stored.
        assertEquals(2, SharedPreferencesUtils.getParam("applyStatus", 0));
        assertEquals("330106199003071236", SharedPreferencesUtils.getParam("IDCard", ""));
        assertEquals("张明", SharedPreferencesUtils.getParam("userName", ""));
    }

    /** The switch says why it stays off; a balance of 0 replaces the amount shown before. */
    @Test
    public void switchSaysWhyItStaysOffAndAZeroBalanceShows() {
        HomeActivity a = showMine("13800000001");
        // The login switches between pause and resume, so the resumed tab loads the second
        // courier; the wait on the masked mobile confirms the reload.
        home.pause();
        Backend.logIn("13800000002");
        home.resume();
        Backend.waitFor(() -> text(R.id.tv_mine_mobile).equals("138****0002"));

        assertEquals("待认证", text(R.id.tv_mine_name));
        // The second courier's zero balance replaces the 126.80 shown before, rather than leaving
        // it.
        assertEquals("0.00", text(R.id.tv_mine_remain_money));
        // The uncertified courier is refused first. Removing the network then gives the network
        // message while the courier is still uncertified, so the network is checked before
        // certification. The switch stays off throughout.
        click(a.findViewById(R.id.rl_switch));
        assertEquals("未认证", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(a.findViewById(R.id.rl_switch));
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(((Switch) a.findViewById(R.id.switch_work_status)).isChecked());
    }

    @Test
    public void dutySwitchGoesOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted so the location service can register for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SongHuoYiApp.stop(); // no track collection left running by an earlier test
        HomeActivity a = showMine("13800000001");
        Switch onDuty = a.findViewById(R.id.switch_work_status);

        click(a.findViewById(R.id.rl_switch));
        assertTrue(onDuty.isChecked());
        assertEquals("上班", ShadowToast.getTextOfLatestToast());
        // The stored work status defaults to 2, so the wait passes only once 1 has been written.
        Backend.waitFor(() -> SharedPreferencesUtils.getParam("workStatus", 2).equals(1));
        // Going on duty starts the location service and then the guardian service, in that order.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(GuardianService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Creating and starting the service by hand runs its start code, which registers exactly
        // one location listener.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        LocationManager location = app.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(location).getLocationUpdateListeners().size());

        click(a.findViewById(R.id.rl_switch));
        // Going off duty needs this confirmation first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_my_dialog_confirm));
        assertFalse(onDuty.isChecked());
        assertEquals("下班", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> SharedPreferencesUtils.getParam("workStatus", 2).equals(0));
        // Going off duty removes the location listener and stops both services in the order they
        // were started.
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(GuardianService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** When the on or off request fails, the switch goes back to the state it had. */
    @Test
    public void dutySwitchFallsBackWhenItsRequestFails() {
        HomeActivity a = showMine("13800000001");
        Switch onDuty = a.findViewById(R.id.switch_work_status);

        // With the server down, the on request fails and the switch ends up off.
        server.stop();
        click(a.findViewById(R.id.rl_switch));
        Backend.waitFor(() -> !"上班".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(onDuty.isChecked());

        // Back online, the switch goes on; with the server stopped again, the confirmed off
        // request fails and the switch stays on.
        server.start(port());
        click(a.findViewById(R.id.rl_switch));
        Backend.waitFor(() -> SharedPreferencesUtils.getParam("workStatus", 2).equals(1));
        server.stop();
        click(a.findViewById(R.id.rl_switch));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_my_dialog_confirm));
        Backend.waitFor(() -> !"下班".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onDuty.isChecked());
    }

    @Test
    public void customerServiceRowDials() {
        HomeActivity a = showMine("13800000002");

        // The contact row opens a dialog showing the service number; tapping call dials that
        // number and dismisses the dialog.
        click(a.findViewById(R.id.rl_mine_contact));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0000-00000000", ((TextView) call.findViewById(R.id.tv_tell_num)).getText().toString());
        click(call.findViewById(R.id.tv_called));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
        assertFalse(call.isShowing());
    }
}
