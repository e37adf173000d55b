// Stand-in for the Vungle SDK (not served): a banner ad. Its view renders nothing: taking the view
// of a loaded banner reports it shown, the view on screen its impression, a tap on it is its click.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.AdState;
import com.vungle.ads.internal.presenter.AdPlayCallback;
import com.vungle.ads.internal.util.ThreadUtil;

import adconfig.PlacementInfo;

public class BannerAd extends BaseAd {
    private BannerView view;

    /**
     * size is ignored here; the SDK sizes the banner by it.
     */
    public BannerAd(Context context, String placementId, b0_2 size) {
        super(context, placementId, new d_2());
    }

    public void setAdListener(p0_2 listener) {
        this.listener = listener;
    }

    @Override
    public AdInternal constructAdInternal(Context context) {
        return new AdInternal(context) {
            @Override
            protected boolean fits(PlacementInfo placement) {
                return placement.isBannerNonMREC() || placement.isMREC();
            }
        };
    }

    public BannerView getBannerView() {
        if (view == null && canPlayAd()) {
            view = new BannerView(getContext());
            AdPlayCallback callback = playCallback();
            view.creative.setOnClickListener(v -> callback.onAdClick(getEventId()));
            callback.onAdStart(getEventId());
            view.post(() -> callback.onAdImpression(getEventId()));
        }
        return view;
    }

    /** Releases the view's creative, then it leaves the view. */
    public void finishAd() {
        getAdInternal().setAdState(AdState.FINISHED);
        if (view != null) ThreadUtil.post(new VungleHelper(view, 5));
        listener = null;
    }
}
