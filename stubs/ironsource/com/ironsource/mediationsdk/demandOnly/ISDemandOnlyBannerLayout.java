// Stand-in for the IronSource SDK (not served): the view of a demand-only banner. Its ad is an
// empty view; a loaded banner put on screen reports itself shown.
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class ISDemandOnlyBannerLayout extends FrameLayout {
    private ISDemandOnlyBannerListener listener;
    private View bannerView;
    private String instanceId;
    private boolean destroyed;

    public ISDemandOnlyBannerLayout(Activity activity) {
        super(activity);
    }

    public View getBannerView() {
        return bannerView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        this.listener = listener;
    }

    public ISDemandOnlyBannerListener getListener() {
        return listener;
    }

    /**
     * Puts the instance's ad in the layout.
     */
    public void fill(String instanceId) {
        this.instanceId = instanceId;
        bannerView = new View(getContext());
        addView(bannerView);
    }

    public void destroy() {
        destroyed = true;
        new Handler(Looper.getMainLooper()).post(this::removeAllViews);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerView != null && !destroyed && listener != null) {
            listener.onBannerAdShown(instanceId);
        }
    }
}
