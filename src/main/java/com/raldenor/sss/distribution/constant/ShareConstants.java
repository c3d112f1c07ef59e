/*
 * Sharing constants: base URLs to which callers append query text, four channel labels shown to
 * the user, an image key for each label, and content-type codes 0 to 2.
 */
package com.raldenor.sss.distribution.constant;

public class ShareConstants {

    public static final String APK_URL = "http://app.courier-share.example/h5/downLoad.htm#/";

    /**
     * Ends in '?' so that query parameters can be appended directly, as with GOODS_SHARE and
     * CUT_PRICE_SHARE.
     */
    public static final String SSK_SHARE = "http://app.courier-share.example//app/anon/sskGoods/goodsDetail.json?";
    public static final String GOODS_SHARE = "http://app.courier-share.example/h5/goodsDetail.html?";

    public static final String CUT_PRICE_SHARE = "http://app.courier-share.example//app/anon/cutH5/shareHtml.json?";

    public static final String WE_CHAT_FRIEND = "微信好友";
    public static final String QQ = "QQ";
    public static final String FRIEND_CIRCLE = "朋友圈";
    public static final String COPY_LINK = "复制链接";

    /**
     * Each PIC_ key matches the label above it in the same order: WeChat friend, QQ, Moments and
     * copy link.
     */
    public static final String PIC_WE_CHAT = "pic_wechat";
    public static final String PIC_QQ = "pic_qq";
    public static final String PIC_FRIEND_CIRCLE = "pic_friend_circle";
    public static final String PIC_COPY_LINK = "pic_copy_link";



    //分享内容类型
    public static final int SHARE_TEXT = 0;
    /**
     * Codes run 0 for text, 1 for web page and 2 for image; they are plain ints, not an enum, so
     * other values are not rejected.
     */
    public static final int SHARE_WEB = 1;
    public static final int SHARE_IMAGE = 2;


}
