/*
 * Runs the Pangle adapter from the app's start. The waterfall formats load and show, a native bid
 * puts its content in the banner view, and a failed start fails the unit. Load errors are then
 * sent straight through TextLayoutUtils.onLoadError to fresh agents and checked for their mapped
 * status. A rewarded agent is also given a slot id that fails. begin sets up shared state before
 * each test, and end("Pangle") clears it afterward.
 */
package com.velvovik.adapters.pangle;

import static com.velvovik.internal.impl.AdsTestSupport.begin;
import static com.velvovik.internal.impl.AdsTestSupport.end;
import static com.velvovik.internal.impl.AdsTestSupport.loadBanners;
import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.showBanner;
import static com.velvovik.internal.impl.AdsTestSupport.showRewarded;
import static com.velvovik.internal.impl.AdsTestSupport.showsOnTap;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvovik.internal.impl.NativeAdContainer;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.mediation.MediationAdUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import layout.TextLayoutUtils;
import zentaDex.Fragments.MainFragment;

/**
 * Pangle from MainActivity's start, with the configuration naming it: its start, the formats of
 * the waterfall, its native bid, and the load errors it maps.
 */
@RunWith(RobolectricTestRunner.class)
public class PangleAdsTest {
    @Before
    public void setUp() throws Exception {
        begin();
    }

    @After
    public void tearDown() {
        end("Pangle");
    }

    @Test
    public void theInterstitialRewardedAndBannerLoadThroughTheWaterfallAndShow() throws Exception {
        // Each format has a Pangle placement under its _a key with one floor of 1.5, so all three
        // sit in the waterfall.
        MainFragment main = start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5],\"bannerFloors\":[1.5]}",
                "a", "Pangle", "{\"appId\":\"5001\",\"inter_a\":\"101\",\"reward_a\":\"102\",\"banner_a\":\"103\"}");
        waitFor(() -> manager.isReady() && manager.getRewardedAds().getWaterfallManager().findReadyAgent() != null);
        assertTrue(ServiceLocator.networks.adapters.get("Pangle").isInitialized());
        showsOnTap(main, 3);
        assertTrue(showRewarded());
        // loadBanners starts the banner load, and showBanner returns the agent it showed.
        BannerAgent banner = showBanner(loadBanners());
        assertTrue(banner instanceof PangleBannerAd);
        // The shown banner's placement id is the banner_a value from the settings.
        assertEquals("103", banner.getPlacementId());
    }

    @Test
    public void theNativeBidLoadsItsContentIntoTheBannerView() throws Exception {
        // A native bid of 2.5 over a floor of 1.5; the value after '@' is the price that the CPM
        // check reads back.
        start("{\"bannerFloors\":[1.5]}", "a", "Pangle", "{\"appId\":\"5001\",\"banner_native_rtb\":\"104@2.5\"}");
        BannerAgent banner = showBanner(loadBanners());
        assertTrue(banner instanceof PangleNativeAd);
        assertEquals(2.5, banner.getCpm(), 0);
        NativeAdContainer view = (NativeAdContainer) banner.getView();
        assertEquals("Pangle ad 104@2.5", view.getHeadlineView().getText().toString());
        // The test expects the headline to name the placement and the call-to-action button to say
        // "Open".
        assertEquals("Open", view.getCallToActionView().getText().toString());
    }

    @Test
    public void aFailedStartAndLoadErrorsMapToTheSdkCodes() throws Exception {
        start("{\"interstitialFloors\":[1.5]}", "a", "Pangle", "{\"appId\":\"x\",\"inter_a\":\"101\"}");
        MediationAdUnit unit = manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
        // appId "x" is rejected at start. The message with its code becomes the unit's error, and
        // the adapter stays uninitialized.
        waitFor(() -> unit.getError().equals("Invalid app id: x (4000)"));
        assertFalse(ServiceLocator.networks.adapters.get("Pangle").isInitialized());

        // code, status; the invalid slot is the stand-in's answer to a slot id that is not a number
        Object[][] cases = {{-2, MediationAdUnit.ERROR_INTERNET}, {20001, MediationAdUnit.ERROR_NO_FILL},
                {40006, MediationAdUnit.ERROR_INVALID_SETUP}, {98764, MediationAdUnit.ERROR_INTERNAL}};
        // A new PangleInterstitialAd per case; the wait passes only when the agent's status equals
        // the expected one, e.g. -2 must give ERROR_INTERNET.
        for (Object[] c : cases) {
            AdAgent agent = new PangleInterstitialAd("101");
            TextLayoutUtils.INSTANCE.onLoadError(agent, (Integer) c[0], "m");
            waitFor(() -> agent.getStatusCode() == (Integer) c[1]);
        }
        PangleRewardedAd agent = new PangleRewardedAd("slot");
        // requestAd is called straight on the agent, and the slot id "slot" gives
        // ERROR_INVALID_SETUP with a message naming the slot.
        agent.requestAd();
        waitFor(() -> agent.getStatusCode() == MediationAdUnit.ERROR_INVALID_SETUP);
        assertEquals("Invalid slot id: slot", agent.getError());
    }
}
