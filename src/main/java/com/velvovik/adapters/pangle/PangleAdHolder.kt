package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PangleAd

/**
 * A Pangle agent that holds its loaded ad, whose price and bid notices the bidding agent reads.
 */
interface PangleAdHolder {
    /**
     * Null while no ad is held.
     */
    fun getLoadedAd(): PangleAd?
    fun setLoadedAd(ad: PangleAd?)
}
