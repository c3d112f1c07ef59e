package com.raldenor.sss.distribution;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** What a courier does with an order list (item_deliver rows): find a row, tap, confirm, scroll, pull. */
public final class OrderRows {

    private OrderRows() {}

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows in the list, without the paging footer. */
    public static int count(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter
                ? ((HeaderAndFooterRecyclerViewAdapter) adapter).getInnerAdapter().getItemCount() : adapter.getItemCount();
    }

    /** The row on screen whose receiver line names this receiver, or null. */
    public static View row(RecyclerView list, String receiver) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_deliver_receiver);
            if (text != null && text.getText().toString().contains(receiver)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a button of the row, confirms the dialog it opens and waits for the answer; gives the dialog's title. */
    public static String tapAndConfirm(View row, int button) {
        row.findViewById(button).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String title = text(dialog, R.id.tv_my_dialog_title);
        dialog.findViewById(R.id.btn_my_dialog_confirm).performClick();
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return title;
    }

    /** Goes to the end of the list and drags it up once more, letting the list come to rest. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        drag(list, 300, 100);
    }

    private static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 30; i++) {
            int y = fromY + (toY - fromY) * Math.min(i, 20) / 20;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pulls the list down by a finger until the refresh starts. */
    public static void pull(SwipeRefreshLayout swipe) {
        idle();
        drag(swipe, 10, 600);
        // The layout tells its listener when its spinner's view animation ends; nothing is drawn here.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the receiver's number and the call dialog's call button; gives the number the dialog showed. */
    public static String call(View row) {
        TextView receiver = row.findViewById(R.id.tv_deliver_receiver);
        ((Spanned) receiver.getText()).getSpans(0, receiver.length(), ClickableSpan.class)[0].onClick(receiver);
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String number = text(dialog, R.id.tv_tell_num);
        dialog.findViewById(R.id.tv_called).performClick();
        idle();
        return number;
    }
}
