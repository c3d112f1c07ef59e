/*
 * Stand-in for the share SDK com.umeng.socialize, which no registry serves: written from the app's
 * calls only.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
