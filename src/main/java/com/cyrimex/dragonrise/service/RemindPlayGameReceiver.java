/*
 * Broadcast receiver that starts RemindPlayGameService for any intent it receives, and that
 * service posts the reminder notification; the intent's action and extras are not read.
 */
package com.cyrimex.dragonrise.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RemindPlayGameReceiver extends BroadcastReceiver {

    String TAG = "RemindPlayGameReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "RemindPlayGameReceiver:onReceive");

        Intent service1 = new Intent(context, RemindPlayGameService.class);
        context.startService(service1);
    }


}
