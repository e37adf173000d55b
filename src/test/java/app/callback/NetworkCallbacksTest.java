/*
 * Exercises the tasks and listeners that route ad network callbacks and media, view and touch
 * events, each built with a target and an int kind that picks which member of the target it calls.
 * The shared events list collects Recorder's formatted callbacks, so assertions pin the exact
 * order in which tasks reached it. Further tests cover failed loads reported from background
 * tasks, a pre-draw line limiter on EllipsizeTextView, outside-touch dismissal of a dialog and a
 * popup, and ActionRunnable's modes on and off the main thread.
 */
package app.callback;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.*;
import com.chartboost.sdk.impl.*;
import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.j3_2;
import com.inmobi.media.j9_2;
import com.ironsource.v_2;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.velvovik.adapters.chartboost.ChartboostRewardedAd;
import com.vungle.ads.internal.k0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.ad.AdActivityTouchListener;
import com.bumptech.glide.manager.LineLimitState;
import kotlin.Unit;
import widgets.EllipsizeTextView;

/** The networks' callback pieces merged into the app's packages, each role called as written. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallbacksTest {
    /**
     * Shared by Recorder and by the adapter listener in backgroundTasksReportFailedLoads; JUnit 4
     * builds a new test instance per test method, so the list starts empty in each test.
     */
    final List<String> events = new ArrayList<>();

    /** Hears every Chartboost callback as "event adID [error]". */
    class Recorder implements InterstitialCallback, RewardedCallback, BannerCallback {
        /**
         * The error is appended only when non-null, so a callback without an error and with a null
         * id reads "clicked null", and a failed one adds its code after a space.
         */
        void add(String name, String id, Object error) { events.add(name + " " + id + (error == null ? "" : " " + error)); }
        @Override public void onAdLoaded(CacheEvent e, CacheError error) { add("loaded", e.getAdID(), error == null ? null : error.getCode()); }
        @Override public void onAdRequestedToShow(ShowEvent e) { add("requested", e.getAdID(), null); }
        @Override public void onAdShown(ShowEvent e, ShowError error) { add("shown", e.getAdID(), error == null ? null : error.getCode()); }
        @Override public void onAdClicked(ClickEvent e, ClickError error) { add("clicked", e.getAdID(), error); }
        @Override public void onImpressionRecorded(ImpressionEvent e) { add("impression", e.getAdID(), null); }
        @Override public void onAdDismiss(DismissEvent e) { add("dismissed", e.getAdID(), null); }
        @Override public void onRewardEarned(RewardEvent e) { add("rewarded", e.getAdID(), null); }
    }

    /**
     * The event has down time and event time 0 and no meta state; callers supply only the action
     * and the coordinates.
     */
    static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** Each piece's kind calls the network member it names: the one its target is cast to and acts on. */
    @Test
    public void eachPiecesKindReachesTheNetworkMemberItNames() {
        Recorder cb = new Recorder();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Interstitial and rewarded tasks take kinds 0 to 2 and are interleaved per kind; banner
        // tasks take kinds 0 to 4 and run afterwards.
        for (int kind = 0; kind < 3; kind++) {
            new InterstitialTask(cb, new Interstitial("Default", cb, null), kind).run();
            new RewardedTask(cb, new Rewarded("Default", cb, null), kind).run();
        }
        for (int kind = 0; kind < 5; kind++) {
            new BannerTask(cb, new Banner(activity, "Default", Banner.BannerSize.STANDARD, cb, null), kind).run();
        }
        // Worked order: kind 0 gives clicked for both ads, kind 1 dismissed for both, kind 2
        // requested for the interstitial and rewarded for the rewarded ad; banner kinds 0 to 4
        // then give requested, shown, clicked, impression and loaded.
        assertEquals(List.of("clicked null", "clicked null", "dismissed null", "dismissed null", "requested null",
                "rewarded null", "requested null", "shown null", "clicked null", "impression null", "loaded null"), events);
        events.clear();
        Interstitial ad = new Interstitial("Default", cb, null);
        // Kind 0 reports a load and kind 1 a show. The test expects the show on this fresh ad to
        // carry NO_CACHED_AD, and checks only the prefix of the load line.
        new AdDispatchTask(ad, cb, "Default", new d_2(), 0).run();
        new AdDispatchTask(ad, cb, "Default", new d_2(), 1).run();
        assertTrue(events.get(0).startsWith("loaded ") && events.get(1).equals("shown null NO_CACHED_AD"));

        q0_2 chartboost = new q0_2();
        j9_2 inMobi = new j9_2();
        Object[] players = {chartboost, inMobi};
        // Kind 0 uses the first player and kind 1 the second; each gets info code 701, error 100
        // and a completion, and both are expected to end up buffering, completed and holding error
        // 100.
        for (int kind = 0; kind < 2; kind++) {
            new MediaInfoListener(players[kind], kind).onInfo(null, 701, 0);
            new MediaErrorListener(players[kind], kind).onError(null, 100, 0);
            new MediaCompletionListener(players[kind], kind).onCompletion(null);
        }
        assertTrue(chartboost.buffering && chartboost.completed && chartboost.error == 100);
        assertTrue(inMobi.buffering && inMobi.completed && inMobi.error == 100);

        View shown = new View(activity);
        activity.setContentView(shown);
        shown.layout(0, 0, 10, 10);
        ld chartboostView = new ld(shown);
        j3_2 inMobiView = new j3_2(shown);
        k0_2 vungle = new k0_2();
        // The view is attached and laid out before the listeners run; the assertion expects kinds
        // 0 and 1 to mark their wrappers visible and kind 2 to leave an update pending.
        new PreDrawListener(chartboostView, 0).onPreDraw();
        new PreDrawListener(inMobiView, 1).onPreDraw();
        new PreDrawListener(vungle, 2).onPreDraw();
        assertTrue(chartboostView.visible && inMobiView.visible && vungle.isUpdatePending());
        ya_2 touched = new ya_2();
        // Kind 0 copies the down event's coordinates, 7 and 9, onto its target.
        new TouchListener(touched, 0).onTouch(shown, touch(MotionEvent.ACTION_DOWN, 7, 9));
        assertTrue(touched.touchX == 7 && touched.touchY == 9);

        // The InMobi browser's buttons: 2 back, 3 forward, 1 reload, 0 close.
        InMobiAdActivity browser = Robolectric.buildActivity(InMobiAdActivity.class).setup().get();
        // Two pushed entries give the page a history; the shadow counts each goBack, goForward and
        // reload call, and the close button is observed through isFinishing.
        ShadowWebView page = shadowOf(browser.browser);
        page.pushEntryToHistory("https://localhost/1");
        page.pushEntryToHistory("https://localhost/2");
        // The close kind, 0, runs last, after the three WebView buttons.
        for (int kind : new int[]{2, 3, 1, 0}) {
            new AdActivityTouchListener(browser, kind).onTouch(browser.browser, touch(MotionEvent.ACTION_UP, 0, 0));
        }
        assertTrue(page.getGoBackInvocations() == 1 && page.getGoForwardInvocations() == 1
                && page.getReloadInvocations() == 1 && browser.isFinishing());
    }

    @Test
    public void backgroundTasksReportFailedLoads() throws Exception {
        // The agent's error starts empty and is filled in later, hence the waitFor poll;
        // NO_AD_FOUND, passed as an ordinal, is expected to surface as "No Fill".
        ChartboostRewardedAd agent = new ChartboostRewardedAd("Default", new Mediation("velvovik", "1", "1"));
        new BackgroundTask(agent, new Interstitial("Default", new Recorder(), null), "Default", CacheError.Code.NO_AD_FOUND.ordinal()).run();
        waitFor(() -> !agent.getError().isEmpty());
        assertEquals("No Fill", agent.getError());

        v_2 adapter = new v_2();
        // The listener joins type, code and message into one events line, so the single expected
        // entry shows the three arguments passed through unchanged.
        adapter.listener = (type, code, message) -> events.add(type + " " + code + " " + message);
        new BackgroundTask(adapter, AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 509, "no fill").run();
        assertEquals(List.of("ADAPTER_ERROR_TYPE_NO_FILL 509 no fill"), events);
    }

    @Test
    public void theTextKeepsTheLinesThatFitItsHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EllipsizeTextView view = new EllipsizeTextView(activity);
        view.setIncludeFontPadding(false);
        view.setText("1\n2\n3\n4\n5\n6");
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), 0);
        // getLineTop(3) is the bottom of the third line, so with compound padding added exactly
        // three of the six lines fit; turning off font padding keeps extra spacing out of the line
        // tops.
        int height = view.getLayout().getLineTop(3) + view.getCompoundPaddingTop() + view.getCompoundPaddingBottom();
        view.layout(0, 0, 200, height);
        LineLimitState state = new LineLimitState(view);
        state.limitLines = true;
        // The listener is stored on the state and registered with the view tree; the second pass
        // expects the state's field to be cleared.
        state.preDrawListener = new PreDrawListener(state, 3);
        view.getViewTreeObserver().addOnPreDrawListener(state.preDrawListener);
        // First pass: the text overflows, so the listener caps maxLines at 3 and returns false,
        // which cancels this draw.
        assertFalse(state.preDrawListener.onPreDraw());
        assertEquals(3, view.getMaxLines());
        // After re-measuring with the cap in place the text fits, and a fresh listener of the same
        // kind lets drawing proceed and leaves the state's listener null.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 200, height);
        assertTrue(new PreDrawListener(state, 3).onPreDraw());
        assertNull(state.preDrawListener);
    }

    @Test
    public void touchesOutsideCloseTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = new View(activity);
        view.layout(0, 0, 100, 100);
        DialogFragment owner = new DialogFragment();
        owner.showNow(activity.getSupportFragmentManager(), "dialog");
        // Kind 1 dismisses only for a down event outside the 100 by 100 view: (50, 50) is inside
        // and returns false, (150, 50) is outside and returns true.
        assertFalse(new TouchListener(owner, 1).onTouch(view, touch(MotionEvent.ACTION_DOWN, 50, 50)));
        assertTrue(new TouchListener(owner, 1).onTouch(view, touch(MotionEvent.ACTION_DOWN, 150, 50)));
        // Dismissal goes through a fragment transaction, so pending transactions are flushed
        // before isAdded is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(owner.isAdded());

        PopupWindow popup = new PopupWindow(new View(activity), 10, 10);
        popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        // Kind 2 ignores a down event even when it lies outside the view, and closes the popup
        // only on ACTION_OUTSIDE.
        assertFalse(new TouchListener(popup, 2).onTouch(view, touch(MotionEvent.ACTION_DOWN, 150, 50)));
        assertTrue(popup.isShowing());
        assertTrue(new TouchListener(popup, 2).onTouch(view, touch(MotionEvent.ACTION_OUTSIDE, 150, 50)));
        assertFalse(popup.isShowing());
    }

    @Test
    public void actionsRunInEveryModeAndSuccessListenersHandOnTheResult() throws Exception {
        int[] runs = {0};
        // Called from the test thread, all six modes run the action before run returns, so the
        // count is already 6 afterwards.
        for (int mode = 0; mode < 6; mode++) {
            new ActionRunnable(mode, () -> { runs[0]++; return Unit.INSTANCE; }).run();
        }
        assertEquals(6, runs[0]);
        // An action that throws in mode 0 or mode 2 does not propagate out of run.
        new ActionRunnable(0, () -> { throw new IllegalStateException(); }).run();
        new ActionRunnable(2, () -> { throw new IllegalStateException(); }).run();
        // From a background thread, modes 1 and 3 do not run inline: the count is still 6 after
        // join and reaches 8 only later, which waitFor polls for.
        Thread background = new Thread(() -> {
            new ActionRunnable(1, () -> { runs[0]++; return Unit.INSTANCE; }).run();
            new ActionRunnable(3, () -> { runs[0]++; return Unit.INSTANCE; }).run();
        });
        background.start();
        background.join();
        assertEquals(6, runs[0]);
        waitFor(() -> runs[0] == 8);

        List<Object> results = new ArrayList<>();
        // Kind 0 unwraps an AppSetIdInfo to its id string, while kind 1 hands its result on
        // unchanged.
        new TaskSuccessListener(0, r -> { results.add(r); return Unit.INSTANCE; }).onSuccess(new AppSetIdInfo("set-1", 1));
        new TaskSuccessListener(1, r -> { results.add(r); return Unit.INSTANCE; }).onSuccess("plain");
        assertEquals(List.of("set-1", "plain"), results);
    }
}
