/*
 * Started service that makes itself foreground, then starts LocationService, and asks the system
 * to recreate it after it is killed.
 */
package com.raldenor.sss.distribution.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Description: 守护服务，保证定位服务在运行
 */
public class GuardianService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationService.startForeground(this, 2);
        Intent location = new Intent(this, LocationService.class);
        // From Android 8.0 a foreground start is required, and LocationService then calls
        // startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(location);
        } else {
            startService(location);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
