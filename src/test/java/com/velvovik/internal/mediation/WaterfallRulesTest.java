/*
 * Builds an AdsManager directly on a bare Robolectric activity, using TestAdapter networks whose
 * mode decides how their agents load and show. It checks the waterfall rules against the request
 * log and the manager's load callbacks. Each test registers its adapters in the service locator,
 * applies a configuration that names them with interstitial floors, and waits with waitFor.
 * waitFor both advances the main looper's clock and drains the SDK's background thread. The static
 * settings and logs are reset before every test, since they outlive a single test; waitFor and
 * TestAdapter are also used by the app-start and Unity tests.
 */
package com.velvovik.internal.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import ads.preview.AdType;
import ads.preview.DivViewBinder;
import com.velvovik.internal.RemoteConfig;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.SdkInitializer;
import com.velvovik.internal.impl.AdsManager;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.mediation.MediationAdUnit;
import com.velvovik.mediation.MediationAdapter;
import com.velvovik.mediation.NetworkConfig;
import com.velvovik.sdk.base.SdkExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import config.RequestConfig;
import events.EventCallback;
import tA.stAeel.zentaDex.Fragments.ActionFragment;

/**
 * The rules the ad loading and showing rest on: waterfall order by price, timeouts, penalties and
 * retries, banned networks and the interval between interstitials.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallRulesTest {
    /** The networks asked for an ad, in order; and what the app's callbacks heard. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * What the callback and the load listener heard, such as "loaded Interstitial" or
     * "showFailed".
     */
    static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counts starts so each manager gets its own id: rules0, rules1 and so on.
     */
    static int starts;
    /**
     * The activity of the latest start, which the shows use.
     */
    Activity activity;

    /**
     * A network whose agents load, fail with no fill, never answer, or fail to show, by mode.
     */
    public static class TestAdapter extends MediationAdapter {
        /**
         * One of "load", "load-crash", "nofill" or "late"; any other mode, such as "silent", never
         * answers a request.
         */
        final String mode;

        public TestAdapter(String net, String mode) {
            super(net);
            this.mode = mode;
        }

        @Override public String getAdapterVersion() { return "1"; }
        @Override public String getVersionAndVerify() { return "1"; }
        @Override public String getRequiredVersion() { return "1"; }

        @Override
        public void initMain() {
            // Reports the network initialized at once, so loads do not wait on a network start.
            onInitialized(null, 10);
        }

        @Override
        public AdAgent initInterstitial(NetworkConfig info) {
            // A new agent for each interstitial configuration, bound to this adapter's mode.
            return new TestAgent(this);
        }
    }

    public static class TestAgent extends AdAgent {
        final TestAdapter adapter;

        TestAgent(TestAdapter adapter) {
            // The unit id is built from the network name, e.g. "unit_A".
            super("unit_" + adapter.getNet());
            this.adapter = adapter;
        }

        @Override
        public void requestAd() {
            // Logged before answering, so silent agents appear in the log too.
            requests.add(adapter.getNet());
            // Both "load" and "load-crash" load at once. "nofill" fails with code 3, and "late"
            // loads 300 ms later on the SDK's background thread.
            if (adapter.mode.startsWith("load")) onAdLoaded();
            else if (adapter.mode.equals("nofill")) onAdFailedToLoad("No Fill", 3, -1);
            else if (adapter.mode.equals("late")) SdkExecutor.postOnBackgroundDelayed(300, this::onAdLoaded);
        }

        @Override
        public void showAd(Activity activity) {
            // Only load-crash fails, and the exception's message "crash" becomes the unit's error.
            if (adapter.mode.equals("load-crash")) {
                onAdFailedToShow(new IllegalStateException("crash"));
            } else {
                // Every other mode shows and closes at once, so the closed callback follows the
                // show call.
                onAdShown();
                onAdClosed();
            }
        }
    }

    /**
     * Logs the app's show outcomes into events for the tests to wait on.
     */
    static final ActionFragment callback = new ActionFragment(null, 0) {
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
        @Override public void onAdUnavailable() { events.add("unavailable"); }
    };

    /**
     * Runs the main looper and lets the clock of delayed tasks follow real time until the
     * condition holds; then until the SDK's background thread has no task due, as it may still be
     * handing on what was seen, such as a load whose ad the test goes on to show.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 3000 rounds, each with 10 ms of looper clock and 10 ms of real sleep, so roughly
        // 30 s or more before the test fails.
        for (int i = 0; i < 3000; i++) {
            // Runs main-thread tasks that come due within the next 10 ms of the looper clock, so
            // delayed work such as timeouts and retries advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                CompletableFuture<Boolean> drained;
                do {
                    // The check runs on the background thread, where Looper.myQueue is that
                    // thread's own queue; false means more work is due there, so another round
                    // follows.
                    drained = CompletableFuture.supplyAsync(() -> Looper.myQueue().isIdle(), SdkExecutor.backgroundHandler::post);
                    // The main looper runs what the SDK's tasks may wait on.
                    while (!drained.isDone()) shadowOf(Looper.getMainLooper()).idle();
                } while (!drained.join());
                return;
            }
            Thread.sleep(10);
        }
        // Reached only when the condition never held.
        fail("timed out");
    }

    @Before
    public void setUp() {

        // These lists and settings are static and shared by every test in the process.
        requests.clear();
        events.clear();
        ServiceLocator.startDelay = 0;
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
        RequestConfig.settings.interstitialInterval = 0;
        RequestConfig.settings.adMode = 4;

        // Defaults that the timeout and retry tests lower.
        RequestConfig.settings.loadingTimeout = 25000;
        RequestConfig.settings.refreshInterval = 30;
    }

    /**
     * Starts a manager on these networks, their interstitial floors in order, with a load
     * listener that logs into events.
     */
    AdsManager start(TestAdapter[] adapters, double[] floors) throws Exception {
        // Created but not yet started, so the SDK is initialized before the activity's start and
        // resume.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        SdkInitializer builder = new SdkInitializer();
        // e.g. the first start uses "rules0".
        builder.casId = "rules" + starts++;
        AdsManager manager = (AdsManager) builder.initialize(activity);
        controller.start().resume();
        // Load results are logged as "loaded Interstitial" or "failed Interstitial: No Fill".
        manager.pendingCallbacks.add(new EventCallback() {
            @Override public void onAdLoaded(AdType type) { events.add("loaded " + type); }
            @Override public void onAdFailedToLoad(AdType type, String error) { events.add("failed " + type + ": " + error); }
        });
        JSONArray networks = new JSONArray();
        for (TestAdapter adapter : adapters) {
            // Registered under their names, so the configuration below resolves each net to this
            // instance.
            ServiceLocator.networks.adapters.put(adapter.getNet(), adapter);
            networks.put(new JSONObject().put("net", adapter.getNet()).put("settings", "{}"));

        }
        // Floors pair with adapters by index, e.g. A gets 1.0 and B 3.0; the second argument is
        // null.
        manager.applyConfig(new RemoteConfig(new JSONObject().put("useFloors", true).put("networks", networks)
                .put("interstitialFloors", new JSONArray(floors))), null);
        return manager;
    }

    @Test
    public void theWaterfallAsksTheHighestFloorFirstAndStopsBelowTheLoadedPrice() throws Exception {
        AdsManager manager = start(new TestAdapter[]{new TestAdapter("A", "load"),
                new TestAdapter("B", "nofill"), new TestAdapter("C", "load")}, new double[]{1.0, 3.0, 2.0});
        waitFor(() -> events.contains("loaded Interstitial"));
        // B (3.0) failed, and C (2.0) loaded, which ends the pass before A (1.0).

        assertEquals(List.of("B", "C"), requests);
        // The ready agent is C's, and A was never asked.
        assertEquals("C", manager.getInterstitialAds().getWaterfallManager().findReadyAgent().getNetwork());
        assertTrue(manager.isReady());
    }

    @Test
    public void timeoutsAndFailuresHoldTheirUnitsAndTheRequestIsRetried() throws Exception {
        // Slow is cut off after 500 ms, and the 1 s refresh makes retries come quickly.
        RequestConfig.settings.loadingTimeout = 500;
        RequestConfig.settings.refreshInterval = 1;
        AdsManager manager = start(new TestAdapter[]{new TestAdapter("Slow", "silent"),
                new TestAdapter("Empty", "nofill")}, new double[]{2.0, 1.0});
        AdRequestController controller = manager.getInterstitialAds();
        // Two retries show that the loop goes on after a pass with no ad.
        waitFor(() -> controller.getRetryCount() >= 2);
        MediationAdUnit[] units = controller.getWaterfallManager().getUnits();
        // Slow never answered, so its unit ends on Timeout.
        assertEquals("Timeout", units[0].getStatus());
        assertEquals(MediationAdUnit.ERROR_NO_FILL, units[1].getStatusCode());
        // Empty's no-fill holds its unit for more than 2 s after the failure.
        assertTrue(units[1].getPenaltyTimeLeft() > 2000);
        // The failure is told once, and the retry asks neither the timed-out nor the penalised unit.
        events.removeIf(event -> !event.contains("Interstitial"));
        assertEquals(List.of("failed Interstitial: No Fill"), events);

        // Each network was asked once over all the retries.
        assertEquals(List.of("Slow", "Empty"), requests);
        assertFalse(manager.isReady());

        // The penalty grows by a third with each failure, and a lost connection waits 10 s.
        BlockedUnit unit = new BlockedUnit(new NetworkInfo("X", "", "", 0), 1.0);
        // A unit built on its own, outside any manager, so its penalty can be read directly.
        unit.onRequestFailed("No Fill", 3, -1);
        // Read right after the failure: just under 3000 ms. The second failure must leave more
        // than 3900, about 4000.
        int first = unit.getPenaltyTimeLeft();
        unit.onRequestFailed("No Fill", 3, -1);
        assertTrue(first <= 3000 && first > 2900 && unit.getPenaltyTimeLeft() > 3900);
        unit.onRequestFailed("No connection", 2, -1);
        // Code 2 sets the internet error status instead of no fill.
        assertEquals(MediationAdUnit.ERROR_INTERNET, unit.getStatusCode());
        assertTrue(unit.getPenaltyTimeLeft() > 9900);
    }

    @Test
    public void aRequestHasTheWholeLoadingTimeout() throws Exception {
        // The late agent answers after 300 ms, well inside the 1000 ms timeout.
        RequestConfig.settings.loadingTimeout = 1000;
        start(new TestAdapter[]{new TestAdapter("Late", "late")}, new double[]{1.0});
        waitFor(() -> events.contains("loaded Interstitial"));
        events.removeIf(event -> !event.contains("Interstitial"));
        // No failure came before the load.
        assertEquals(List.of("loaded Interstitial"), events);
    }

    @Test
    public void aManualLoadIsReportedInLoadingMode5() throws Exception {
        // A global setting; the finally block puts back -1 so later tests do not run in mode 5.
        RequestConfig.settings.loadMode = 5;
        try {
            AdsManager manager = start(new TestAdapter[]{new TestAdapter("A", "load")}, new double[]{1.0});
            // A manual load on top of the automatic one; the listener must still hear the ad
            // loaded.
            manager.loadAds();
            waitFor(() -> events.contains("loaded Interstitial"));
            assertTrue(manager.isReady());
        } finally {
            RequestConfig.settings.loadMode = -1;
        }
    }

    @Test
    public void lastPageContentIsReportedLoadedOnceTheIntervalAllows() throws Exception {
        AdsManager manager = start(new TestAdapter[]{new TestAdapter("Empty", "nofill")}, new double[]{1.0});
        AdRequestController controller = manager.getInterstitialAds();
        // One no-fill pass has finished.
        waitFor(() -> controller.getRetryCount() == 1);
        RequestConfig.settings.interstitialInterval = 1;
        // The 1 s interval starts now, as if an interstitial had just shown.
        AdShowHandler.Companion.getLastInterstitialTime().set(System.currentTimeMillis());
        manager.setAdListener(new DivViewBinder());
        manager.loadAds();
        // Loaded comes after the interval's second, before the retry due 12 s later.
        waitFor(() -> events.contains("loaded Interstitial"));
        // The manual load made the second attempt; the scheduled retry had not come yet.
        assertEquals(2, controller.getRetryCount());
    }

    @Test
    public void anUnlockedNetworkStartsOnce() {
        // An array so the anonymous class can count.
        int[] inits = {0};
        TestAdapter adapter = new TestAdapter("Locked", "load") {
            // Overrides initMain without calling onInitialized, so only the call itself is
            // counted.
            @Override public void initMain() { inits[0]++; }
        };
        ServiceLocator.networks.adapters.put("Locked", adapter);
        adapter.lockInitializeNetwork("Locked");
        // Locked, so this call must not start the network.
        adapter.initialize$zentaDex(null);
        adapter.unlockInitializeNetwork("Locked");
        adapter.initialize$zentaDex(null);
        // Only the call made after unlocking ran initMain.
        assertEquals(1, inits[0]);
    }

    @Test
    public void aDestroyedBannerLeavesItsParent() {
        // The activity is only built, which is enough to give the views a context.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).get());
        View view = new View(parent.getContext());
        parent.addView(view);
        // The agent's own view may be cleared before its destroy runs on the main thread.
        new BannerAgent("b") { @Override public View getView() { return null; } }.destroyMainThread(view);
        // The view passed in leaves its parent even though getView returns null.
        assertNull(view.getParent());
    }

    @Test
    public void aNetworkThatCrashesOnShowIsBanned() throws Exception {
        AdsManager manager = start(new TestAdapter[]{new TestAdapter("Crash", "load-crash")}, new double[]{1.0});
        waitFor(manager::isReady);
        manager.showInterstitial(activity, callback);
        waitFor(() -> events.contains("showFailed"));
        MediationAdUnit unit = manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
        // After the crash, the unit is a BlockedUnit with the force-ignored status.
        assertTrue(unit instanceof BlockedUnit);
        assertEquals(MediationAdUnit.STATUS_IGNORED_FORCE, unit.getStatusCode());
        assertEquals("crash", unit.getError());
        // Gives any reload 300 ms to happen; the log must still hold only the first request.
        Thread.sleep(300);
        assertEquals(List.of("Crash"), requests);
        assertFalse(manager.isReady());
    }

    @Test
    public void theIntervalHoldsTheNextInterstitial() throws Exception {
        // 60 s between interstitials.
        RequestConfig.settings.interstitialInterval = 60;
        AdsManager manager = start(new TestAdapter[]{new TestAdapter("A", "load")}, new double[]{1.0});
        waitFor(manager::isReady);
        manager.showInterstitial(activity, callback);
        // requests reaching 2 shows that the next ad was requested after the close.
        waitFor(() -> events.contains("closed") && requests.size() == 2);
        // Not ready while the interval runs.
        assertFalse(manager.isReady());
        manager.showInterstitial(activity, callback);
        // A show inside the interval reports unavailable, not a failure.
        waitFor(() -> events.contains("unavailable"));
        // Moving the last show 61 s back passes the 60 s interval, so the loaded ad is ready
        // again.
        AdShowHandler.Companion.getLastInterstitialTime().addAndGet(-61000);
        assertTrue(manager.isReady());
    }
}
