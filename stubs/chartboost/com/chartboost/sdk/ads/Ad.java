// Stand-in for the Chartboost SDK (not served): an ad of any format.
package com.chartboost.sdk.ads;

public interface Ad {
    boolean isCached();

    void cache();

    void show();

    void clearCache();
}
