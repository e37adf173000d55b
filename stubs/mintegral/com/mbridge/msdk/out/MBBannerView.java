// Stand-in for the Mintegral SDK (not served): a bid banner view. It renders no ad: a bid's token
// loads it, on screen it makes its impression, a tap is its click.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.mbridge.msdk.mbbid.out.BidManager;

public class MBBannerView extends RelativeLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * Ignored in this stub; the SDK's banner reloads itself every given number of seconds.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!BidManager.redeem(token)) {
                listener.onLoadFailed(ids, "token is invalid");
                return;
            }
            setOnClickListener(v -> {
                if (listener != null) listener.onClick(ids);
            });
            listener.onLoadSuccessed(ids);
            post(() -> {
                if (listener != null) listener.onLogImpression(ids);
            });
        });
    }

    public String getCreativeIdWithUnitId() {
        return ids.getUnitId();
    }

    public void release() {
        listener = null;
        setOnClickListener(null);
    }
}
