/*
 * Relays load outcomes to the owning ad; success stores the payload before reporting success with
 * the original markup.
 */
package com.vungle.ads

import com.vungle.ads.internal.load.LoadAdCallback
import model.AdPayload

class AdLoadCallback(val outer: BaseAd, val adMarkup: String?) : LoadAdCallback {
    override fun onSuccess(advertisement: AdPayload) {
        outer.onAdLoaded(advertisement)
        outer.onLoadSuccess(outer, adMarkup)
    }

    override fun onFailure(error: VungleError) {
        outer.onLoadFailure(outer, error)
    }
}
