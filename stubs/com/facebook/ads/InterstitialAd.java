package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd (no ad service is reached). A load
 * answers as AdView's does; show() shows (logs) a loaded ad once.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdView.load(this, placementId, () -> adListener, () -> loaded = true);
    }

    public boolean show() {
        if (!loaded) {
            Log.w(AdView.TAG, "InterstitialAd " + placementId + " is not loaded");
            return false;
        }
        loaded = false;
        Log.i(AdView.TAG, "InterstitialAd shown " + placementId);
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
        return true;
    }
}
