// Stand-in for the Pangle SDK (not served): its start, for an app id.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    static Context context;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Answers on the main thread: started, or 4000 for an app id that is not a number.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGSdk.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.appId.matches("\\d+")) callback.success();
            else callback.fail(4000, "Invalid app id: " + config.appId);
        });
    }
}
