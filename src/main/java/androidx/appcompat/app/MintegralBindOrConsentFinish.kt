package androidx.appcompat.app

import ads.preview.ConsentFlow
import com.mbridge.msdk.out.Campaign
import com.velvovik.adapters.mintegral.MintegralNativeAd
import com.velvovik.adapters.mintegral.MintegralNativeAdData
import com.velvovik.internal.services.ConsentManager

/**
 * Kind 24: the Mintegral native ad's first campaign becomes its content, bound into the container
 * that becomes its view (which reports the load).
 * Kind 25: the consent form that waited for the remote configuration is finished with the
 * consent manager's result.
 */
class MintegralBindOrConsentFinish(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // first must be a non-empty list; only its first campaign is used.
            24 -> (second as MintegralNativeAd).let { agent ->
                val data = MintegralNativeAdData((first as List<*>)[0] as Campaign, agent.bidHandler, agent)
                // adData is stored before the container is built, so the agent already holds it
                // then.
                agent.adData = data
                agent.view = data.createContainer(agent, agent.size)
            }
            // The form's info runnable may be null.
            25 -> (first as ConsentManager).let { it.finish(it.resultCode, (second as ConsentFlow).info) }
        }
    }
}
