/*
 * Load callback for an Ad Manager interstitial that writes its result back into the owning
 * interstitial.
 */
package com.velvovik.adapters.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class AdManagerLoadListener(
    @JvmField val owner: AdManagerInterstitial
) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        // The ad and its response id are saved before owner.onAdLoaded runs, so the owner can read
        // them there.
        owner.interstitialAd = ad
        owner.creativeIdentifier = ad.responseInfo.responseId
        owner.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.handleLoadError(error)
    }
}
