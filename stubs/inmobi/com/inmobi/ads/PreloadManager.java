// Stand-in for the InMobi SDK (not served): fetches an ad first, whose answer carries its bid, and
// loads the fetched ad later.
package com.inmobi.ads;

public interface PreloadManager {
    void preload();

    void load();
}
