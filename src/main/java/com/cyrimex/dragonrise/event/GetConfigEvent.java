/*
 * Configuration-fetch event; the two constants are event-type strings that a caller can use as
 * keys when registering and when fetching.
 */
package com.cyrimex.dragonrise.event;

public class GetConfigEvent extends GenericEvent {
    public static String GET_CONFIG_FROM_GAME_ACTIVITY = "getConfigFromGameActivity";
    public static String GET_CONFIG_FROM_LAUNCHER_ACTIVITY = "getConfigFromLauncherActivity";

    public GetConfigEvent(String eventType, Object target, Object result) {
        super(eventType, target, result);
    }
}
