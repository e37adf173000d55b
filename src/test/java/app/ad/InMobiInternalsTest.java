package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.s9_2;
import com.velvovik.internal.mediation.WeakActionRunnable;
import com.velvovik.mediation.AdCallbackTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.ref.WeakReference;
import java.util.List;

/** The roles that call InMobi's internals: its browser's buttons and the core tasks' InMobi kinds. */
@RunWith(RobolectricTestRunner.class)
public class InMobiInternalsTest {
    static MotionEvent touch(int action) {
        return MotionEvent.obtain(0, 0, action, 0, 0, 0);
    }

    @Test
    public void theBrowsersButtonsGoBackForwardReloadAndClose() {
        InMobiAdActivity activity = Robolectric.buildActivity(InMobiAdActivity.class).setup().get();
        ShadowWebView browser = shadowOf(activity.browser);
        browser.pushEntryToHistory("https://localhost/1");
        browser.pushEntryToHistory("https://localhost/2");
        assertTrue(new AdActivityTouchListener(activity, 2).onTouch(activity.browser, touch(MotionEvent.ACTION_DOWN)));
        assertEquals(0, browser.getGoBackInvocations());
        new AdActivityTouchListener(activity, 2).onTouch(activity.browser, touch(MotionEvent.ACTION_UP));
        new AdActivityTouchListener(activity, 3).onTouch(activity.browser, touch(MotionEvent.ACTION_UP));
        new AdActivityTouchListener(activity, 1).onTouch(activity.browser, touch(MotionEvent.ACTION_UP));
        assertTrue(browser.getGoBackInvocations() == 1 && browser.getGoForwardInvocations() == 1
                && browser.getReloadInvocations() == 1);
        assertFalse(activity.isFinishing());
        new AdActivityTouchListener(activity, 0).onTouch(activity.browser, touch(MotionEvent.ACTION_UP));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCoresInMobiKindsRecordOpenMeasurementAndRunOrDropWeakTasks() {
        s9_2 session = new s9_2();
        AdConfig.OmidConfig config = new AdConfig.OmidConfig();
        new AdCallbackTask(config, 7, session, 0).run();
        config.enabled = false;
        new AdCallbackTask(config, 8, session, 0).run();
        assertEquals(List.of(7), session.events);

        int[] runs = {0};
        Runnable task = () -> runs[0]++;
        new WeakActionRunnable(4, new WeakReference<>(task)).run();
        WeakReference<Runnable> dropped = new WeakReference<>(task);
        new WeakActionRunnable(3, dropped).run();
        new WeakActionRunnable(4, dropped).run();
        assertEquals(1, runs[0]);
        assertNull(dropped.get());
    }
}
