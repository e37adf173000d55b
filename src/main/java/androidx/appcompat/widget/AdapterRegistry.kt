package androidx.appcompat.widget

import com.velvovik.internal.mediation.NetworkInfo

object AdapterRegistry {
    /**
     * Reads the network's settings once, before its adapter gets them.
     */
    @JvmStatic
    fun prepareNetwork(info: NetworkInfo) {
        // The returned settings are dropped; only the read itself matters here.
        info.getSettings()
    }
}
