// Stand-in for the Google mediation adapter's Meta Audience Network native ad: d is the callback that
// hears of the ad's video events.
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookRtbNativeAd {
    public MediationNativeAdCallback d;
}
