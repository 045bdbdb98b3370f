package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's entry point (no Facebook service is reached).
 */
public final class FacebookSdk {
    private static boolean initialized;

    public static synchronized void sdkInitialize(Context applicationContext) {
        Log.i("FacebookSdk", "sdkInitialize " + applicationContext.getPackageName());
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
