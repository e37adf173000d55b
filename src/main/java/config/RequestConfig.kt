package config

import ads.preview.AdSettings
import com.velvovik.internal.impl.AdsSettingsImpl

object RequestConfig : AdSettings {
    @JvmField val settings = AdsSettingsImpl()
    /** The retry budget an agent gets back after each successful load. */
    @JvmField var fillRetries = 3
}
