// Stand-in for the Mintegral SDK (not served): its logger, to the Android log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class LogTool {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
