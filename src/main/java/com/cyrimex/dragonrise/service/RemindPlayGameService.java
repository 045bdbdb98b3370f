/*
 * Started service that posts one reminder notification each time it is started and then stops
 * itself; it does not support binding.
 */
package com.cyrimex.dragonrise.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class RemindPlayGameService extends Service {

    String TAG = "RemindPlayGameService";
    private NotificationManager mManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "RemindPlayGameService:onStartCommand");

        mManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Auto-cancel removes the notification when it is tapped; no content intent is set, so
        // tapping opens nothing.
        Notification notification = new NotificationCompat.Builder(this.getApplicationContext())
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentText("Have some new highlights. Watch now! ")
                .setAutoCancel(true)
                .setSound(alarmSound)
                .build();
        // The fixed id 0 means a new reminder replaces an earlier one still showing instead of
        // stacking.
        mManager.notify(0, notification);
        // Stopping with startId takes effect only if no newer start request has arrived meanwhile.
        stopSelf(startId);
        // If the process is killed, the system does not recreate the service to deliver this start
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
