package rewardedads

import bridge.AgentListener
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The app's full-screen wrapper that AdMobLoadCallback's holder kinds load for: its listeners,
 * the callback of its show and the holder of its ad.
 */
class RewardedAgentHolder(
    @JvmField val adListener: AgentListener,
    @JvmField val contentCallback: FullScreenContentCallback,
    @JvmField val adHolder: AdHolder,
    @JvmField val loadListener: AgentListener?
)
