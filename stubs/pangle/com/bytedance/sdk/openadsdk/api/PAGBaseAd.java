// Stand-in for the Pangle SDK (not served): what its ads share: the slot, the price of a bidding
// slot's ad, the bid's outcome (logged under the tag PAGSdk), the load and the show. It renders
// nothing.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class PAGBaseAd implements PangleAd, PAGClientBidding {
    private static final Handler main = new Handler(Looper.getMainLooper());
    protected final String slotId;
    final Map<String, Object> extra = new HashMap<>();

    protected PAGBaseAd(String slotId) {
        this.slotId = slotId;
    }

    protected static Context context() {
        return PAGSdk.context;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    @Override
    public void win(Double price) {
        Log.i("PAGSdk", "win " + slotId + " " + price);
    }

    @Override
    public void loss(Double price, String reason, String winnerSource) {
        Log.i("PAGSdk", "loss " + slotId + " " + price + " " + reason + " " + winnerSource);
    }

    /** Prepares the loaded ad on the main thread. */
    protected void onLoad() {
    }

    /**
     * Answers on the main thread: the ad, or 40006 for a slot id that is not a number. A bidding
     * slot id is written "slot@price".
     */
    protected static <T extends PAGBaseAd> void load(T ad, PAGLoadListener<T> listener) {
        main.post(() -> {
            if (!ad.slotId.matches("\\d+(@\\d+(\\.\\d+)?)?")) {
                listener.onError(40006, "Invalid slot id: " + ad.slotId);
                return;
            }
            int at = ad.slotId.indexOf('@');
            if (at > 0) ad.extra.put("price", Double.parseDouble(ad.slotId.substring(at + 1)));
            ad.onLoad();
            listener.onAdLoaded(ad);
        });
    }

    /** Shown then dismissed on the main thread, with the reward in between when there is one. */
    protected static void show(PAGAdInteractionListener listener, Runnable reward) {
        main.post(() -> {
            listener.onAdShowed();
            if (reward != null) reward.run();
            listener.onAdDismissed();
        });
    }
}
