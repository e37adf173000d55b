/*
 * Runs the IronSource adapter from the app's start. Demand-only instances go through the
 * waterfall, LevelPlay ad units go through bidding, and failures reach the SDK's listeners. The
 * tests steer the SDK through static fields on IronSource: the fill it answers with, a load error
 * and a show error. Demand-only agents are kept per instance id in listener registries. Because
 * those fields and the registries' stores outlive a test, tearDown resets them after end has
 * cleared the networks. The last test feeds codes through the interstitial listener and checks the
 * mapped status and message.
 */
package com.velvovik.adapters.ironsource;

import static com.velvovik.internal.impl.AdsTestSupport.activity;
import static com.velvovik.internal.impl.AdsTestSupport.begin;
import static com.velvovik.internal.impl.AdsTestSupport.callback;
import static com.velvovik.internal.impl.AdsTestSupport.end;
import static com.velvovik.internal.impl.AdsTestSupport.events;
import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.paidBanner;
import static com.velvovik.internal.impl.AdsTestSupport.showRewarded;
import static com.velvovik.internal.impl.AdsTestSupport.showsOnTap;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.mediation.WaterfallRulesTest.TestAdapter;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.MediationAdUnit;
import com.velvovik.mediation.bidding.BiddingAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import zentaDex.Fragments.MainFragment;

/**
 * IronSource from MainActivity's start, with the configuration naming it: the demand-only
 * instances in the waterfall, the LevelPlay ad units in bidding, and the errors they map.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdapterTest {
    /**
     * The leading part of every IronSource settings object; each test appends its own keys and the
     * closing brace.
     */
    static final String IRONSOURCE = "{\"AppKey\":\"key\",";

    @Before
    public void setUp() throws Exception {
        begin();
    }

    @After
    public void tearDown() {
        end("IronSource", "TestNet");
        // The SDK's fill goes back to an "ironSource" answer with revenue 0.001, and both errors
        // go back to none, so a fill or error set by one test cannot reach the next one.
        IronSource.fill = new AdInfo("ironSource", "0", 0.001, "BID");
        IronSource.loadError = null;
        IronSource.showError = null;
        ((Map<?, ?>) IronSourceInterstitialListener.Instance.store).clear();
        ((Map<?, ?>) IronSourceRewardedVideoListener.Instance.store).clear();
        ((Map<?, ?>) IronSourceBannerListener.Instance.store).clear();
    }

    /**
     * The first interstitial waterfall unit; the show-error test reads the error it reports.
     */
    MediationAdUnit unit() {
        return manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
    }

    @Test
    public void theDemandOnlyInterstitialAndRewardedLoadThroughTheWaterfallAndShow() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5]}", "",
                "IronSource", IRONSOURCE + "\"inter_InstanceID\":\"1\",\"reward_InstanceID\":\"2\"}");
        AdRequestController rewarded = manager.getRewardedAds();
        waitFor(() -> manager.isReady() && rewarded.getWaterfallManager().findReadyAgent() != null);
        assertTrue(ServiceLocator.networks.adapters.get("IronSource").isInitialized());
        // The interstitial's ready agent carries instance "1" from inter_InstanceID, which shows
        // that the placement id comes from that key.
        assertEquals("1", manager.getInterstitialAds().getWaterfallManager().findReadyAgent().getPlacementId());
        showsOnTap(main, 3);
        assertTrue(showRewarded());
    }

    @Test
    public void theDemandOnlyBannerLoadsThroughTheWaterfallAndIsPaidOnScreen() throws Exception {
        start("{\"bannerFloors\":[1.5]}", "", "IronSource", IRONSOURCE + "\"banner_InstanceID\":\"3\"}");
        assertEquals("3", ((IronSourceBanner) paidBanner()).getPlacementId());
    }

    @Test
    public void theLevelPlayBidsWinOverTheWaterfallAndTheirImpressionsArePaid() throws Exception {
        // A bid answer from UnityAds with revenue 0.003, which the adapter reports as a CPM of 3.0
        // and a network named "Unity".
        IronSource.fill = new AdInfo("UnityAds", "7", 0.003, "BID");
        // A TestNet adapter that loads, registered before start, gives the waterfall something to
        // set against the LevelPlay bid.
        ServiceLocator.networks.adapters.put("TestNet", new TestAdapter("TestNet", "load"));
        MainFragment main = start("{\"interstitialFloors\":[1.0,1.5],\"bannerFloors\":[1.0]}", "", "IronSource",
                IRONSOURCE + "\"inter_rtb\":\"DefaultInterstitial\",\"banner_rtb\":\"DefaultBanner\"}", "TestNet", "{}");
        BiddingAgent bid = manager.getInterstitialAds().getBiddingManager().getUnits()[0];
        waitFor(() -> manager.isReady() && bid.isAdCached());
        // 0.003 revenue per impression is checked as a CPM of 3.0 (0.003 × 1000). A known price
        // gives price accuracy 1.
        assertEquals(3.0, bid.getCpm(), 1e-9);
        assertEquals(1, bid.getPriceAccuracy());
        assertEquals("Unity", bid.getNetworkName());
        // The running lifetime revenue before any show. Each paid impression at a CPM of 3.0 adds
        // 3000, so the interstitial brings it to +3000 and the banner to +6000.
        long revenue = ServiceLocator.lifetimeRevenue;
        showsOnTap(main, 3);
        waitFor(() -> ServiceLocator.lifetimeRevenue == revenue + 3000);

        assertTrue(paidBanner() instanceof IronSourceLevelPlayBanner);
        waitFor(() -> ServiceLocator.lifetimeRevenue == revenue + 6000);
    }

    @Test
    public void aLevelPlayBidOfUnknownPriceTakesItsFloorAndLosesToTheWaterfall() throws Exception {
        // An answer with no revenue and no bid type, so the bid has no price of its own.
        IronSource.fill = new AdInfo("ironSource", "0", null, null);
        ServiceLocator.networks.adapters.put("TestNet", new TestAdapter("TestNet", "load"));
        start("{\"interstitialFloors\":[1.0,1.5]}", "", "IronSource", IRONSOURCE + "\"inter_rtb\":\"DefaultInterstitial\"}", "TestNet", "{}");
        AdRequestController inter = manager.getInterstitialAds();
        BiddingAgent bid = inter.getBiddingManager().getUnits()[0];
        waitFor(() -> manager.isReady() && bid.isAdCached());
        // Its floor's price, or the waterfall's floor it was asked at when that loaded first.
        assertTrue(bid.getCpm() == 1.0 || bid.getCpm() == 1.5);
        // A price taken from a floor, not from the SDK, is marked with accuracy 2.
        assertEquals(2, bid.getPriceAccuracy());
        waitFor(() -> inter.getWaterfallManager().findReadyAgent() != null);
        AdShowHandler show = new AdShowHandler(inter, callback);
        show.show(activity);
        // The shown agent comes from TestNet, so the waterfall beat the bid that had no price of
        // its own.
        assertEquals("TestNet", show.getShownAgent().getNetwork());
        waitFor(() -> events.contains("closed"));
        // After the shown ad closes, the LevelPlay bid is still cached: the show used the
        // waterfall and did not consume the bid.
        assertTrue(bid.isAdCached());
    }

    @Test
    public void aShowErrorReachesTheSdkAndLoadErrorsMapToTheSdkCodes() throws Exception {
        // Every show now fails with code 509 and this message, and the message is expected on the
        // interstitial unit.
        IronSource.showError = new IronSourceError(509, "Show Fail - No ads to show");
        MainFragment main = start("{\"interstitialFloors\":[1.5]}", "", "IronSource", IRONSOURCE + "\"inter_InstanceID\":\"1\"}");
        waitFor(manager::isReady);
        main.onWallpaperClick(3);
        // The unit takes over the show error's message as its own error.
        waitFor(() -> unit().getError().equals("Show Fail - No ads to show"));

        // code, status, error
        Object[][] cases = {
                {509, MediationAdUnit.ERROR_NO_FILL, null}, {510, MediationAdUnit.ERROR_NO_FILL, "m"},
                {508, MediationAdUnit.ERROR_INTERNAL, "Not initialized"}, {520, MediationAdUnit.ERROR_INTERNET, null},
                {501, MediationAdUnit.ERROR_INVALID_SETUP, "m"}, {524, MediationAdUnit.ERROR_FREQUENT_LIMIT, null},
                {604, MediationAdUnit.ERROR_INTERNAL, "Frequency capped"}, {1057, MediationAdUnit.ERROR_NONE, "Expired ads"},
                {999, MediationAdUnit.ERROR_INTERNAL, "m Code: 999"}};
        IronSourceInterstitialListener registry = IronSourceInterstitialListener.Instance;
        for (Object[] c : cases) {
            // Each case uses its own instance id, "e" followed by the code, so the registry
            // accepts the agent and the failure reaches only that agent.
            AdAgent agent = new IronSourceDemandOnlyAd("e" + c[0], 0);
            assertTrue(registry.addAgent(agent));
            registry.onInterstitialAdLoadFailed("e" + c[0], new IronSourceError((Integer) c[0], "m"));
            waitFor(() -> !agent.getError().isEmpty() && agent.getStatusCode() == (Integer) c[1]);
            // A null third column means only the status is checked. Otherwise the message must
            // match: a known code gives a fixed text, and an unknown code such as 999 gives the
            // SDK message followed by " Code: 999".
            if (c[2] != null) assertEquals(c[2], agent.getError());
        }
        // The failure removed each agent; a second agent under a used id is refused.
        AdAgent first = new IronSourceDemandOnlyAd("dup", 0);
        AdAgent second = new IronSourceDemandOnlyAd("dup", 0);
        // Ids are unique in the registry. The first "dup" agent is kept, and the second is refused
        // and given the error asserted below.
        assertTrue(registry.addAgent(first) && !registry.addAgent(second));
        waitFor(() -> !second.getError().isEmpty());
        assertEquals("The instance ID is already used", second.getError());
        assertTrue(first.getError().isEmpty());
    }
}
