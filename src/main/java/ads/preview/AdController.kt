package ads.preview

import android.app.Activity

/**
 * The app's view of the mediation manager: whether an interstitial is ready, and showing it with a
 * callback; a manager that loads on its own may leave the rest as they are.
 */
interface AdController : InitResult {
    /**
     * True when an interstitial can be shown right now.
     */
    fun isReady(): Boolean
    fun showInterstitial(activity: Activity, callback: AdCallback?)

    /**
     * Loads every enabled format now.
     */
    fun loadAds() {}

    /**
     * The app id the manager serves.
     */
    fun getKey(): String = ""

    /**
     * The list where the app registers its load listeners.
     */
    fun getPendingCallbacks(): Any? = null
}
