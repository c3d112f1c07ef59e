/*
 * Has only the two standard constructors and adds no behaviour, so it acts exactly like
 * RecyclerView.
 */
package com.raldenor.sss.distribution.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the paged lists.
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor.
     */
    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
