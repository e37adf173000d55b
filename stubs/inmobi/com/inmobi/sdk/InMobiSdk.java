// Stand-in for the InMobi SDK (not served): its entry point. It starts with an account id,
// answering on the main thread. Every ad it fetches is fill, with its creative and bid; while
// loadError is set every fetch and load fails with it, and while displayFails is set every show
// fails.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import org.json.JSONObject;

public class InMobiSdk {
    public static AdMetaInfo fill = new AdMetaInfo("creative-1", 1.0);
    public static InMobiAdRequestStatus.StatusCode loadError;
    public static boolean displayFails;

    public static String getVersion() {
        return "10.7.0";
    }

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                accountId == null || accountId.isEmpty() ? new Error("Account id is empty") : null));
    }
}
