package connections

import tasks.TaskScheduler
import java.util.concurrent.TimeUnit

/** A pool of idle connections, kept alive for a time counted in [unit] and cleaned on [scheduler]. */
class IdleConnectionPool(@JvmField val scheduler: TaskScheduler, @JvmField val unit: TimeUnit)
