// Stand-in for the Vungle SDK (not served): runs its tasks.
package com.vungle.ads.internal;

import com.vungle.ads.AdTask;

public class AdTaskRunner {
    public static void execute(AdTask task) {
        task.run();
    }
}
