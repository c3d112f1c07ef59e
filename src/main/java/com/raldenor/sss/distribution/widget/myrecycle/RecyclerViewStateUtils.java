package com.raldenor.sss.distribution.widget.myrecycle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;

/**
 * Sets and reads the LoadingFooter of a list whose adapter is wrapped in a
 * HeaderAndFooterRecyclerViewAdapter; a list with a plain adapter has no footer and stays Normal.
 */
public final class RecyclerViewStateUtils {

    private RecyclerViewStateUtils() {
    }

    /**
     * Shows the footer in the given state once the list holds at least one page (pageSize rows),
     * and scrolls to it. errorListener is the footer's tap in the NetWorkError state.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing()) {
            return;
        }
        if (!(recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footerView;
        if (adapter.getFooterViewsCount() > 0) {
            footerView = (LoadingFooter) adapter.getFooterView();
        } else {
            footerView = new LoadingFooter(instance);
            adapter.addFooterView(footerView);
        }
        footerView.setState(state);
        footerView.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
            if (adapter.getFooterViewsCount() > 0) {
                ((LoadingFooter) adapter.getFooterView()).setState(state);
            }
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
            if (adapter.getFooterViewsCount() > 0) {
                return ((LoadingFooter) adapter.getFooterView()).getState();
            }
        }
        return LoadingFooter.State.Normal;
    }
}
