/*
 * Shared DT Exchange helpers that turn impression pricing and request error codes into AdAgent
 * revenue and load-failure callbacks.
 */
package com.velvovik.adapters.dtexchange

import com.velvovik.mediation.AdAgent
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveErrorCode

internal fun AdAgent.reportRevenue(data: ImpressionData) {
    // Only USD pricing passes its value; any other currency reports revenue without an amount.
    if (data.pricing.currency == "USD") {
        onAdRevenuePaid(data.pricing.value, 0)
    } else {
        onAdRevenuePaid()
    }
}

internal fun AdAgent.reportLoadError(error: InneractiveErrorCode?) {
    when (error) {
        // A null code counts as no fill, the same as NO_FILL, and is reported with reason 3.
        null, InneractiveErrorCode.NO_FILL -> {
            onAdFailedToLoad(3)
        }
        // Connection, timeout, inventory-cap and already-loaded codes share reason 2, with the
        // code's text as message.
        InneractiveErrorCode.CONNECTION_ERROR,
        InneractiveErrorCode.CONNECTION_TIMEOUT,
        InneractiveErrorCode.OUT_OF_INVENTORY_CAPS,
        InneractiveErrorCode.AD_ALREADY_LOADED
        -> onAdFailedToLoad(error.toString(), 2)

        // Caching, invalid-setup and adapter codes share reason 6.
        InneractiveErrorCode.CACHING_ERROR,
        InneractiveErrorCode.INVALID_SPOT,
        InneractiveErrorCode.INVALID_ASSETS,
        InneractiveErrorCode.INVALID_CONFIG,
        InneractiveErrorCode.INVALID_APP_KEY,
        InneractiveErrorCode.ADAPTER_ERROR
        -> onAdFailedToLoad(error.toString(), 6)

        // Both init failures use a fixed message; any code not listed falls to reason 0 with its
        // text.
        InneractiveErrorCode.INIT_FAILED_NOT_INITIALIZED,
        InneractiveErrorCode.INIT_FAILED_WRONG_VERSION
        -> onAdFailedToLoad("Not initialized", 0)

        else -> onAdFailedToLoad(error.toString(), 0)
    }
}
