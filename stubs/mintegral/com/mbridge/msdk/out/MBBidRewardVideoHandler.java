// Stand-in for the Mintegral SDK (not served): a bid rewarded video. It shows nothing: a bid's
// token loads it, and a show reports it shown, watched to the end and closed.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.mbbid.out.BidManager;

public class MBBidRewardVideoHandler {
    private final MBridgeIds ids;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;
    private boolean ready;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        main.post(() -> {
            if (listener == null) return;
            if (!BidManager.redeem(token)) {
                listener.onVideoLoadFail(ids, "token is invalid");
                return;
            }
            ready = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
        main.post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.onShowFail(ids, "ad is not ready");
                return;
            }
            ready = false;
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            // The reward is always granted here, since nothing plays, where the real SDK grants it
            // only once the video is watched through.
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }

    public String getCreativeIdWithUnitId() {
        return ids.getUnitId();
    }
}
