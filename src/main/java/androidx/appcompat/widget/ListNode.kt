package androidx.appcompat.widget

import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.mediation.MediationAdapter

/** A node of a linked list: kind, item and the next node. */
class ListNode(@JvmField val kind: Int, @JvmField var item: Any?, @JvmField var next: Any?) {
    companion object {
        /**
         * Hands the network's entry of the remote configuration to its adapter.
         */
        @JvmStatic
        fun prepareAdapterSettings(network: NetworkInfo, config: RemoteConfig, adapter: MediationAdapter) {
            // An Exception becomes an adapter warning and never reaches the caller.
            try {
                adapter.prepareSettings(network)
            } catch (e: Exception) {
                adapter.warning("Prepare settings: $e")
            }
        }
    }
}
