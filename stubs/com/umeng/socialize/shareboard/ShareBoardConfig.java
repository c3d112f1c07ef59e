/*
 * Stand-in for the share SDK com.umeng.socialize, which no registry serves: written from the app's
 * calls only. The simple board has no title, indicator, cancel button, item background or status
 * bar offset, so only its background colour is kept.
 */
package com.umeng.socialize.shareboard;

import android.graphics.Color;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    private int shareboardBackgroundColor = Color.WHITE;

    public void setTitleVisibility(boolean visible) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setCancelButtonVisibility(boolean visible) {
    }

    public int getShareboardBackgroundColor() {
        return shareboardBackgroundColor;
    }

    public void setShareboardBackgroundColor(int color) {
        shareboardBackgroundColor = color;
    }

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setStatusBarHeight(int height) {
    }
}
