package com.cyrimex.dragonrise.common;

/**
 * Ad networks that the remote config can name for each placement. The config gives the constant
 * names.
 */
public enum AdNetworkName {
    ADMOB_NETWORK,
    FACEBOOK_NETWORK,
    UNITY_NETWORK,
    ADCOLONY_NETWORK
}
