/*
 * Shared integers: a page size of 10 items per request, and three list-loading states numbered 0,
 * 1 and 2.
 */
package com.raldenor.sss.distribution.constant;

public class MyConstants {

    //每次请求数据的长度
    public final static int REQUEST_COUNT = 10;

    //带有刷新的界面使用
    //正在上拉刷新
    public final static int LOADING = 0;
    //没有更多数据
    public final static int END = 1;
    //网络异常
    public final static int NET_WORK_ERR = 2;

}
