/*
 * Calls onLoadNextPage whenever scrolling settles with the final row on screen.
 */
package com.raldenor.library;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when a scroll comes to rest with the last item of the list visible.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // All must hold: idle state, a LinearLayoutManager, at least one laid-out child, and the
        // last visible index reaching itemCount - 1. With 20 items, index 19 fires and 18 does
        // not.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                && layoutManager.getChildCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Runs again on every idle stop at the end, so overrides must ignore repeats.
     */
    public void onLoadNextPage(View view) {
    }
}
