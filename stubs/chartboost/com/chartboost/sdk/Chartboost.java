// Stand-in for the Chartboost SDK (not served): its start for an app id and signature, answered on the main thread; ads cache only once it has started.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;

public final class Chartboost {
    private static volatile boolean started;

    public static String getSDKVersion() {
        return "9.7.0";
    }

    public static boolean isSdkStarted() {
        return started;
    }

    public static void startWithAppId(Context context, String appId, String appSignature, StartCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any non-empty pair starts here; Chartboost verifies the credentials remotely.
            if (appId == null || appId.isEmpty() || appSignature == null || appSignature.isEmpty()) {
                callback.onStartCompleted(new StartError(StartError.Code.INVALID_CREDENTIALS, null));
                return;
            }
            started = true;
            callback.onStartCompleted(null);
        });
    }
}
