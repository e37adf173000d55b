/*
 * Loads an ironSource demand-only banner and exposes its layout as the view. requestAd registers
 * this agent with the shared banner listener, which routes SDK events by placement id, then
 * creates, sizes and loads the layout. destroyBanner destroys the SDK banner only when removeAgent
 * returns true and the layout still has a live view, so impressionComplete and disposeAd can both
 * call it.
 */
package com.velvovik.adapters.ironsource;

import android.app.Activity;
import android.view.View;

import com.velvovik.mediation.BannerAgent;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;

public final class IronSourceBanner extends BannerAgent {

    public ISDemandOnlyBannerLayout bannerLayout;

    public IronSourceBanner(String placementId) {
        super(placementId);
        setWaitForPayments(true);
    }

    public final void destroyBanner() {
        ISDemandOnlyBannerLayout banner = bannerLayout;
        if (banner != null) {
            // Unregistering comes first, and only its success allows the SDK destroy call.
            if (IronSourceBannerListener.Instance.removeAgent(this)) {
                if (banner.getBannerView() != null && !banner.isDestroyed()) {
                    IronSource.destroyISDemandOnlyBanner(getPlacementId());
                }
            }
        }
    }

    @Override
    public final View getView() {
        return bannerLayout;
    }

    @Override
    public final void impressionComplete() {
        destroyBanner();
        // Once the impression is done, the banner is torn down and reported through
        // onAdFailedToLoad with ERROR_IGNORED and code 0 rather than as a real error.
        onAdFailedToLoad("Impression done", ERROR_IGNORED, 0);
    }

    @Override
    public final void disposeAd() {
        super.disposeAd();
        destroyBanner();
        bannerLayout = null;
    }

    @Override
    public final void requestAd() {
        final IronSourceBannerListener adapter = IronSourceBannerListener.Instance;
        // If addAgent returns false, no layout is created and no load starts.
        if (adapter.addAgent(this)) {
            Activity activity = findActivity();
            ISDemandOnlyBannerLayout banner = IronSource.createBannerForDemandOnly(activity, IronSourceUtils.toBannerSize(this));
            banner.setLayoutParams(createLayoutParams());
            banner.setBannerDemandOnlyListener(adapter);
            IronSource.loadISDemandOnlyBanner(activity, banner, getPlacementId());
            bannerLayout = banner;
        }
    }
}
