// Stand-in for the Chartboost SDK (not served): the touch listener of an ad's view.
package com.chartboost.sdk.impl;

import android.view.MotionEvent;
import android.view.View;

public class x1_2 {
    /** Keeps where a touch goes down; the view still handles every touch. */
    public static boolean a(ya_2 ad, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ad.touchX = event.getX();
            ad.touchY = event.getY();
        }
        return false;
    }
}
