package ad.agent

import com.velvovik.adapters.ironsource.IronSourceUtils
import com.velvovik.mediation.AdAgent
import com.ironsource.mediationsdk.logger.IronSourceError
import adrequest.AdRequest
import buffers.AdBuffer
import agents.AdAgentFactory
import agents.AgentSession
import agents.AgentStore
import agents.AgentWrapper
import agents.LoadParams
import common.CollectionUtils
import chars.CharBuffers
import adcontext.Defaults
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap

/**
 * A registry's store holds one kind of object, and each method casts it to that kind, so calling a
 * method meant for another kind fails with ClassCastException.
 */
abstract class AdAgentRegistry : AdAgentFactory {

    // What this holds depends on how the registry was constructed.
    @JvmField
    val store: Any?

    constructor(store: Any?) {
        this.store = store
    }

    /**
     * Kind 6 makes an agent map, 8 a StringBuilder, 9 a wrapped default and any other value a
     * buffer pool with room for 20.
     */
    constructor(kind: Int) {
        store = when (kind) {
            6 -> ConcurrentHashMap<String, AdAgent>()
            8 -> StringBuilder()
            9 -> CollectionUtils.wrap(Defaults.initial)
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val chars = CharBuffers.chars
                ArrayDeque<AdBuffer?>(20)
            }
        }
    }

    // Agents are keyed by placement id; a second agent with the same id is refused.
    fun addAgent(agent: AdAgent): Boolean {
        val agents = store as ConcurrentHashMap<String, AdAgent>
        if (agents.putIfAbsent(agent.placementId, agent) != null) {
            agent.onAdFailedToLoad("The instance ID is already used", 0, 5)
            return false
        }
        return true
    }

    /**
     * Removes only when the entry still maps to this same agent, so a newer agent under the same
     * placement id is left in place.
     */
    fun removeAgent(agent: AdAgent) = (store as ConcurrentHashMap<String, AdAgent>).remove(agent.placementId, agent)

    open fun clearAgent(placementId: String) {
        (store as ConcurrentHashMap<String, AdAgent>).remove(placementId)
    }

    // Accepts every request by default.
    open fun canHandle(request: AdRequest?) = true

    final override fun newWrapper(source: LoadParams?): AgentSession =
        AgentWrapper(store as AgentStore?, 2)

    // Removes the agent of the placement and reports the failed load to it.
    fun failAgentLoad(placementId: String?, error: IronSourceError?) {
        // Removing before reporting means each failure reaches an agent at most once; an unknown
        // placement id reports nothing.
        val agent = CollectionUtils.asMap(store as ConcurrentHashMap<*, *>?).remove(placementId) as AdAgent?
        if (agent != null) {
            IronSourceUtils.handleLoadError(agent, error)

        }
    }

    // Removes the agent of the placement and reports the failed show to it.
    fun failAgentShow(placementId: String?, error: IronSourceError?) {
        val agent = CollectionUtils.asMap(store as ConcurrentHashMap<*, *>?).remove(placementId) as AdAgent?
        agent?.onAdFailedToShow(Exception(error?.errorMessage))
    }

    open fun onBannerAdLoadFailed(placementId: String?, error: IronSourceError?) =
        failAgentLoad(placementId, error)

    open fun onInterstitialAdLoadFailed(placementId: String?, error: IronSourceError?) =
        failAgentLoad(placementId, error)

    open fun onInterstitialAdShowFailed(placementId: String?, error: IronSourceError?) =
        failAgentShow(placementId, error)

    open fun onRewardedVideoAdLoadFailed(placementId: String?, error: IronSourceError?) =
        failAgentLoad(placementId, error)

    open fun onRewardedVideoAdShowFailed(placementId: String?, error: IronSourceError?) =
        failAgentShow(placementId, error)

    // The matcher answers 0 for a match and 1 for no match; any other answer,
    // or a missing matcher, leaves the decision to fallbackMatch.
    fun matchAt(data: CharSequence?, offset: Int): Boolean {
        // An offset past the end of data is refused along with a negative one.
        if (data == null || offset < 0 || (data.length - offset) < 0) {
            throw IllegalArgumentException()
        }
        val matcher = store as TextMatcher? ?: return fallbackMatch()
        return when (matcher.match(data, offset)) {
            0 -> true
            1 -> false
            else -> fallbackMatch()
        }
    }

    // An agent map holds no text matcher, so nothing matches.
    open fun fallbackMatch() = false

    open fun createBuffer() = AdBuffer()

    /**
     * An empty pool yields a newly created buffer, so callers always get one.
     */
    fun acquireBuffer(): AdBuffer = (store as Queue<AdBuffer?>).poll() ?: createBuffer()

    // The pool keeps at most 20 buffers; further ones are dropped.
    fun releaseBuffer(buff: AdBuffer?) {
        val pool = store as Queue<AdBuffer?>
        // The size check and offer are two steps, so concurrent releases could briefly exceed 20.
        if (pool.size < 20) {
            pool.offer(buff);
        }
    }

}
