// Stand-in for the Mintegral SDK (not served): a report event, by its key.
package com.mbridge.msdk.foundation.same.report;

public class ReportEvent {
    final String key;

    ReportEvent(String key) {
        this.key = key;
    }

    public static class Builder {
        private final String key;

        public Builder(String key) {
            this.key = key;
        }

        public ReportEvent build() {
            return new ReportEvent(key);
        }
    }
}
