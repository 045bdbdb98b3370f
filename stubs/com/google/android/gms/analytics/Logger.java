package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Stand-in for Google Analytics' logger.
 */
public class Logger {
    public interface LogLevel {
        int VERBOSE = 0;
    }

    /**
     * This only logs the level.
     */
    public void setLogLevel(int level) {
        Log.i(GoogleAnalytics.TAG, "log level " + level);
    }
}
