package com.raldenor.sss.distribution.widget.myrecycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.raldenor.sss.distribution.R;

/**
 * Footer of a paged list: shows that the next page is loading, that the list has ended, or that
 * loading failed (tap to retry); shows nothing in the Normal state.
 */
public class LoadingFooter extends RelativeLayout {

    private State state;
    private View loadingView;
    private View endView;
    private View networkErrorView;

    public LoadingFooter(Context context) {
        super(context);
        inflate(context, R.layout.layout_recyclerview_footer, this);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView = findViewById(R.id.footer_loading);
        endView = findViewById(R.id.footer_end);
        networkErrorView = findViewById(R.id.footer_network_error);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Kept in place when Normal, so the list's end is laid out and its scroll listener sees it
        loadingView.setVisibility(state == State.Loading ? VISIBLE : state == State.Normal ? INVISIBLE : GONE);
        endView.setVisibility(state == State.TheEnd ? VISIBLE : GONE);
        networkErrorView.setVisibility(state == State.NetWorkError ? VISIBLE : GONE);
    }

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
