// Stand-in for the Vungle SDK (not served): work that runs later.
package com.vungle.ads.internal.util;

public class DelayedTask {
    private final Runnable action;

    public DelayedTask(Runnable action) {
        this.action = action;
    }

    public static void execute(DelayedTask task) {
        task.action.run();
    }
}
