package androidx.appcompat.app

import ads.preview.ConsentFlow
import com.velvovik.internal.services.ConsentManager

/**
 * Kind 25: the consent form that waited for the remote configuration is finished with the
 * consent manager's result.
 */
class t0_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            25 -> (first as ConsentManager).let { it.finish(it.resultCode, (second as ConsentFlow).info) }
        }
    }
}
