package com.velvovik.internal.mediation;

import android.content.Context;

import ads.preview.AdViewSize;
import ads.preview.AdType;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.MediationAdUnit;

/**
 * The owner of ad units: the waterfall or the bidding of one ad format.
 */
public interface MediationManager {
    Context getContext();

    AdType getAdType();

    String getLogTag();

    AdViewSize getAdSize();

    void onUnitUpdated(MediationAdUnit unit);

    /**
     * Optional hooks that do nothing by default, so a manager overrides only those it needs.
     */
    default void onRequestComplete(AdAgent agent) {
    }

    default void onAgentFinished(AdAgent agent) {
    }
}
