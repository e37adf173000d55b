// Stand-in for Google Mobile Ads (not served): its logger, to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
