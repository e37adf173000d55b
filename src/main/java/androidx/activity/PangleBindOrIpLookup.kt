package androidx.activity

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.velvovik.adapters.pangle.PangleNativeAd
import com.velvovik.adapters.pangle.PangleNativeAdData
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.internal.services.TargetingInfo
import logging.LogUtils
import java.net.URL

/**
 * Kind 15: finishes the load of a Pangle native agent (target): its ad's content, bound into the
 * container that becomes its view, reports the load. Kind 21: asks the configuration server for the
 * device's public address and keeps it in the targeting info.
 */
class PangleBindOrIpLookup(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // An ad of any other type leaves the agent's view unset.
            15 -> (target as PangleNativeAd).let { agent ->
                (agent.ad as? PAGNativeAd)?.let { agent.view = PangleNativeAdData(it, agent).createContainer(agent, agent.size) }
            }
            21 -> try {
                // The read blocks on the network, so this kind must run off the main thread; the
                // answer is trimmed of surrounding whitespace.
                val address = URL(ServiceLocator.metaData[ServiceLocator.SERVER_URL].toString() + "ip").readText().trim()
                val info = target as TargetingInfo
                // A colon marks an IPv6 address; each run sets only one of the two fields.
                if (address.contains(':')) info.ipv6 = address else info.ipv4 = address
            } catch (e: Exception) {
                // Any failure only logs, leaving both addresses as they were.
                LogUtils.logError(e, "Find global IP: ", e)
            }
        }
    }
}
