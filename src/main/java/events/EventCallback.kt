package events

import ads.preview.AdType

/**
 * An app's load listener, registered in the manager's pending callbacks.
 */
interface EventCallback {
    fun onAdLoaded(type: AdType)
    fun onAdFailedToLoad(type: AdType, error: String)
}
