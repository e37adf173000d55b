// Stand-in for the Vungle SDK (not served): work handed to its job queue.
package jobs;

public class DispatchTask {
    private final Runnable action;

    public DispatchTask(Runnable action) {
        this.action = action;
    }

    public static void execute(DispatchTask task) {
        task.action.run();
    }
}
