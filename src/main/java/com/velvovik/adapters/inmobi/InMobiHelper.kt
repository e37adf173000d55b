/*
 * Shared helpers for the InMobi agents. They build the privacy extras map and map request statuses
 * to SDK error codes.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.internal.services.ConsentSettings
import com.velvovik.mediation.PrivacySettings
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode.*
import java.util.HashMap

internal fun PrivacySettings.privacyExtras(): HashMap<String?, String?>? {
    return try {
        val extras = HashMap<String?, String?>()
        // If the settings are not ConsentSettings, the cast throws and the function returns null.
        // A null or false COPPA value gives "0".
        val coppa = (this as ConsentSettings).coppaValue("InMobi") == true
        extras["coppa"] = if (coppa) "1" else "0"
        extras
    } catch (_: Throwable) {
        null
    }
}

internal fun toErrorCode(status: InMobiAdRequestStatus?): Int {
    // A null status is grouped with NO_FILL and gives 3. Unlisted codes such as NO_ERROR give 0.
    return when(status?.statusCode) {
        null, NO_FILL -> 3
        NETWORK_UNREACHABLE, REQUEST_TIMED_OUT, SERVER_ERROR,
        REQUEST_PENDING, AD_ALREADY_FETCHED, INTERNAL_ERROR -> 2
        CONFIGURATION_ERROR, REQUEST_INVALID,
        MISSING_REQUIRED_DEPENDENCIES, MONETIZATION_DISABLED -> 6
        else -> 0
    }
}
