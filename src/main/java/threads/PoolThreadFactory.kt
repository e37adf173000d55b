/*
 * Makes threads named SdkPool-1, SdkPool-2 and so on; each drops to background priority before
 * running its task.
 */
package threads

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class PoolThreadFactory : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(task: Runnable) = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        task.run()
    }, "SdkPool-" + count.incrementAndGet())
}
