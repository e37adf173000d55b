/*
 * Builds a snapshot of one ad's impression for reporting. The per-impression price is worked out
 * once, at construction, from the source price, an optional analytics multiplier and rounding. The
 * cpm getter then derives cpm back from that price, so a priceAccuracy of 2 gives a price and cpm
 * of 0.
 */
package com.velvovik.internal.content

import ads.preview.AdStatusHandler
import ads.preview.AdType
import com.velvovik.internal.services.ServiceLocator

class AdImpressionInfo(
    override val adType: AdType,
    network: String,
    override val identifier: String,
    override val creativeIdentifier: String?,
    override val priceAccuracy: Int,
    priceIn: Double
) : AdStatusHandler {

    /**
     * Converts cpm to a per-impression price. For example, cpm 2.5 becomes 0.0025, and with a
     * multiplier of 1.0 the cpm getter returns 2.5 again.
     */
    constructor(ad: AdStatusHandler) : this(ad, ad.cpm / 1000.0, ad.priceAccuracy)

    constructor(ad: AdStatusHandler, price: Double, priceAccuracy: Int) : this(
        ad.adType, ad.network, ad.identifier, ad.creativeIdentifier, priceAccuracy, price
    )

    // Price per impression, rounded to micro units
    val price = if (priceAccuracy == 2) {
        0.0
    } else {
        val analytics = ServiceLocator.analytics
        // The multiplier applies only when bit 0x200 of enabledEvents is set. For example, a
        // priceIn of 0.0025 with multiplier 1.2 gives rint(3000.0)/1E06 = 0.003.
        val multiplier = if (analytics.enabledEvents and 0x200 == 0x200) {
            analytics.priceMultiplier
        } else 1.0f
        Math.rint(priceIn * multiplier * 1E06) / 1E06
    }

    /**
     * Reads the constructor parameter, not this property. AdMob units whose identifier contains
     * '/' are reported as "DSPExchange", and every other network is kept as given.
     */
    override val network = if (network == "AdMob" && identifier.contains('/')) "DSPExchange" else network

    override val cpm: Double
        get() = price * 1000.0

}
