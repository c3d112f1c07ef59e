package com.raldenor.sss.distribution.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import server.DeliveryServer;

/** What a courier does on the money screens: reach them from the mine tab, pull, scroll, pick a day. */
final class MoneyScreens {

    private MoneyScreens() {}

    /** Logs in, opens the mine tab and waits for its data. */
    static HomeActivity mineTab(String mobile) {
        Backend.logIn(mobile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        Backend.settle();
        return home;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view of the activity; answers the intent the click starts (null if none). */
    static Intent click(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keys one by one, as a person does. */
    static void type(TextView field, String keys) {
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    /** Types the amount on the withdraw screen and submits it; answers the password dialog it opens. */
    static Dialog submit(WithdrawCrashActivity screen, String yuan) {
        type(screen.findViewById(R.id.et_withdraw_money), yuan);
        click(screen, R.id.btn_withdraw_crash_submit);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a toast, such as a request's answer shows, since the last reset. */
    static String toast() {
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the action with the backend down, then brings it back as it was. */
    static void whileDown(DeliveryServer server, Runnable action) {
        server.stop();
        ShadowToast.reset();
        action.run();
        server.start(URI.create(System.getProperty("delivery.baseUrl")).getPort());
    }

    /**
     * What a finished pull does: the spinner shows and the screen's refresh listener runs (Robolectric
     * never ends the spinner's view animation, which calls it on a device).
     */
    static void pullDown(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its last row and lets it come to rest. */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The text of a view in a row of the list. */
    static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Turns the wheels of the open date dialog to the day and confirms it. */
    static void pickDate(LocalDate day) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        int[] wheels = {R.id.wheel_view_year, R.id.wheel_view_month, R.id.wheel_view_day};
        for (int i = 0; i < 3; i++) {
            WheelView wheel = dialog.findViewById(wheels[i]);
            String[] items = ((NumberPicker) wheel.getChildAt(0)).getDisplayedValues();
            wheel.setDefault(Arrays.asList(items).indexOf(String.valueOf(values[i])));
            idle();
        }
        dialog.findViewById(R.id.btn_date_picker_complete).performClick();
        idle();
    }
}
