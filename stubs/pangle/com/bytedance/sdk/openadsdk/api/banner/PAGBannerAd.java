// Stand-in for the Pangle SDK (not served): a loaded banner; its view is empty, of the requested
// size, and reports its clicks.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public class PAGBannerAd extends PAGBaseAd {
    private final PAGBannerSize size;
    private View view;
    private PAGBannerAdInteractionListener listener;

    PAGBannerAd(String slotId, PAGBannerSize size) {
        super(slotId);
        this.size = size;
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        load(new PAGBannerAd(slotId, request.size), listener);
    }

    @Override
    protected void onLoad() {
        view = new View(context());
        float density = context().getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    /**
     * This listener never hears a show or dismiss here; Pangle reports onAdShowed once the banner
     * is on screen.
     */
    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        view = null;
        listener = null;
    }
}
