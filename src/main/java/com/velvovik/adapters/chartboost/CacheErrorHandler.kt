/*
 * Maps a Chartboost cache result onto AdAgent load callbacks: a null error means success, and each
 * known code picks a message and a numeric reason.
 */
package com.velvovik.adapters.chartboost

import com.chartboost.sdk.events.CacheError
import com.velvovik.mediation.AdAgent

internal fun AdAgent.reportCacheError(error: CacheError?) {
    when {
        error == null -> onAdLoaded()
        error.code == CacheError.Code.INTERNET_UNAVAILABLE ||
                error.code == CacheError.Code.NETWORK_FAILURE ->
            onAdFailedToLoad(error.code.name, 2)
        error.code == CacheError.Code.NO_AD_FOUND ->
            onAdFailedToLoad(3)
        error.code == CacheError.Code.BANNER_DISABLED ->
            onAdFailedToLoad("Disabled banner format", 6)
        // For INTERNAL the exception message is used when present, otherwise a fixed country text;
        // unlisted codes combine the code name with the exception.
        error.code == CacheError.Code.INTERNAL ->
            onAdFailedToLoad(
                error.exception?.message
                    ?: "Current country not supported", 0
            )
        else ->
            onAdFailedToLoad("${error.code.name} ${error.exception}", 0)
    }
}
