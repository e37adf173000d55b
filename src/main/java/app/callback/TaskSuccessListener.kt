/*
 * Forwards a task's success result to a one-argument action: mode 0 through a helper, any other
 * mode by direct invocation.
 */
package app.callback

import callbacks.OneArgAction
import com.chartboost.sdk.impl.b2_2
import com.google.android.gms.tasks.OnSuccessListener

class TaskSuccessListener(
    @JvmField val mode: Int,
    @JvmField val action: OneArgAction
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (mode) {
            0 -> b2_2.a(action, result)
            else -> action.invoke(result)
        }
    }
}
