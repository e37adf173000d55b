// Stand-in for the Vungle SDK (not served): its metrics go to the log.
package com.vungle.ads;

import android.util.Log;

public class Analytics {
    public static void logMetric(h1 metric, String placementId, String creativeId, String eventId) {
        Log.d("Vungle", metric.metricType + " " + metric.getValue() + " " + placementId + " " + creativeId + " " + eventId);
    }
}
