package com.raldenor.sss.distribution.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * TabLayout of the delivery tab; its titles come from the pager adapter.
 */
public class TabLayoutView extends TabLayout {

    public TabLayoutView(Context context) {
        super(context);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
