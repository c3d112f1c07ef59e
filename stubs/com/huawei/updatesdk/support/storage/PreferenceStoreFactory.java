/*
 * Stand-in for the update SDK's preference store factory, which no registry serves: written from
 * DeviceSession's calls only.
 */
package com.huawei.updatesdk.support.storage;

import android.content.Context;

public class PreferenceStoreFactory {

    public static PreferenceStore create(String name, Context context) {
        return new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
