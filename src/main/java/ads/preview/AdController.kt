package ads.preview

import android.app.Activity

/**
 * The app's view of the mediation manager: whether an interstitial is ready, and showing it with a
 * callback.
 */
interface AdController : InitResult {
    fun isReady(): Boolean
    fun showInterstitial(activity: Activity, callback: AdCallback?)
    fun loadAds()
    fun getKey(): String

    /**
     * The list where the app registers its load listeners.
     */
    fun getPendingCallbacks(): Any
}
