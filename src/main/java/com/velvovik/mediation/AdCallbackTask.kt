/*
 * Holds the arguments of one deferred callback as a Runnable: kind 0 reports a failed ad request
 * to an AdAgent, and any other kind passes an OmidConfig, code, s9_2 session and flags to da_2.a.
 * Each constructor fixes kind, and run casts target and extra back according to it.
 */
package com.velvovik.mediation

import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.da_2
import com.inmobi.media.s9_2
import logging.LogUtils

class AdCallbackTask : Runnable {

    /* 0 - failed load ad asynchronously, 1 - OMID config task */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any
    @JvmField
    val extra: Any?
    @JvmField
    val code: Int
    @JvmField
    val flags: Int

    constructor(target: AdAgent, message: String?, code: Int, flags: Int) {
        kind = 0
        this.target = target
        this.extra = message
        this.code = code
        this.flags = flags
    }

    constructor(target: AdConfig.OmidConfig, code: Int, session: s9_2, flags: Int) {
        kind = 1
        this.target = target
        this.code = code
        this.extra = session
        this.flags = flags
    }

    override fun run() {
        when (kind) {
            0 -> {
                val agent = target as AdAgent
                // A null message is replaced by LogUtils.errorName(code).
                val message = extra as String?
                agent.onRequestFailed(message ?: LogUtils.errorName(code)
                , code, flags)
            }
            else -> da_2.a(target as AdConfig.OmidConfig, code, extra as s9_2, flags)
        }
    }

}
