/*
 * Hit fields use plain keys such as type and category here, whereas the real builders key them as
 * Measurement Protocol parameters like &t and &ec.
 */
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Google Analytics' hit builders: build() gives the hit's fields.
 */
public class HitBuilders {
    public static class HitBuilder {
        final Map<String, String> fields = new TreeMap<>();

        HitBuilder(String type) {
            fields.put("type", type);
        }

        public Map<String, String> build() {
            return new TreeMap<>(fields);
        }
    }

    public static class AppViewBuilder extends HitBuilder {
        public AppViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("value", String.valueOf(value));
            return this;
        }
    }
}
