package ads.preview

import android.app.Activity

/**
 * The app's view of the mediation manager: whether an interstitial is ready, and showing it with a
 * callback.
 */
interface AdController {
    fun isReady(): Boolean
    fun showInterstitial(activity: Activity, callback: AdCallback?)
}
