/*
 * Application that keeps a static handle to itself and the app version. On launch it makes sure
 * two device identifiers, clientId and mobileMac, are stored, creating each only once.
 */
package com.raldenor.sss.distribution;

import android.app.Application;
import android.provider.Settings;

import com.raldenor.sss.distribution.utils.BaiDuYingYan;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.VersionUtils;

import java.util.UUID;

public class SongHuoYiApp extends Application {

    /**
     * Null until onCreate runs.
     */
    private static SongHuoYiApp instance;

    public static String appVersion;

    public static SongHuoYiApp getInstance() {
        return instance;
    }

    /**
     * 下班：停止鹰眼轨迹采集
     */
    public static void stop() {
        BaiDuYingYan.stopPosition();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appVersion = VersionUtils.getVersion(this);
        //本机标识：每个请求都签名 clientId 和 mobileMac
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        if ("".equals(clientId)) {
            // A random UUID without its four hyphens, so 36 characters become 32; it is stored so
            // every later launch reuses it.
            clientId = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtils.setParam("clientId", clientId);
        }
        if ("".equals(SharedPreferencesUtils.getParam("mobileMac", ""))) {
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // Falls back to clientId when ANDROID_ID is null, which is why clientId is settled
            // first.
            SharedPreferencesUtils.setParam("mobileMac", androidId == null ? clientId : androidId);
        }
    }
}
