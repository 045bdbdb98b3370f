package com.cyrimex.dragonrise.common;

/**
 * Run-time state shared by the whole app.
 */
public class InstantData {
    /**
     * False until a config has arrived; GameActivity sets it from the fetch result.
     */
    public static boolean isGotConfig = false;
}
