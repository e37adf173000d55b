/*
 * Extension helpers shared by the AdMob agents. They build requests carrying consent extras,
 * convert paid events into revenue reports, map load error codes to the agent's failure calls, and
 * detect Ad Manager placement ids by a '/'.
 */
package com.velvovik.adapters.admob

import android.os.Bundle
import com.velvovik.internal.services.ConsentSettings
import com.velvovik.mediation.AdAgent
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

fun AdAgent.createRequestBuilder(): AdManagerAdRequest.Builder {
    val builder = AdManagerAdRequest.Builder()
    val extras = Bundle(2)
    // The check compares with false, so unknown (null) consent adds nothing; only an explicit
    // refusal sets npa.
    if ((privacySettings as ConsentSettings).gdprConsent("AdMob") == false) {
        extras.putString("npa", "1")
    }
    if ((privacySettings as ConsentSettings).isDataSaleOptOut("AdMob") == true) {
        extras.putInt("rdp", 1)
    }
    // The extras bundle is attached only when at least one flag was set.
    if (extras.size() > 0) {
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
    }
    builder.setHttpTimeoutMillis(15000)
    return builder
}

fun AdAgent.trackRevenue(value: AdValue) {
    if (value.currencyCode == "USD" && value.precisionType != AdValue.PrecisionType.UNKNOWN) {
        // Micros are converted to currency units, e.g. 1500000 becomes 1.5. The flag is 1 for
        // PRECISE and 0 for any other known precision.
        onAdRevenuePaid(
            value.valueMicros / 1000000.0,
            if (value.precisionType == AdValue.PrecisionType.PRECISE) 1 else 0
        )
    } else {
        // A non-USD currency or unknown precision reports the paid event without an amount.
        onAdRevenuePaid()
    }
}

fun AdAgent.handleLoadError(error: LoadAdError) {
    when (error.code) {
        // Request and configuration errors report code 6 with the message, network errors report
        // 2, and both kinds of no-fill report 3. Any other code reports 0 with the message.
        AdRequest.ERROR_CODE_INVALID_REQUEST,
        AdRequest.ERROR_CODE_APP_ID_MISSING,
        AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH,
        AdRequest.ERROR_CODE_INVALID_AD_STRING -> {
            onAdFailedToLoad(error.message, 6)
        }
        AdRequest.ERROR_CODE_NETWORK_ERROR -> {
            onAdFailedToLoad(2)
        }
        AdRequest.ERROR_CODE_NO_FILL,
        AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> {
            onAdFailedToLoad(3)
        }
        else -> {
            onAdFailedToLoad(error.message, 0)
        }
    }
}

fun AdAgent.isAdManagerPlacement(): Boolean {
    return placementId.contains('/')
}
