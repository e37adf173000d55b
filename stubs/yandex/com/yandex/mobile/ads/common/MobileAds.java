// Stand-in for the Yandex Mobile Ads SDK (not served): its start, answered on the main thread.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        // Completes with no setup here, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
