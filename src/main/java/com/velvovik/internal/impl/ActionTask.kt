package com.velvovik.internal.impl

import ads.preview.DivViewBinder
import ads.preview.SdkSettings
import android.app.Activity
import androidx.appcompat.widget.ListNode
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.AdShowHandler
import com.velvovik.internal.mediation.AdRequestController
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.SdkExecutor
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Callable

/**
 * A task of the manager, by kind: 1 fetches the remote configuration, 2 loads every format, 4
 * shows an ad, 15 tells the init listeners, 19 finishes the initialization.
 */
internal class ActionTask(
    private val owner: AdsManager,
    private val kind: Int,
    private val arg: Any?,
    private val activity: Activity?,
    private val flags: Int
) : Runnable, Callable<Unit> {

    /**
     * For tasks that need no activity.
     */
    constructor(owner: AdsManager, kind: Int, arg: Any?, flags: Int) : this(owner, kind, arg, null, flags)

    /**
     * Lets the same task go to an executor as a Callable.
     */
    override fun call() = run()

    override fun run() {
        when (kind) {
            1 -> fetchConfig(arg as SdkInitializer)
            2 -> {
                owner.interstitialAds.requestAds()
                owner.rewardedAds.requestAds()
                owner.bannerRequests.values.forEach { (it as AdRequestController).requestAds() }
            }
            4 -> (arg as AdShowHandler).show(activity)
            15 -> {
                val result = owner.createInitResult()
                // Walks the listener chain from callbacks.value. Every listener gets the same
                // result object.
                var node = owner.callbacks.value as ListNode?
                while (node != null) {
                    (node.item as SdkSettings).onInitialized(result)
                    node = node.next as ListNode?
                }
            }
            19 -> owner.finishInit()
        }
    }

    /**
     * Asks the configuration server for this app id's configuration; without an answer it asks
     * again a minute later. In demo ad mode, set by the app or by the server, the SDK's test ad is
     * ready to show.
     */
    private fun fetchConfig(builder: SdkInitializer) {
        // Runs on every attempt, so each retry resets testMode from the builder.
        ServiceLocator.testMode = builder.demoEnabled
        val config = try {
            val server = ServiceLocator.metaData[ServiceLocator.SERVER_URL]
            // The server address is joined straight to "config?id=", so it must end with "/". The
            // key is URL-encoded.
            RemoteConfig(JSONObject(URL("${server}config?id=" + URLEncoder.encode(owner.getKey(), "UTF-8")).readText()))
        } catch (e: Exception) {
            // Any failure counts as no answer, whether network, bad JSON or a missing address.
            null
        }
        // applyConfig ignores a repeated identical error. Retries after the first "Connection
        // failed" therefore do not notify listeners again.
        owner.applyConfig(config, if (config == null) "Connection failed" else null)
        if (ServiceLocator.isDemoAdMode()) owner.adListener = DivViewBinder()

        // Reposts this same task with no retry limit, until a configuration arrives.
        if (config == null) SdkExecutor.postOnBackgroundDelayed(60000, this)
    }
}
