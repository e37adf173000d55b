package com.bumptech.glide

import ads.preview.AdController

/**
 * The result of the SDK's initialization that its init listeners get.
 */
class InitializationInfo(
    @JvmField val error: String?,
    @JvmField val manager: AdController,
    @JvmField val countryCode: String?,
    @JvmField val restrictAds: Boolean
)
