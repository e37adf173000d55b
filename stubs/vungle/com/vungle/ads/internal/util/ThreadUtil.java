// Stand-in for the Vungle SDK (not served): runs work on the main thread.
package com.vungle.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else MAIN.post(action);
    }

    public static void post(Runnable action) {
        MAIN.post(action);
    }
}
