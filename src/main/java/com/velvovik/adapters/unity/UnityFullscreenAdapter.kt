/*
 * Loads and shows a Unity fullscreen ad through the static UnityAds API, with this adapter acting
 * as both the load and the show listener. requestAd routes to onRequestMainThread, which stores a
 * new UUID as creativeIdentifier and loads with it. showAd later passes that same ID, so each show
 * pairs with the most recent load. Load errors become onAdFailedToLoad codes, and show errors are
 * filtered before they reach onAdFailedToShow.
 */
package com.velvovik.adapters.unity

import android.app.Activity
import com.velvovik.mediation.AdAgent
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAds.UnityAdsLoadError
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState
import com.unity3d.ads.UnityAds.UnityAdsShowError
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.ads.UnityAdsShowOptions
import java.util.UUID

internal class UnityFullscreenAdapter(placementId: String) : AdAgent(placementId),
    IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        creativeIdentifier = UUID.randomUUID().toString()
        val loadOption = UnityAdsLoadOptions()
        loadOption.setObjectId(creativeIdentifier)
        UnityAds.load(placementId, loadOption, this)
    }

    override fun onUnityAdsFailedToLoad(
        placement: String, error: UnityAdsLoadError,
        message: String?
    ) {
        // NO_FILL and TIMEOUT report bare codes 3 and 2. INVALID_ARGUMENT passes the message with
        // 6, INITIALIZE_FAILED a fixed text with 0, and any other error the message with 0.
        when {
            error === UnityAdsLoadError.NO_FILL -> {
                onAdFailedToLoad(3)
            }
            error === UnityAdsLoadError.INVALID_ARGUMENT -> {
                onAdFailedToLoad(
                    message,
                    6
                )
            }
            error === UnityAdsLoadError.INITIALIZE_FAILED -> {
                onAdFailedToLoad(
                    "Not initialized",
                    0
                )
            }
            error === UnityAdsLoadError.TIMEOUT -> {
                onAdFailedToLoad(2)
            }
            else -> {
                onAdFailedToLoad(message, 0)
            }
        }
    }

    override fun onUnityAdsShowFailure(
        placement: String?,
        error: UnityAdsShowError?, message: String?
    ) {
        // Callbacks for another placement, or with a null error or message, are dropped. TIMEOUT
        // and INTERNAL_ERROR are dropped as well.
        if (placement != placementId || error == null || message == null) return
        if (
            error === UnityAdsShowError.TIMEOUT ||
            error === UnityAdsShowError.INTERNAL_ERROR
        ) {
            return
        }
        // NO_CONNECTION is reported as an Error. Other errors are reported as an Exception, unless
        // the message contains "Show Invocation Timeout", in which case nothing is reported.
        if (error === UnityAdsShowError.NO_CONNECTION) {
            onAdFailedToShow(
                Error(
                    message
                )
            )
        } else if (message.indexOf("Show Invocation Timeout") < 0) {
            onAdFailedToShow(Exception(message))
        }
    }

    override fun showAd(activity: Activity) {
        // A finishing activity fails the show at once, without calling Unity.
        if (activity.isFinishing) {
            onAdFailedToShow(Error("Target activity is finishing"))
        } else {
            val showOption = UnityAdsShowOptions()
            showOption.setObjectId(creativeIdentifier)
            UnityAds.show(activity, placementId, showOption, this)
        }
    }

    override fun onUnityAdsShowComplete(
        placement: String,
        status: UnityAdsShowCompletionState
    ) {
        // onAdClosed runs for every completion state, so a skipped show closes without
        // onAdCompleted.
        if (status === UnityAdsShowCompletionState.COMPLETED) onAdCompleted()
        onAdClosed()
    }
}
