/*
 * Builds a request signature as the MD5 of the sorted parameters.
 */
package com.raldenor.sss.distribution.utils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class MD5Attestation {

    /**
     * 请求签名：非空参数按键排序，拼成 key=value&key=value 后取 MD5
     */
    public static String signParamString(Map<String, String> params) {
        ArrayList<String> pairs = new ArrayList<>();
        // TreeMap orders keys ascending, so {b=2, a=1} hashes "a=1&b=2". Entries whose value is
        // null are left out.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                pairs.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        return MD5Utils.getMD5(android.text.TextUtils.join("&", pairs));
    }
}
