package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: why a sign-in failed.
 */
public class ConnectionResult {
}
