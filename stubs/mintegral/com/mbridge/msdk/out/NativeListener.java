// Stand-in for the Mintegral SDK (not served): what a bid native ad reports.
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> ads, int backUpAdsSize);
        void onAdLoadError(String message);
        void onAdClick(Campaign campaign);
        void onAdFramesLoaded(List<Campaign> ads);
        void onLoggingImpression(int type);
    }
}
