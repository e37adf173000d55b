/*
 * App-open ad unit for the AdMob network with its price accuracy fixed at 2.
 */
package com.velvovik.adapters.admob

import ads.preview.AdType
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.mediation.MediationAdUnit
import com.velvovik.mediation.MediationAppOpenAd

class AdMobAppOpenAd(
    placementId: String
) : MediationAdUnit(placementId, NetworkInfo("AdMob")), MediationAppOpenAd {

    init {
        priceAccuracy = 2
    }

    override val adType: AdType
        get() = AdType.AppOpen

    /**
     * Always reports a CPM of 0.0.
     */
    override val cpm: Double get() = 0.0
}
