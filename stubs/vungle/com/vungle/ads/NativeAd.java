// Stand-in for the Vungle SDK (not served): a native ad; its assets are empty. Registering its
// views reports it shown, its root on screen its impression, a tap on one is its click.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.protos.n_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import adconfig.PlacementInfo;
import nativemedia.NativeMediaView;

public class NativeAd extends BaseAd {
    private final TimeIntervalMetric showToDisplayMetric = new TimeIntervalMetric(n_2.SHOW_TO_DISPLAY_DURATION_MS);
    private final TimeIntervalMetric displayToClickMetric = new TimeIntervalMetric(n_2.DISPLAY_TO_CLICK_DURATION_MS);
    private final List<View> registered = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId, new d_2());
    }

    public NativeAdListener getAdListener() {
        return (NativeAdListener) listener;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The position is ignored in this stub, unlike the Vungle SDK, where it sets the corner for
     * the ad options (privacy) icon.
     */
    public void setAdOptionsPosition(int position) {
    }

    @Override
    public AdInternal constructAdInternal(Context context) {
        return new AdInternal(context) {
            @Override
            protected boolean fits(PlacementInfo placement) {
                return placement.isNative();
            }
        };
    }

    /**
     * These assets are fixed empty values in this stub, unlike the Vungle SDK, which returns the
     * loaded ad's title, body, call to action, rating, sponsor and icon address.
     */
    public String getAdTitle() { return ""; }
    public String getAdBodyText() { return ""; }
    public String getAdCallToActionText() { return ""; }
    public Double getAdStarRating() { return null; }
    public String getAdSponsoredText() { return ""; }
    public String getAppIcon() { return ""; }

    public TimeIntervalMetric getShowToDisplayMetric() { return showToDisplayMetric; }

    public TimeIntervalMetric getDisplayToClickMetric() { return displayToClickMetric; }

    public void registerViewForInteraction(FrameLayout root, NativeMediaView mediaView, ImageView iconView,
                                           Collection<View> clickable) {
        AdPresenterCallback presenter = new AdPresenterCallback(this, placementId);
        registered.addAll(clickable);
        for (View view : registered) view.setOnClickListener(v -> presenter.onAdClick(getEventId()));
        if (!getAppIcon().isEmpty()) {
            new ExecutorProvider(this).invoke().displayImage(getAppIcon(), new ImageBitmapSetter(iconView));
        }
        showToDisplayMetric.markStart();
        presenter.onAdStart(getEventId());
        root.post(() -> presenter.onAdImpression(getEventId()));
    }

    public void unregisterView() {
        for (View view : registered) view.setOnClickListener(null);
        registered.clear();
    }
}
