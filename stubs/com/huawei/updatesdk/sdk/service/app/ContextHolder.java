/*
 * Stand-in for the update SDK's context holder, which no registry serves: written from
 * DeviceSession's calls only.
 */
package com.huawei.updatesdk.sdk.service.app;

import android.content.Context;

public class ContextHolder {

    private static final ContextHolder instance = new ContextHolder();

    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    /**
     * The SDK's host hands its context here before the SDK is used.
     */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
