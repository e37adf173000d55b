package com.velvovik.adapters.inmobi

import android.content.Context

/**
 * An InMobi agent that a bid preloads: it creates its InMobi ad and fetches it, whose answer is
 * the bid.
 */
internal interface InMobiAgent {
    /**
     * The signature allows a null bidAgent.
     */
    fun preload(context: Context, bidAgent: InMobiBidAgent?)
}
