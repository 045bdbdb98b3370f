package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. A load ends in onAdLoaded, as AdRequest answers
 * it; show() shows (logs) a loaded ad and uses it up.
 */
public final class InterstitialAd {
    private static final String TAG = "AdMob";
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loading = request.load("InterstitialAd", adUnitId, () -> {
            loading = false;
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "InterstitialAd " + adUnitId + " is not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "InterstitialAd shown " + adUnitId);
    }
}
