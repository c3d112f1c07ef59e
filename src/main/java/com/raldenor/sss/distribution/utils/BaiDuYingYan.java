/*
 * Feeds GPS fixes into a TraceClient for track collection. startPosition creates the client, named
 * by the stored userId, and registers a listener on the system LocationManager that passes each
 * fix to client.addPoint. stopPosition unregisters that listener and clears the client. All three
 * fields are static, so at most one collection runs per process.
 */
package com.raldenor.sss.distribution.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.baidu.trace.TraceClient;

/**
 * Description: 百度鹰眼轨迹采集，定位点交给鹰眼客户端
 */
public class BaiDuYingYan {

    /**
     * Set by startPosition and cleared by stopPosition. Both methods read it as the "collection is
     * running" flag.
     */
    private static TraceClient client;
    private static LocationManager locationManager;
    private static LocationListener listener;

    /**
     * 开始采集，已在采集或没有定位权限时不做任何事
     */
    public static void startPosition(Context context) {
        if (client != null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //以骑手id作为终端名
        client = new TraceClient((String) SharedPreferencesUtils.getParam("userId", ""));
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                client.addPoint(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Uses GPS only, asking for a fix at most every 5000 ms and only after a move of 10 m.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, listener);
    }

    /**
     * 停止采集
     */
    public static void stopPosition() {
        if (client != null) {
            // locationManager and listener stay set here; the next startPosition replaces them.
            locationManager.removeUpdates(listener);
            client = null;
        }
    }
}
