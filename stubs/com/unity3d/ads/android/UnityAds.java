package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Unity Ads (no ad service is reached). init fetches on the main looper and answers
 * onFetchCompleted, or onFetchFailed for an empty game id; show plays a fetched video through the
 * listener.
 */
public class UnityAds {
    private static final String TAG = "UnityAds";
    private static IUnityAdsListener listener;
    private static boolean fetched;

    public static void init(Activity activity, final String gameId, IUnityAdsListener initListener) {
        Log.i(TAG, "init " + gameId);
        listener = initListener;
        fetched = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                listener.onFetchFailed();
            } else {
                fetched = true;
                listener.onFetchCompleted();
            }
        });
    }

    public static void setListener(IUnityAdsListener newListener) {
        listener = newListener;
    }

    public static void changeActivity(Activity activity) {
        Log.i(TAG, "changeActivity " + activity.getClass().getSimpleName());
    }

    public static boolean canShow() {
        return fetched;
    }

    public static boolean show(Map<String, Object> options) {
        if (!fetched) {
            Log.w(TAG, "show: no video fetched");
            return false;
        }
        Log.i(TAG, "show " + options);
        // Every show plays through unskipped with the reward key "reward", whatever the options
        // hold, whereas the real SDK plays a downloaded video that the user may skip.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onShow();
            listener.onVideoStarted();
            Log.i(TAG, "video played");
            listener.onVideoCompleted("reward", false);
            listener.onHide();
        });
        return true;
    }
}
