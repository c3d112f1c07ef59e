/*
 * Typed key-value storage in the app's private preferences file "songhuoyi". getParam and setParam
 * choose the getter or putter from the runtime type of the default or the value. A key must
 * therefore be read with a default of the type it was written with, or SharedPreferences throws
 * ClassCastException. clearSp wipes everything except two device identifiers.
 */
package com.raldenor.sss.distribution.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldenor.sss.distribution.SongHuoYiApp;

public class SharedPreferencesUtils {

    private static final String FILE_NAME = "songhuoyi";

    /**
     * Needs the application instance to exist. Every method reads and writes through this one
     * file.
     */
    private static SharedPreferences getSp() {
        return SongHuoYiApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型读取
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type, including null, is read as a String. Such a default must be
        // a String or null, because it is cast to String here.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 按值的类型保存，null 删除该项
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, such as Double, are saved as their toString text and must be read back
            // with a String default.
            editor.putString(key, object.toString());
        }
        // apply changes the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 清除用户数据，保留本机标识 clientId 和 mobileMac
     */
    public static void clearSp() {
        SharedPreferences sp = getSp();
        String clientId = sp.getString("clientId", "");
        String mobileMac = sp.getString("mobileMac", "");
        // Both values are read before clear and put back in the same edit, so they survive. An
        // identifier that was absent comes back as an empty string.
        sp.edit().clear().putString("clientId", clientId).putString("mobileMac", mobileMac).apply();
    }
}
