package androidx.appcompat.widget

import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.mediation.MediationAdapter

/** A node of a linked list: kind, item (c) and the next node (d). */
class c0_2(@JvmField val kind: Int, @JvmField var c: Any?, @JvmField var d: Any?) {
    companion object {
        /**
         * Hands the network's entry of the remote configuration to its adapter.
         */
        @JvmStatic
        fun N(network: NetworkInfo, config: RemoteConfig, adapter: MediationAdapter) {
            try {
                adapter.prepareSettings(network)
            } catch (e: Exception) {
                adapter.warning("Prepare settings: $e")
            }
        }
    }
}
