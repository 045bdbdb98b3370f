package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' AdRequest: a request with no targeting. No ad service is
 * reached: a request with a unit id is answered on the main looper; an empty unit id never loads.
 */
public final class AdRequest {
    /**
     * Returns whether the load started; onLoaded runs when it ends.
     */
    boolean load(final String ad, final String adUnitId, final Runnable onLoaded) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.w("AdMob", ad + " has no ad unit id; nothing loads");
            return false;
        }
        Log.i("AdMob", ad + " loading " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AdMob", ad + " loaded " + adUnitId);
            onLoaded.run();
        });
        return true;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
