/*
 * Runs the Unity Ads adapters through the app's start under Robolectric. In each test the local
 * configuration server names the Unity network with an AppID and one placement setting, and the
 * test checks that the interstitial, rewarded or banner placement loads and shows through the
 * waterfall. The shared support resets static state before each test. After each test it drops the
 * Unity adapter, so the next start registers a new one. The last two tests call the adapters' SDK
 * listener methods directly to check how a consumed placement and the SDK's load errors become
 * unit errors and status codes.
 */
package com.velvovik.adapters.unity;

import static com.velvovik.internal.impl.AdsTestSupport.activity;
import static com.velvovik.internal.impl.AdsTestSupport.begin;
import static com.velvovik.internal.impl.AdsTestSupport.callback;
import static com.velvovik.internal.impl.AdsTestSupport.end;
import static com.velvovik.internal.impl.AdsTestSupport.events;
import static com.velvovik.internal.impl.AdsTestSupport.loadedBanner;
import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.showRewarded;
import static com.velvovik.internal.impl.AdsTestSupport.showsOnTap;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.UnityAdsLoadError;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.velvovik.mediation.AdAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zentaDex.Fragments.MainFragment;

/**
 * Unity from MainActivity's start, with the configuration server naming the network.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdapterTest {
    @Before
    public void setUp() throws Exception {
        // Points the service locator at a freshly started local server and resets the static ad
        // settings, events and show state that every test shares.
        begin();
    }

    @After
    public void tearDown() {
        // Passing "Unity" removes its adapter on the SDK's background thread, so the next test's
        // start registers a new one.
        end("Unity");
    }

    @Test
    public void unityAdsInitialisesAndTheInterstitialLoadsAndShows() throws Exception {
        // Floors JSON, an empty label, then the network name and its settings: AppID for the SDK
        // and "inter_" for the interstitial placement.
        MainFragment main = start("{\"interstitialFloors\":[1.5]}", "", "Unity", "{\"AppID\":\"game-1\",\"inter_\":\"inter-p\"}");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        // Checks that the adapter started the Unity SDK itself before its agent loaded.
        assertTrue(UnityAds.isInitialized());
        // The ready agent's placement comes from the "inter_" setting.
        assertEquals("inter-p", manager.getInterstitialAds().getWaterfallManager().findReadyAgent().getPlacementId());
        // Tapping wallpaper 3 must show this ad and still go on to the swiper.
        showsOnTap(main, 3);
    }

    @Test
    public void theRewardedPlacementLoadsShowsAndRewards() throws Exception {
        // The rewarded placement comes from "reward_" with a floor of 2.0; showRewarded answers
        // true only when the impression flags hold bit 4.
        start("{\"rewardedFloors\":[2.0]}", "", "Unity", "{\"AppID\":\"game-1\",\"reward_\":\"reward-p\"}");
        assertTrue(showRewarded());
    }

    @Test
    public void theBannerLoadsItsViewThroughTheWaterfall() throws Exception {
        start("{\"bannerFloors\":[1.0]}", "", "Unity", "{\"AppID\":\"game-1\",\"banner_\":\"banner-p\"}");
        // The banner agent's view is the Unity SDK's own BannerView, built for the "banner_"
        // placement.
        assertTrue(loadedBanner().getView() instanceof BannerView);
    }

    @Test
    public void aPlacementThatIsNoLongerReadyFailsTheShow() throws Exception {
        start("{\"interstitialFloors\":[1.5]}", "", "Unity", "{\"AppID\":\"game-1\",\"inter_\":\"inter-p\"}");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        AdAgent agent = manager.getInterstitialAds().getWaterfallManager().findReadyAgent();
        // Another show takes the loaded ad first.
        UnityAds.show(activity, "inter-p", new UnityAdsShowOptions(), (UnityFullscreenAdapter) agent);
        // The manager's show of the same placement, now consumed, must end in showFailed on the
        // callback rather than a shown ad.
        manager.showInterstitial(activity, callback);
        waitFor(() -> events.contains("showFailed"));
        // The only unit keeps the SDK's message as its error.
        assertEquals("Placement inter-p is not ready", manager.getInterstitialAds().getWaterfallManager().getUnits()[0].getError());
    }

    @Test
    public void loadErrorsMapToTheSdkCodes() throws Exception {
        // Each load error goes to a fresh adapter, so one result cannot carry into the next.
        UnityAdsLoadError[] errors = {UnityAdsLoadError.NO_FILL, UnityAdsLoadError.INVALID_ARGUMENT,
                UnityAdsLoadError.INITIALIZE_FAILED, UnityAdsLoadError.TIMEOUT, UnityAdsLoadError.INTERNAL_ERROR};
        // Expected status per error, index by index; INITIALIZE_FAILED and INTERNAL_ERROR both
        // give 30.
        int[] status = {33, 36, 30, 32, 30};
        String[] messages = {"No Fill", "bad id", "Not initialized", "No internet connection detected", "broken"};
        for (int i = 0; i < errors.length; i++) {
            UnityFullscreenAdapter agent = new UnityFullscreenAdapter("p");
            // Only INVALID_ARGUMENT gets "bad id" and keeps it. The rest get "broken": NO_FILL
            // still ends as "No Fill" and TIMEOUT as "No internet connection detected", while
            // INTERNAL_ERROR keeps "broken".
            agent.onUnityAdsFailedToLoad("p", errors[i], i == 1 ? "bad id" : "broken");
            // Copied into a local the lambda can capture, since i changes.
            int code = status[i];
            // Polls instead of asserting at once, so a status set after the callback returns still
            // counts.
            waitFor(() -> agent.getStatusCode() == code);
            assertEquals(messages[i], agent.getError());
        }
        UnityBannerAdapter noFill = new UnityBannerAdapter("b");
        // A null BannerView shows the mapping is read from the error info alone.
        noFill.onBannerFailedToLoad(null, new BannerErrorInfo("none", BannerErrorCode.NO_FILL));
        UnityBannerAdapter other = new UnityBannerAdapter("b");
        other.onBannerFailedToLoad(null, new BannerErrorInfo("web view crashed", BannerErrorCode.WEBVIEW_ERROR));
        // Banner NO_FILL gives the same 33 as the fullscreen no fill, and WEBVIEW_ERROR keeps the
        // SDK's message as the error.
        waitFor(() -> noFill.getStatusCode() == 33 && other.getError().equals("web view crashed"));
    }
}
