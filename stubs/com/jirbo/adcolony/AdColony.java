package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AdColony (no ad service is reached). Each configured zone becomes available on the
 * main looper, and the availability listeners hear it.
 */
public class AdColony {
    static final String TAG = "AdColony";
    static final List<String> availableZones = new ArrayList<>();
    private static final List<AdColonyAdAvailabilityListener> listeners = new ArrayList<>();

    public static void configure(Activity activity, String clientOptions, String appId, final String... zoneIds) {
        Log.i(TAG, "configure app " + appId + " zones " + Arrays.toString(zoneIds));
        availableZones.clear();
        listeners.clear();
        // Every nonempty zone becomes available on the next main-looper turn, with no ad fetched,
        // whereas the real SDK loads ads over the network first.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String zoneId : zoneIds) {
                if (zoneId != null && !zoneId.isEmpty()) {
                    availableZones.add(zoneId);
                    for (AdColonyAdAvailabilityListener listener : listeners) {
                        listener.onAdColonyAdAvailabilityChange(true, zoneId);
                    }
                }
            }
        });
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        listeners.add(listener);
    }

    public static void resume(Activity activity) {
        Log.i(TAG, "resume");
    }

    public static void pause() {
        Log.i(TAG, "pause");
    }
}
