package com.velvovik.adapters.ironsource

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

/**
 * A LevelPlay agent: the info of its loaded ad, and the network and instance that served it.
 */
internal interface AdInfoProvider {
    fun getAdInfo(): AdInfo?

    fun setNetworkName(network: String?)

    /**
     * Both setters accept null.
     */
    fun setInstanceId(instanceId: String?)
}
