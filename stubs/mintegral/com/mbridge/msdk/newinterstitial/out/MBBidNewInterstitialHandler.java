// Stand-in for the Mintegral SDK (not served): a bid interstitial. It shows nothing: a bid's token
// loads it, and a show reports it shown and closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidNewInterstitialHandler {
    private final MBridgeIds ids;
    private final Handler main = new Handler(Looper.getMainLooper());
    private NewInterstitialListener listener;
    private boolean ready;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        main.post(() -> {
            if (listener == null) return;
            if (!BidManager.redeem(token)) {
                listener.onResourceLoadFail(ids, "token is invalid");
                return;
            }
            ready = true;
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    /**
     * The SDK opens a full-screen ad; this stub closes it at once, so onAdClicked, onVideoComplete
     * and onEndcardShow never fire.
     */
    public void showFromBid() {
        main.post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.onShowFail(ids, "ad is not ready");
                return;
            }
            ready = false;
            listener.onAdShow(ids);
            listener.onAdClose(ids, new RewardInfo(false));
        });
    }

    public String getCreativeIdWithUnitId() {
        return ids.getUnitId();
    }
}
