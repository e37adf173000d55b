// Stand-in for the Chartboost SDK (not served): whether an ad's view is on screen, checked before each frame.
package com.chartboost.sdk.impl;

import android.graphics.Rect;
import android.view.View;

public class ld {
    public final View view;
    public boolean visible;

    public ld(View view) {
        this.view = view;
    }

    /** Records whether the view shows some of itself on screen; drawing goes on. */
    public static boolean f(ld tracker) {
        tracker.visible = tracker.view.isShown() && tracker.view.getGlobalVisibleRect(new Rect());
        return true;
    }
}
