package extensions

import config.RequestConfig

/**
 * The first wait in milliseconds after a failed request; it grows with each failure.
 */
fun RequestConfig.getMinRetryDelay() = 3000
