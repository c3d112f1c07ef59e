/*
 * Shows a share board as soon as it is constructed, with four custom buttons on a white background
 * and no title, indicator or cancel button, and routes each tap to one method of the caller's
 * listener. The board calls back into the anonymous listener field, which matches the tapped
 * button's keyword against the same strings passed to addButton.
 */
package com.raldenor.sss.distribution.widget;

import android.app.Activity;
import android.graphics.Color;

import com.raldenor.sss.distribution.utils.ScreenUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareView {

    private Activity activity;
    /**
     * Receives one call per tap on a matching button, and is used without a null check.
     */
    private ShareItemClickListener listener;

    public interface ShareItemClickListener{
        void shareToWeChat();
        void shareToCircle();
        void shareToQQ();
        void copyLink();
    }

    public ShareView(Activity activity, ShareItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;

        // Field initializers, including shareBoardlistener, run before this constructor body, so
        // the click callback is already set when the board opens.
        initShare();
    }

    private void initShare() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setShareboardBackgroundColor(Color.WHITE);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setStatusBarHeight(ScreenUtils.dp2px(117));

        // Each button's keyword must equal a case label in the switch below, or tapping that
        // button does nothing.
        new ShareAction(activity)
                .addButton("微信好友","微信好友","pic_wechat","pic_wechat")
                .addButton("朋友圈","朋友圈","pic_friend_circle","pic_friend_circle")
                .addButton("QQ","QQ","pic_qq","pic_qq")
                .addButton("复制链接","复制链接","pic_copy_link","pic_copy_link")
                .setShareboardclickCallback(shareBoardlistener)
                .open(config);
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Custom buttons added via addButton come without a media type
            if (share_media ==  null){
                // There is no default branch, so a keyword that matches no case is ignored.
                switch (snsPlatform.mKeyword){
                    case "微信好友":
                        listener.shareToWeChat();
                        break ;
                    case "朋友圈":
                        listener.shareToCircle();
                        break ;
                    case "QQ":
                        listener.shareToQQ();
                        break ;
                    case "复制链接":
                        listener.copyLink();
                        break ;
                }
            }
        }
    };
}
