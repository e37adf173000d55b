// Stand-in for the InMobi SDK (not served): the values and errors of a telemetry event, by key.
package com.inmobi.media;

import java.util.HashMap;
import java.util.Map;

public class EventStore {
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> errors = new HashMap<>();

    public void putValue(String key, String value) {
        values.put(key, value);
    }

    public void putError(String key, String error) {
        errors.put(key, error);
    }
}
