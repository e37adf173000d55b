/*
 * Builds an AdInternal on each call from the owning ad's context.
 */
package com.vungle.ads

import com.vungle.ads.internal.AdInternal

class AdInternalLambda(val outer: BaseAd) : () -> AdInternal {
    override fun invoke(): AdInternal {
        return outer.constructAdInternal(outer.context)
    }
}
