// Stand-in for the AppLovin SDK (not served): loads ads, which hold nothing, on the main thread; before the SDK is initialised it fails with -22.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /** The SDK's code for a load before initialisation. */
    private static final int NOT_INITIALIZED = -22;
    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * The size is ignored, unlike in the AppLovin SDK.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        loadNextAdForZoneId(null, listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sdk.isInitialized()) listener.adReceived(new AppLovinAd() {});
            else listener.failedToReceiveAd(NOT_INITIALIZED);
        });
    }
}
