/*
 * Runs the AppLovin adapter end to end under Robolectric. start boots the main screen with a
 * floors configuration and AppLovin's entry carrying an SDK key, and the tests wait on the
 * interstitial, rewarded or banner waterfall before checking the agent it picked. begin and end
 * bracket each test, and tearDown also clears AppLovinUtils' shared ad-unit list. Two tests skip
 * the app start: one resumes a banner that has no ad yet, and the other feeds raw SDK codes to
 * reportLoadError and checks the status and message each becomes.
 */
package com.velvovik.adapters.applovin;

import static com.velvovik.internal.impl.AdsTestSupport.activity;
import static com.velvovik.internal.impl.AdsTestSupport.begin;
import static com.velvovik.internal.impl.AdsTestSupport.end;
import static com.velvovik.internal.impl.AdsTestSupport.loadedBanner;
import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.showRewarded;
import static com.velvovik.internal.impl.AdsTestSupport.showsOnTap;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinSdk;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.mediation.AdAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import zentaDex.Fragments.MainFragment;

/**
 * AppLovin from MainActivity's start, with the configuration server naming the network.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {
    /**
     * An 86-character key, which the first test expects the SDK to keep exactly as given.
     */
    static final String KEY = "k".repeat(86);

    @Before
    public void setUp() throws Exception {
        begin();
    }

    @After
    public void tearDown() {
        // Unity is included because the MAX test configures it.
        end("AppLovin", "Unity");
        // The ad-unit list lives on a singleton, so entries from the MAX test would otherwise
        // remain for later tests.
        AppLovinUtils.INSTANCE.getAdUnitIds().clear();
    }

    @Test
    public void theSdkInitialisesWithItsKeyAndTheInterstitialLoadsAndShows() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5]}", "", "AppLovin", "{\"AppID\":\"" + KEY + "\"}");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        assertEquals(KEY, AppLovinSdk.getInstance(activity).getSdkKey());
        assertTrue(manager.getInterstitialAds().getWaterfallManager().findReadyAgent() instanceof AppLovinFullscreenAd);
        // Wallpaper 3 is tapped and the loaded interstitial is shown.
        showsOnTap(main, 3);
    }

    @Test
    public void theRewardedAdOfItsZoneLoadsShowsAndRewards() throws Exception {
        start("{\"rewardedFloors\":[2.0]}", "", "AppLovin", "{\"AppID\":\"" + KEY + "\",\"reward_\":\"zone-r\"}");
        AdRequestController rewarded = manager.getRewardedAds();
        waitFor(() -> rewarded.getWaterfallManager().findReadyAgent() != null);
        AdAgent agent = rewarded.getWaterfallManager().findReadyAgent();
        // The reward_ key becomes the rewarded agent's placement.
        assertEquals("zone-r", agent.getPlacementId());
        assertTrue(showRewarded());
    }

    @Test
    public void theBannerLoadsItsViewThroughTheWaterfall() throws Exception {
        start("{\"bannerFloors\":[1.0]}", "", "AppLovin", "{\"AppID\":\"" + KEY + "\"}");
        assertTrue(loadedBanner().getView() instanceof AppLovinAdView);
    }

    /** The host resumes the banner before its first ad came: there is no view to resume yet. */
    @Test
    public void aBannerResumedBeforeItsFirstAdDoesNotThrow() {
        // There is no assertion: the test passes as long as resume() does not throw.
        new AppLovinBannerAd("zone", AppLovinSdk.getInstance(RuntimeEnvironment.getApplication())).resume();
    }

    @Test
    public void aMaxMediatedEntryTurnsTheSdkToMaxMode() throws Exception {
        // The Unity entry's "mediation":"max" routes its inter_ unit through AppLovin's MAX mode.
        start("{\"interstitialFloors\":[1.5,1.0]}", "", "AppLovin", "{\"AppID\":\"" + KEY + "\"}",
                "Unity", "{\"mediation\":\"max\",\"inter_\":\"max-unit\"}");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        // The MAX unit id is recorded exactly once.
        assertEquals(List.of("max-unit"), AppLovinUtils.INSTANCE.getAdUnitIds());
    }

    @Test
    public void loadErrorsMapToTheSdkCodes() throws Exception {
        AppLovinSdk sdk = AppLovinSdk.getInstance(RuntimeEnvironment.getApplication());
        // Parallel arrays: each SDK code maps to the status and message at the same index. The
        // unlisted 7 falls through to the unspecified message with the code appended.
        int[] codes = {-1009, -900, -22, -201, -800, 204, 7};
        int[] status = {32, 36, 30, 30, 30, 33, 30};
        String[] errors = {"No internet connection detected", "Invalid configuration", "Not initialized",
                "Device memory may be out of space", "Invalid response or wrong OS", "No Fill", "UNSPECIFIED_ERROR 7"};
        for (int i = 0; i < codes.length; i++) {
            // A new agent for each code, so no earlier status carries over.
            AppLovinFullscreenAd agent = new AppLovinFullscreenAd("zone", sdk, 0);
            AppLovinUtils.INSTANCE.reportLoadError(agent, codes[i]);
            // The lambda cannot capture the changing index, so the expected status is copied to a
            // local first.
            int code = status[i];
            // The status is set asynchronously, so the test waits for it before checking the
            // message.
            waitFor(() -> agent.getStatusCode() == code);
            assertEquals(errors[i], agent.getError());
        }
    }
}
