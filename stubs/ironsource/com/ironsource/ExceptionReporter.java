// Stand-in for the IronSource SDK (not served): the reporter of the SDK's exceptions, to the
// Android log.
package com.ironsource;

import android.util.Log;

public class ExceptionReporter {
    private static final ExceptionReporter instance = new ExceptionReporter();

    public static ExceptionReporter getInstance() {
        return instance;
    }

    public void report(Throwable error) {
        Log.e("IronSource", "Reported", error);
    }
}
