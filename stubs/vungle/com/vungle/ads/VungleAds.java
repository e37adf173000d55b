// Stand-in for the Vungle SDK (not served): its start for an app id, on its executor, and the
// token of its bids.
package com.vungle.ads;

import android.content.Context;
import android.util.Base64;

import com.vungle.ads.internal.executor.SdkExecutors;
import com.vungle.ads.internal.executor.a_2;
import com.vungle.ads.internal.platform.Platform;
import com.vungle.ads.internal.protos.n_2;
import com.vungle.ads.internal.util.ThreadUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class VungleAds {
    private static volatile boolean initialized;

    public static void init(Context context, String appId, InitializationListener listener) {
        Context app = context.getApplicationContext();
        d3_2 initTime = new d3_2(n_2.INIT_REQUEST_TIME);
        initTime.markTime();
        AdTask task = () -> {
            if (appId == null || appId.isEmpty()) {
                ThreadUtil.runOnUiThread(() -> listener.onError(new InternalError(VungleError.INVALID_APP_ID, "App id is invalid")));
                return;
            }
            new InternalClientProvider(app).invoke().init(appId);
            initialized = true;
            Analytics.logMetric(initTime, "", null, null);
            ThreadUtil.runOnUiThread(listener::onSuccess);
        };
        ((SdkExecutors) ServiceLocator.getInstance(app).getService(a_2.class)).getIoExecutor().execute(new VungleHelper(task, 1));
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The device and a fresh id, or null before the start. */
    public static String getBiddingToken(Context context) {
        if (!initialized) return null;
        Platform platform = (Platform) new PlatformServiceProvider(context).invoke();
        String token = platform.getDeviceInfo() + ":" + UUID.randomUUID();
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getSdkVersion() {
        return "7.4.0";
    }
}
