/*
 * Stand-in for the share SDK com.umeng.socialize, which no registry serves: written from the app's
 * calls only. share() hands the web page to Android's share chooser; open() shows the added buttons
 * in a simple board at the bottom of the screen.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;
    private ShareBoardlistener shareboardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.getUrl());
        activity.startActivity(Intent.createChooser(intent, web.getTitle()));
        callback.onResult(platform);
    }

    /**
     * The icons are drawable or mipmap names of the app; the grey icon is not shown.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        button.mIcon = icon;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        shareboardListener = listener;
        return this;
    }

    /**
     * A tap on a button closes the board and reports the button with no media.
     */
    public void open(ShareBoardConfig config) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout board = new LinearLayout(activity);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        board.setPadding(0, padding, 0, padding);
        for (final SnsPlatform button : buttons) {
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setText(button.mShowWord);
            item.setCompoundDrawablesWithIntrinsicBounds(0, iconId(button.mIcon), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    shareboardListener.onclick(button, null);
                }
            });
            board.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.setContentView(board);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(config.getShareboardBackgroundColor()));
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int iconId(String name) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier(name, "drawable", activity.getPackageName());
        return id != 0 ? id : resources.getIdentifier(name, "mipmap", activity.getPackageName());
    }
}
