/*
 * Foreground service that, on each start command, shows its ongoing notification and calls
 * BaiDuYingYan.startPosition. The static startForeground is shared with GuardianService, which
 * uses id 2 while this service uses 1, so two notifications can show at once.
 */
package com.raldenor.sss.distribution.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.utils.BaiDuYingYan;

/**
 * Description: 上班定位服务，前台运行并采集鹰眼轨迹
 */
public class LocationService extends Service {

    /**
     * One channel id used by both services.
     */
    private static final String CHANNEL_ID = "location";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, so startPosition is called again each time.
        startForeground(this, 1);
        BaiDuYingYan.startPosition(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 以常驻通知转为前台服务，8.0以上先建通知渠道
     */
    static void startForeground(Service service, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
            // Low importance shows the notification without sound. Creating a channel that already
            // exists does nothing, so repeating this on each call changes nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "上班定位", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText("上班中，正在记录配送轨迹")
                .setOngoing(true)
                .build();
        service.startForeground(id, notification);
    }
}
