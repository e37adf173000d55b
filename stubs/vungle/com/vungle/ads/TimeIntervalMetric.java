// Stand-in for the Vungle SDK (not served): a metric of the time between two marks.
package com.vungle.ads;

import com.vungle.ads.internal.protos.n_2;

public class TimeIntervalMetric extends h1 {
    private long start;
    private long end;

    public TimeIntervalMetric(n_2 metricType) {
        super(metricType);
    }

    public void markStart() {
        start = System.currentTimeMillis();
    }

    public void markEnd() {
        end = System.currentTimeMillis();
    }

    @Override
    public long getValue() {
        return end - start;
    }
}
