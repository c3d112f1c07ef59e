/*
 * Stand-in for the share SDK com.umeng.socialize, which no registry serves: written from the app's
 * calls only.
 */
package com.umeng.socialize.shareboard;

/**
 * One button of the share board.
 */
public class SnsPlatform {

    public String mShowWord;
    public String mKeyword;
    public String mIcon;
}
