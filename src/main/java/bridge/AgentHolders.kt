package bridge

import android.view.View
import android.view.ViewGroup

/**
 * What the app's own AdMob wrappers hear of their ad: its load, show, impression, clicks and close.
 */
interface AgentListener {
    /**
     * Every callback has an empty default, so a listener overrides only the events it needs.
     */
    fun onAdLoaded() {}
    fun onAdFailedToLoad(code: Int, message: String) {}
    fun onAdOpened() {}
    fun onAdClicked() {}
    fun onAdImpression() {}
    fun onAdClosed() {}
    fun onAdFailedToShow(code: Int, message: String) {}
}

/**
 * A banner wrapper's view and the layout it is shown in.
 */
class BannerAdapter(@JvmField var container: ViewGroup?, @JvmField var adView: View?)

/** The app's banner wrapper that ForwardingAdListener kinds 1 to 3 forward to. */
class BannerAgentHolder(@JvmField val listener: AgentListener, @JvmField val adapter: BannerAdapter)

/** The app's full-screen wrapper that AdManagerFullScreenListener kinds 1 to 6 forward to. */
class FullScreenAgentHolder(@JvmField val listener: AgentListener)

/**
 * Rewarded wrappers use the full-screen holder unchanged; the alias only names the role.
 */
typealias RewardedAgentHolder = FullScreenAgentHolder
