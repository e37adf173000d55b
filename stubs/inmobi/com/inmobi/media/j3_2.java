// Stand-in for the InMobi SDK (not served): whether an ad's view is on screen, checked before each frame.
package com.inmobi.media;

import android.graphics.Rect;
import android.view.View;

public class j3_2 {
    public final View view;
    public boolean visible;

    public j3_2(View view) {
        this.view = view;
    }

    /** Records whether the view shows some of itself on screen; drawing goes on. */
    public static boolean a(j3_2 tracker) {
        tracker.visible = tracker.view.isShown() && tracker.view.getGlobalVisibleRect(new Rect());
        return true;
    }
}
