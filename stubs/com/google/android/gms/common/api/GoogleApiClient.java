package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' client (no sign-in service is reached): connect() signs in
 * with the APIs and scopes it was built with and answers onConnected on the main looper.
 */
public class GoogleApiClient {
    private static final String TAG = "GoogleApiClient";
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<String> apisAndScopes;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        connectionCallbacks = builder.connectionCallbacks;
        apisAndScopes = builder.apisAndScopes;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Connecting always succeeds here, with no check of the APIs or scopes it was built with.
     */
    public void connect() {
        Log.i(TAG, "connect " + apisAndScopes);
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            Log.i(TAG, "signed in");
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<String> apisAndScopes = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /**
         * The listener is dropped, so a failed connection is never reported here, whereas the real
         * client calls it when connecting fails.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(String api) {
            apisAndScopes.add(api);
            return this;
        }

        public Builder addScope(String scope) {
            apisAndScopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
