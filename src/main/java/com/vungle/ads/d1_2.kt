/*
 * Treats a placement as valid for this ad only when the placement is marked interstitial.
 */
package com.vungle.ads

import android.content.Context

import adconfig.PlacementInfo

class d1_2(context: Context) : y0_2(context) {

    override fun isValidAdTypeForPlacement(placement: PlacementInfo): Boolean {
        return placement.isInterstitial
    }
}
