// Stand-in for the InMobi SDK (not served): runs or drops a weakly held task.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class o8_2 {
    /** Runs the task if it is still alive. */
    public static void a(WeakReference<?> task) {
        Object target = task.get();
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }

    /** Drops the task. */
    public static void b(WeakReference<?> task) {
        task.clear();
    }
}
