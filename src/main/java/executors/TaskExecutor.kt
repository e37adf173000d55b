package executors

import java.util.concurrent.Executor

/** Runs one kind of task (disk cache, source, animation). */
interface TaskExecutor : Executor
