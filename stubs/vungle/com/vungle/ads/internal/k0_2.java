// Stand-in for the Vungle SDK (not served): the visibility tracker's hook before each frame.
package com.vungle.ads.internal;

import views.VisibilityTracker;

public class k0_2 extends VisibilityTracker {
    /** Marks a visibility check pending; drawing goes on. */
    public static boolean a(k0_2 tracker) {
        tracker.setUpdatePending(true);
        return true;
    }
}
