// Stand-in for the Chartboost SDK (not served): how it runs its deferred actions.
package com.chartboost.sdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class cc_2 {
    /** Runs the action on the main thread: at once there, else posted to it. */
    public static void b(Function0<Unit> action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(action::invoke);
        }
    }

    /** Runs the action; what it throws is logged, not thrown on. */
    public static void c(Function0<Unit> action) {
        try {
            action.invoke();
        } catch (RuntimeException e) {
            Log.e("Chartboost", "Action failed", e);
        }
    }
}
