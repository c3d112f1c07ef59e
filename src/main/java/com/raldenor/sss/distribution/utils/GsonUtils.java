/*
 * Deserializes a JSON string into an instance of the given class, using a fresh default Gson on
 * each call.
 */
package com.raldenor.sss.distribution.utils;

import com.google.gson.Gson;

public class GsonUtils {
    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, type);
    }
}
