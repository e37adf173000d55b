package com.velvovik.adapters.admob

import com.velvovik.mediation.AdAgent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

// kind selects the type of ad holder the callbacks are forwarded to
class AdManagerFullScreenListener(
    @JvmField val ad: Any,
    @JvmField val kind: Int
) : FullScreenContentCallback(), OnPaidEventListener {

    /**
     * Defaults to kind 0, the AdAgent path.
     */
    constructor(agent: AdAgent) : this(agent, 0)

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                ad as AdAgent
                // For Ad Manager placements, revenue is reported before onAdClosed so it precedes
                // the close.
                if (ad.isAdManagerPlacement()) {
                    ad.onAdRevenuePaid()
                }
                ad.onAdClosed()
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                ad as bridge.FullScreenAgentHolder
                ad.listener.onAdClosed()
            }
            2 -> {
                super.onAdDismissedFullScreenContent()
                ad as bridge.RewardedAgentHolder
                ad.listener.onAdClosed()
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                ad as relay.FullScreenAgentHolder
                ad.listener.onAdClosed()
            }
            4 -> {
                super.onAdDismissedFullScreenContent()
                ad as relay.InterstitialAgentHolder
                ad.listener.onAdClosed()
            }
            5 -> {
                super.onAdDismissedFullScreenContent()
                ad as proxy.FullScreenAgentHolder
                ad.listener.onAdClosed()
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                ad as proxy.AppOpenAgentHolder
                ad.listener.onAdClosed()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (kind) {
            0 -> {
                (ad as AdAgent).onAdFailedToShow(when (error.code) {
                        // Codes 1, 2 and 3 are wrapped in Error and others in Exception, so the
                        // agent can tell them apart by type.
                        1, 2, 3 -> Error(error.message)
                        else -> Exception(error.message)
                })
            }
            1 -> {
                // Holders receive the code and error.toString(), while kind 0 passes only the
                // message.
                super.onAdFailedToShowFullScreenContent(error)
                (ad as bridge.FullScreenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            2 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (ad as bridge.RewardedAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (ad as relay.FullScreenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            4 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (ad as relay.InterstitialAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            5 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (ad as proxy.FullScreenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(error)
                (ad as proxy.AppOpenAgentHolder).listener.onAdFailedToShow(error.code, error.toString())
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        // Kind 0 has no branch here, so only super runs on show. Kind 6 is matched explicitly, and
        // kinds above 6 are not forwarded.
        when (kind) {
            1 -> {
                super.onAdShowedFullScreenContent()
                ad as bridge.FullScreenAgentHolder
                ad.listener.onAdOpened()
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                ad as bridge.RewardedAgentHolder
                ad.listener.onAdOpened()
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                ad as relay.FullScreenAgentHolder
                ad.listener.onAdOpened()
            }
            4 -> {
                super.onAdShowedFullScreenContent()
                ad as relay.InterstitialAgentHolder
                ad.listener.onAdOpened()
            }
            5 -> {
                super.onAdShowedFullScreenContent()
                ad as proxy.FullScreenAgentHolder
                ad.listener.onAdOpened()
            }
            6 -> {
                super.onAdShowedFullScreenContent()
                ad as proxy.AppOpenAgentHolder
                ad.listener.onAdOpened()
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onAdClicked() {
        // Clicks for kinds 1 and 2 are not forwarded; only super runs.
        when (kind) {
            0 -> (ad as AdAgent).onAdClicked()
            3 -> {
                super.onAdClicked()
                (ad as relay.FullScreenAgentHolder).listener.onAdClicked()
            }
            4 -> {
                super.onAdClicked()
                (ad as relay.InterstitialAgentHolder).listener.onAdClicked()
            }
            5 -> {
                super.onAdClicked()
                (ad as proxy.FullScreenAgentHolder).listener.onAdClicked()
            }
            6 -> {
                super.onAdClicked()
                (ad as proxy.AppOpenAgentHolder).listener.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }

    override fun onAdImpression() {
        when (kind) {
            // For kind 0, an impression is reported to the agent as shown.
            0 -> (ad as AdAgent).onAdShown()
            1 -> {
                super.onAdImpression()
                (ad as bridge.FullScreenAgentHolder).listener.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                (ad as bridge.RewardedAgentHolder).listener.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                (ad as relay.FullScreenAgentHolder).listener.onAdImpression()
            }
            4 -> {
                super.onAdImpression()
                (ad as relay.InterstitialAgentHolder).listener.onAdImpression()
            }
            5 -> {
                super.onAdImpression()
                (ad as proxy.FullScreenAgentHolder).listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                (ad as proxy.AppOpenAgentHolder).listener.onAdImpression()
            }
        }
    }

    override fun onPaidEvent(value: AdValue) {
        // Precondition: ad must be an AdAgent, as for kind 0; otherwise the cast throws.
        (ad as AdAgent).trackRevenue(value)
    }
}
