package ads.preview

/**
 * What the SDK reports to the app about an ad it was asked to show.
 */
interface AdCallback {
    /**
     * Each method reports one outcome of a show request.
     */
    fun onAdClosed()
    fun onAdShowFailed()
    fun onAdUnavailable()
}
