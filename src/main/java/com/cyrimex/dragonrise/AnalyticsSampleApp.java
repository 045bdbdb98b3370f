/*
 * Lazily creates one analytics Tracker per TrackerName from the ga_trackingId string resource and
 * caches it in the map, so later getTracker calls for that name return the same Tracker; the
 * method is synchronized so two threads can't both miss and build two.
 */
package com.cyrimex.dragonrise;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application class; it makes one analytics Tracker per name.
 */
public class AnalyticsSampleApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTrackers.put(trackerId, analytics.newTracker(getString(R.string.ga_trackingId)));
        }
        return mTrackers.get(trackerId);
    }
}
