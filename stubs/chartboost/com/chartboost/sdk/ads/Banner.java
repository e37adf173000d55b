// Stand-in for the Chartboost SDK (not served): a banner view at a location, of one of three sizes; it renders nothing.
package com.chartboost.sdk.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.BannerCallback;

public class Banner extends FrameLayout implements Ad {
    public enum BannerSize { STANDARD, MEDIUM, LEADERBOARD }

    private final CachedAd ad;

    /**
     * The size is ignored here; in Chartboost it sets the banner's dimensions.
     */
    public Banner(Context context, String location, BannerSize size, BannerCallback callback, Mediation mediation) {
        super(context);
        ad = new CachedAd(location, callback, this);
    }

    @Override
    public boolean isCached() {
        return ad.isCached();
    }

    @Override
    public void cache() {
        ad.cache();
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public void clearCache() {
        ad.clearCache();
    }

    /** Takes the banner off the screen and drops its creative. */
    public void detach() {
        ad.clearCache();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
