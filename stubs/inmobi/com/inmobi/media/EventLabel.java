// Stand-in for the InMobi SDK (not served): the label of a telemetry event.
package com.inmobi.media;

public class EventLabel {
    private final String name;

    public EventLabel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
