// Stand-in for the Mintegral SDK (not served): bid native ads. A bid's token loads one campaign;
// registering its views reports the impression once they are on screen, a tap on one is its click.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbbid.out.BidManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBBidNativeHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private NativeListener.NativeAdListener listener;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("unit_id", unitId);
        return map;
    }

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        unitId = (String) properties.get("unit_id");
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void bidLoad(String token) {
        main.post(() -> {
            if (listener == null) return;
            // Each load yields a blank CampaignEx with no assets, where the real SDK hands back
            // the campaign won by the bid.
            if (!BidManager.redeem(token)) listener.onAdLoadError("token is invalid");
            else listener.onAdLoaded(Collections.singletonList(new CampaignEx()), 0);
        });
    }

    public String getCreativeIdWithUnitId() {
        return unitId;
    }

    public void registerView(View view, List<View> clickable, Campaign campaign) {
        for (View v : clickable) {
            v.setOnClickListener(c -> {
                if (listener != null) listener.onAdClick(campaign);
            });
        }
        // The impression is reported on the view's next queue pass, visible or not, whereas the
        // SDK waits for the view to show.
        view.post(() -> {
            if (listener != null) listener.onLoggingImpression(0);
        });
    }

    public void unregisterView(View view, List<View> clickable, Campaign campaign) {
        for (View v : clickable) v.setOnClickListener(null);
    }

    public void bidRelease() {
        listener = null;
    }
}
