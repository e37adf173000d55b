// Stand-in for the Pangle SDK (not served): a loaded native ad; its registered views report their
// clicks, and it is shown once registered.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import java.util.List;

public class PAGNativeAd extends PAGBaseAd {
    private PAGNativeAdData data;

    PAGNativeAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        load(new PAGNativeAd(slotId), listener);
    }

    @Override
    protected void onLoad() {
        data = new PAGNativeAdData("Pangle ad " + slotId, new View(context()), new View(context()));
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        for (List<View> views : List.of(clickViews, creativeViews)) {
            for (View view : views) view.setOnClickListener(v -> listener.onAdClicked());
        }
        // Reported on the container's next queue pass, visible or not; Pangle waits for the ad to
        // be on screen.
        container.post(listener::onAdShowed);
    }
}
