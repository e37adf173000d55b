// Stand-in for the DT Exchange (Fyber) SDK (not served): its start for an app id, answered on the main thread; spots request ads only once it has started.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InneractiveAdManager {
    static final Handler main = new Handler(Looper.getMainLooper());
    static volatile boolean initialized;

    public static String getVersion() {
        return "8.3.1";
    }

    public static void initialize(Context context, String appId, OnFyberMarketplaceInitializedListener listener) {
        main.post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus.INVALID_APP_ID);
                return;
            }
            initialized = true;
            listener.onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY);
        });
    }
}
