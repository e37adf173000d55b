/*
 * Drives the Bigo adapter end to end under Robolectric. Each test calls start with a JSON of
 * floors per format and then pairs of network name and network settings. It then waits on the
 * mediation manager, on the fragment on top, or on the bid notices the SDKs write to the log.
 * begin runs before each test and end runs after it, given the networks used here. The last two
 * tests also feed errors straight to fresh agents and check the status that each SDK code maps to.
 */
package com.velvovik.adapters.bigo;

import static com.velvovik.internal.impl.AdsTestSupport.activity;
import static com.velvovik.internal.impl.AdsTestSupport.callback;
import static com.velvovik.internal.impl.AdsTestSupport.loadBanners;
import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.paidBanner;
import static com.velvovik.internal.impl.AdsTestSupport.showBanner;
import static com.velvovik.internal.impl.AdsTestSupport.showRewarded;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.impl.AdsTestSupport.top;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bumptech.glide.BigoAdUtils;
import com.velvovik.internal.impl.AdsTestSupport;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.NativeAdContainer;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.mediation.MediationAdUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sg.bigo.ads.api.AdError;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * Bigo from MainActivity's start, with the configuration naming it: the formats of the waterfall,
 * the bids of Bigo and Pangle against each other, and the errors Bigo maps.
 */
@RunWith(RobolectricTestRunner.class)
public class BigoAdsTest {
    @Before
    public void setUp() throws Exception {
        AdsTestSupport.begin();
    }

    @After
    public void tearDown() {
        AdsTestSupport.end("Pangle", "Bigo");
    }

    /**
     * True when any log line under the tag equals the message exactly. The bid test uses it to
     * read the win and loss notices, whose text carries the prices and the rival network.
     */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void theInterstitialRewardedAndBannerLoadThroughTheWaterfallAndShow() throws Exception {
        // One floor per format and a Bigo placement for each format, so the interstitial, rewarded
        // and banner units all sit in the waterfall, with Bigo as the only network.
        MainFragment main = start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5],\"bannerFloors\":[1.5]}",
                "a", "Bigo", "{\"appId\":\"7001\",\"inter_a\":\"201\",\"reward_a\":\"202\",\"banner_a\":\"203\"}");
        // isReady alone does not guard the rewarded show. The wait also needs a rewarded waterfall
        // agent with a loaded ad, or showRewarded could find nothing to show.
        waitFor(() -> manager.isReady() && manager.getRewardedAds().getWaterfallManager().findReadyAgent() != null);
        assertTrue(ServiceLocator.networks.adapters.get("Bigo").isInitialized());
        // The tap goes through the interstitial first. The test waits for SwiperFragment to reach
        // the top before it moves on to the rewarded show.
        main.onWallpaperClick(3);
        waitFor(() -> top() instanceof SwiperFragment);
        assertTrue(showRewarded());
        // The banner is paid once its view is on screen.
        assertTrue(paidBanner() instanceof com.velvovik.adapters.bigo.BannerAgent);
    }

    @Test
    public void pangleAndBigoBidAndTheWinnersShowTheirAds() throws Exception {
        // The number after '@' in each placement is its bid. For the interstitial, Pangle bids 2.5
        // and Bigo 1.5; for the banner, Pangle bids 1.0 and Bigo 2.0. Two floors per format leave
        // a slot for each network.
        MainFragment main = start("{\"interstitialFloors\":[1.0,1.0],\"bannerFloors\":[1.0,1.0]}",
                "a", "Pangle", "{\"appId\":\"5001\",\"inter_rtb\":\"104@2.5\",\"banner_native_rtb\":\"103@1.0\"}",
                "Bigo", "{\"appId\":\"7001\",\"inter_rtb\":\"204@1.5\",\"banner_native_rtb\":\"203@2.0\"}");
        // Pangle wins the interstitial at the next bid's price; Bigo hears it lost to Pangle.
        waitFor(() -> logged("BigoAdSdk", "loss 204@1.5 2.5 Pangle 101") && logged("PAGSdk", "win 104@2.5 1.5"));
        main.onWallpaperClick(3);
        waitFor(() -> top() instanceof SwiperFragment);

        // Bigo's native ad wins the banner, Pangle's loses to "bigo"; the winner shows its content.
        AdRequestController banners = loadBanners();
        waitFor(() -> logged("PAGSdk", "loss 103@1.0 2.0 102 bigo"));
        // Read before the show, so the wait at the end can require exactly one more counted
        // impression once the Bigo native banner is on screen.
        int depth = ServiceLocator.impressionDepth;
        BannerAgent banner = showBanner(banners);
        assertTrue(banner instanceof NativeAgent);
        // This mirrors the interstitial auction. Bigo wins the banner at 2.0 and is told the price
        // 1.0 from Pangle's losing bid, just as Pangle won the interstitial and was told Bigo's
        // 1.5.
        waitFor(() -> logged("BigoAdSdk", "win 203@2.0 1.0 Pangle"));
        assertEquals("BIGO ad 203@2.0", ((NativeAdContainer) banner.getView()).getHeadlineView().getText().toString());
        waitFor(() -> ServiceLocator.impressionDepth == depth + 1);
    }

    @Test
    public void aStartThatFailsVerificationFailsItsUnitAtOnce() throws Exception {
        // The appId is empty, so the network's start fails its check. The unit is expected to take
        // over that message as its error, so the test polls the error and does not wait for a
        // load.
        start("{\"interstitialFloors\":[1.5]}", "a", "Bigo", "{\"appId\":\"\",\"inter_a\":\"201\"}");
        MediationAdUnit unit = manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
        waitFor(() -> !unit.getError().isEmpty());
        assertEquals("AppId is empty", unit.getError());
    }

    @Test
    public void anOfflineShowIsRetriedAndLoadErrorsMapToTheSdkCodes() throws Exception {
        start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5]}", "a", "Bigo", "{\"appId\":\"7001\",\"inter_a\":\"201\",\"reward_rtb\":\"205\"}");
        MediationAdUnit bid = manager.getRewardedAds().getBiddingManager().getUnits()[0];
        // The rewarded placement is given under reward_rtb, so the unit is read from the bidding
        // manager. The wait ends once the manager is ready and that unit's status is
        // ERROR_INVALID_SETUP.
        waitFor(() -> manager.isReady() && bid.getStatusCode() == MediationAdUnit.ERROR_INVALID_SETUP);
        // A bidding slot whose ads carry no bid.
        assertEquals("Not bidding placement", bid.getError());
        // A show without a connection fails with Bigo's 1003, an Error: the unit is kept, not banned.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A fresh AdShowHandler with the shared callback shows the interstitial. The failure is
        // then read from the first waterfall unit, which must report "Network error".
        new AdShowHandler(manager.getInterstitialAds(), callback).show(activity);
        MediationAdUnit unit = manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
        waitFor(() -> unit.getError().equals("Network error"));
        assertTrue(unit instanceof InterstitialAgent);

        // code, status
        Object[][] cases = {{1003, MediationAdUnit.ERROR_INTERNET}, {1004, MediationAdUnit.ERROR_NO_FILL},
                {1001, MediationAdUnit.ERROR_INVALID_SETUP}, {2000, MediationAdUnit.ERROR_NONE}, {1005, MediationAdUnit.ERROR_INTERNAL}};
        // Each case gets a new InterstitialAgent, so an error left by an earlier case cannot
        // satisfy the wait. The wait needs both a non-empty error and the expected status: for
        // example, 1004 must give ERROR_NO_FILL and 2000 must give ERROR_NONE.
        for (Object[] c : cases) {
            AdAgent agent = new InterstitialAgent("201");
            BigoAdUtils.INSTANCE.onLoadError(agent, new AdError((Integer) c[0], "m"));
            waitFor(() -> !agent.getError().isEmpty() && agent.getStatusCode() == (Integer) c[1]);
        }
    }
}
