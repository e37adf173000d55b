/*
 * Receives full-screen ad callbacks and paid events from Google Mobile Ads and passes each one to
 * a single target object. The kind field decides which cast is applied and which target method
 * runs. Kind 0 calls methods on an AdAgent directly and skips the base callback. The other kinds
 * first run the base callback, then call the matching method on the holder's listener. If the
 * object does not match its kind, the cast throws ClassCastException.
 */
package com.velvovik.adapters.admob

import com.velvovik.mediation.AdAgent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

// kind selects the type of ad holder the callbacks are forwarded to
class AdManagerFullScreenListener(
    @JvmField val agentOrHolder: Any,
    @JvmField val kind: Int
) : FullScreenContentCallback(), OnPaidEventListener {

    /**
     * Kind 0 means the callbacks go straight to the agent's own methods.
     */
    constructor(agent: AdAgent) : this(agent, 0)

    /**
     * For kind 0, an Ad Manager placement reports revenue before it reports the close. Every kind
     * outside 0 to 5 is treated as an app-open holder.
     */
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                agentOrHolder as AdAgent
                if (agentOrHolder.isAdManagerPlacement()) {
                    agentOrHolder.onAdRevenuePaid()
                }
                agentOrHolder.onAdClosed()
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                agentOrHolder as bridge.FullScreenAgentHolder
                agentOrHolder.listener.onAdClosed()
            }
            2 -> {
                super.onAdDismissedFullScreenContent()
                agentOrHolder as bridge.RewardedAgentHolder
                agentOrHolder.listener.onAdClosed()
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                agentOrHolder as relay.FullScreenAgentHolder
                agentOrHolder.listener.onAdClosed()
            }
            4 -> {
                super.onAdDismissedFullScreenContent()
                agentOrHolder as relay.InterstitialAgentHolder
                agentOrHolder.listener.onAdClosed()
            }
            5 -> {
                super.onAdDismissedFullScreenContent()
                agentOrHolder as proxy.FullScreenAgentHolder
                agentOrHolder.listener.onAdClosed()
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                agentOrHolder as proxy.AppOpenAgentHolder
                agentOrHolder.listener.onAdClosed()
            }
        }
    }

    /**
     * Kind 0 turns the SDK error into a throwable: codes 1, 2 and 3 become Error, any other code
     * becomes Exception, each carrying the error message. Holders instead get the numeric code and
     * the full toString text.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (kind) {
            0 -> {
                (agentOrHolder as AdAgent).onAdFailedToShow(when (error.code) {
                        1, 2, 3 -> Error(error.message)
                        else -> Exception(error.message)
                })
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (agentOrHolder as bridge.FullScreenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            2 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (agentOrHolder as bridge.RewardedAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (agentOrHolder as relay.FullScreenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            4 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (agentOrHolder as relay.InterstitialAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            5 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (agentOrHolder as proxy.FullScreenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(error)
                (agentOrHolder as proxy.AppOpenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
        }
    }

    /**
     * Kind 0 and any kind above 6 have no match here, so for them only the base callback runs.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            1 -> {
                super.onAdShowedFullScreenContent()
                agentOrHolder as bridge.FullScreenAgentHolder
                agentOrHolder.listener.onAdOpened()
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                agentOrHolder as bridge.RewardedAgentHolder
                agentOrHolder.listener.onAdOpened()
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                agentOrHolder as relay.FullScreenAgentHolder
                agentOrHolder.listener.onAdOpened()
            }
            4 -> {
                super.onAdShowedFullScreenContent()
                agentOrHolder as relay.InterstitialAgentHolder
                agentOrHolder.listener.onAdOpened()
            }
            5 -> {
                super.onAdShowedFullScreenContent()
                agentOrHolder as proxy.FullScreenAgentHolder
                agentOrHolder.listener.onAdOpened()
            }
            6 -> {
                super.onAdShowedFullScreenContent()
                agentOrHolder as proxy.AppOpenAgentHolder
                agentOrHolder.listener.onAdOpened()
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }

    /**
     * Kinds 1 and 2 fall to the else branch here, so only the base callback runs for them.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> (agentOrHolder as AdAgent).onAdClicked()
            3 -> {
                super.onAdClicked()
                (agentOrHolder as relay.FullScreenAgentHolder).listener.onAdClicked()
            }
            4 -> {
                super.onAdClicked()
                (agentOrHolder as relay.InterstitialAgentHolder).listener.onAdClicked()
            }
            5 -> {
                super.onAdClicked()
                (agentOrHolder as proxy.FullScreenAgentHolder).listener.onAdClicked()
            }
            6 -> {
                super.onAdClicked()
                (agentOrHolder as proxy.AppOpenAgentHolder).listener.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }

    /**
     * For kind 0 the impression is reported as the agent being shown. Every kind outside 0 to 5 is
     * cast to an app-open holder.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> (agentOrHolder as AdAgent).onAdShown()
            1 -> {
                super.onAdImpression()
                (agentOrHolder as bridge.FullScreenAgentHolder).listener.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                (agentOrHolder as bridge.RewardedAgentHolder).listener.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                (agentOrHolder as relay.FullScreenAgentHolder).listener.onAdImpression()
            }
            4 -> {
                super.onAdImpression()
                (agentOrHolder as relay.InterstitialAgentHolder).listener.onAdImpression()
            }
            5 -> {
                super.onAdImpression()
                (agentOrHolder as proxy.FullScreenAgentHolder).listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                (agentOrHolder as proxy.AppOpenAgentHolder).listener.onAdImpression()
            }
        }
    }

    override fun onPaidEvent(value: AdValue) {
        // Precondition: agentOrHolder must be an AdAgent, as for kind 0; otherwise the cast throws.
        (agentOrHolder as AdAgent).trackRevenue(value)
    }
}
