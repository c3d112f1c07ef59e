/*
 * Stand-in for the update SDK's text encoding of bytes (Base64 here), which no registry serves:
 * written from DeviceSession's calls only.
 */
package com.huawei.updatesdk.sdk.foundation.utils;

import android.util.Base64;

public class EncodeUtil {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
