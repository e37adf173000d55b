// Stand-in for Google Mobile Ads' MediationNativeAdCallback: what a mediated native ad reports.
package com.google.android.gms.ads.mediation;

/**
 * Only onVideoComplete here; the Google Mobile Ads interface has more video, impression and click
 * reports.
 */
public interface MediationNativeAdCallback {
    void onVideoComplete();
}
