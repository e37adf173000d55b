/*
 * Creates its ad as a d1_2 from the given context; the ad config defaults to a fresh d_2.
 */
package com.vungle.ads

import android.content.Context

class c1_2(context: Context, placementId: String, adConfig: d_2 = d_2()) :
    s0_2(context, placementId, adConfig) {

    override fun constructAdInternal(context: Context): d1_2 {
        return d1_2(context)
    }
}
