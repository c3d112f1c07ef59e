/*
 * Stand-in for the update SDK's logger, which no registry serves: written from DeviceSession's
 * calls only.
 */
package com.huawei.updatesdk.sdk.foundation.log.core.impl;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
