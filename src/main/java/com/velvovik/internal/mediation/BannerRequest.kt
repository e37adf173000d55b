package com.velvovik.internal.mediation

import ads.preview.AdViewSize
import ads.preview.AdType
import com.velvovik.internal.RemoteConfig

/**
 * The banner requests of one size, until the remote floors replace them.
 */
internal class BannerRequest(size: AdViewSize, config: RemoteConfig) :
    AdRequestController(AdType.Banner, config, FloatArray(0), size) {

    /**
     * Passes the remote floors to copyWithFloors; the constructor starts with none.
     */
    fun withFloors(config: RemoteConfig, floors: FloatArray) = copyWithFloors(config, floors)
}
