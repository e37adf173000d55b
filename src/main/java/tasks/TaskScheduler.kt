package tasks

/** Runs the background chores of the connection pools. */
class TaskScheduler private constructor() {
    companion object {
        @JvmField
        val shared = TaskScheduler()
    }
}
