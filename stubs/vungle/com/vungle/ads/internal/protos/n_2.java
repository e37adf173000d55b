// Stand-in for the Vungle SDK (not served): the types of its metrics.
package com.vungle.ads.internal.protos;

public enum n_2 {
    SHOW_TO_DISPLAY_DURATION_MS, DISPLAY_TO_CLICK_DURATION_MS, INIT_REQUEST_TIME
}
