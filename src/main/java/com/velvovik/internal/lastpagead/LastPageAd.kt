/*
 * Shows the SDK's own ad as an AlertDialog built from a DivViewBinder's fields, with no network
 * request. requestAd reports a load at once. showAd reports the ad as shown, then clicked and
 * closed as the user acts on the dialog.
 */
package com.velvovik.internal.lastpagead

import ads.preview.DivViewBinder
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.mediation.Waterfall
import com.velvovik.mediation.AdAgent

/**
 * The SDK's own ad: the content's title and text in a dialog, with its link to open.
 */
internal open class LastPageAd(private val content: DivViewBinder, waterfall: Waterfall, info: NetworkInfo) :
    AdAgent(info.net) {

    init {
        initManager(waterfall, 0.0, info)
    }

    override fun requestAd() = onAdLoaded()

    override fun showAd(activity: Activity) {
        // Each content field is cast to String, so a field of another type throws
        // ClassCastException.
        val link = content.actionBindings as String
        AlertDialog.Builder(activity)
            .setTitle(content.renderCallback as String)
            .setMessage(content.nameTable as String)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(link) { _, _ ->
                onAdClicked()
                // The link is both the button label and the URI opened; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            .setOnDismissListener { onAdClosed() }
            .show()
        // Reported right after show(), before the user acts on the dialog.
        onAdShown()
    }
}
