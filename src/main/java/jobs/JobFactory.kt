package jobs

import executors.TaskExecutor
import util.Pool

/** Hears a job finish. */
interface JobListener

/** Hears a job's resource released. */
interface JobReleaseListener

/** What a new load job needs: its executors, listeners and the pool it returns to. */
class JobFactory(
    @JvmField val diskCacheExecutor: TaskExecutor,
    @JvmField val sourceExecutor: TaskExecutor,
    @JvmField val sourceUnlimitedExecutor: TaskExecutor,
    @JvmField val animationExecutor: TaskExecutor,
    @JvmField val listener: JobListener,
    @JvmField val releaseListener: JobReleaseListener,
    @JvmField val pool: Pool<*>,
)
