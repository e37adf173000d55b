// Stand-in for the Vungle SDK (not served): work that runs at a set time.
package tasks;

public class ScheduledTask {
    private final Runnable action;

    public ScheduledTask(Runnable action) {
        this.action = action;
    }

    public static void execute(ScheduledTask task) {
        task.action.run();
    }
}
