package tasks

/** The one scheduler that connection pools are made with; it holds and runs no tasks. */
class TaskScheduler private constructor() {
    /**
     * The private constructor makes shared the only instance.
     */
    companion object {
        @JvmField
        val shared = TaskScheduler()
    }
}
