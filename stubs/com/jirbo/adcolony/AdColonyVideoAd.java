package com.jirbo.adcolony;

import android.util.Log;

/**
 * Stand-in for AdColony's video ad in the first configured zone.
 */
public class AdColonyVideoAd {
    public boolean isReady() {
        return !AdColony.availableZones.isEmpty();
    }

    public void show() {
        if (isReady()) {
            Log.i(AdColony.TAG, "video shown in zone " + AdColony.availableZones.get(0));
        }
    }
}
