/*
 * Runs AdCallbackTask and WeakActionRunnable directly on the test thread and checks what each kind
 * does to its target. The callback tasks share one session and config, so the second run sees the
 * config after it has been disabled. The weak runnables share one task through weak references.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.s9_2;
import com.velvovik.internal.mediation.WeakActionRunnable;
import com.velvovik.mediation.AdCallbackTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.List;

/** The roles that call InMobi's internals: the core tasks' InMobi kinds. */
@RunWith(RobolectricTestRunner.class)
public class InMobiInternalsTest {
    @Test
    public void theCoresInMobiKindsRecordOpenMeasurementAndRunOrDropWeakTasks() {
        s9_2 session = new s9_2();
        AdConfig.OmidConfig config = new AdConfig.OmidConfig();
        // A freshly built OmidConfig is used as is; the final assertion expects id 7 recorded here
        // and id 8, run after enabled is set false, left out.
        new AdCallbackTask(config, 7, session, 0).run();
        config.enabled = false;
        new AdCallbackTask(config, 8, session, 0).run();
        assertEquals(List.of(7), session.events);

        int[] runs = {0};
        Runnable task = () -> runs[0]++;
        new WeakActionRunnable(4, new WeakReference<>(task)).run();
        WeakReference<Runnable> dropped = new WeakReference<>(task);
        // Kind 3 is expected to clear the shared reference instead of running the task, so the
        // kind 4 run that follows finds nothing and runs stays at 1.
        new WeakActionRunnable(3, dropped).run();
        new WeakActionRunnable(4, dropped).run();
        assertEquals(1, runs[0]);
        assertNull(dropped.get());
    }
}
