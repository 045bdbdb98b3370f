package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's availability listener.
 */
public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
