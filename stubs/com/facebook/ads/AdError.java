package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
