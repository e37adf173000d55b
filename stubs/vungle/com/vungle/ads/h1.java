// Stand-in for the Vungle SDK (not served): a metric of a type.
package com.vungle.ads;

import com.vungle.ads.internal.protos.n_2;

public class h1 {
    public final n_2 metricType;

    public h1(n_2 metricType) {
        this.metricType = metricType;
    }

    public long getValue() {
        return 0;
    }
}
