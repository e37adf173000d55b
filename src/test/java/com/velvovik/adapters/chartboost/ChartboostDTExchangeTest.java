/*
 * Runs the DT Exchange and Chartboost adapters from the app's start. Each format loads and shows
 * with one network configured, and its view type or agent class is checked. One test drives a
 * Chartboost agent with an Ad that reports itself cached. The last test feeds each SDK's load
 * errors to fresh agents and checks the status code and message each one yields. Shared state is
 * set up by begin before each test and torn down by end, given both network names, after it.
 */
package com.velvovik.adapters.chartboost;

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

import android.widget.RelativeLayout;
import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.velvovik.adapters.dtexchange.FyberRewardedAd;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zentaDex.Fragments.MainFragment;

/**
 * DT Exchange and Chartboost from MainActivity's start, with the configuration server naming the network.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartboostDTExchangeTest {
    @Before
    public void setUp() throws Exception {
        begin();
    }

    @After
    public void tearDown() {
        // Both network names are passed to end, so whichever adapter a test started is cleared
        // before the next test.
        end("DTExchange", "Chartboost");
    }

    @Test
    public void dtExchangeInitialisesAndTheRewardedSpotLoadsShowsAndRewards() throws Exception {
        // DT Exchange settings use AppID and a reward_ spot. The single rewarded floor puts the
        // spot in the waterfall.
        start("{\"rewardedFloors\":[2.0]}", "", "DTExchange", "{\"AppID\":\"dt-app\",\"reward_\":\"spot-r\"}");
        // The adapter is looked up by name once its start completes. showRewarded runs only after
        // that.
        waitFor(() -> ServiceLocator.networks.findAdapter("DTExchange").isInitialized());
        assertTrue(showRewarded());
    }

    @Test
    public void theDtExchangeBannerLoadsItsView() throws Exception {
        start("{\"bannerFloors\":[1.0]}", "", "DTExchange", "{\"AppID\":\"dt-app\",\"banner_\":\"spot-b\"}");
        // loadedBanner returns the agent once its ad is in; the DT Exchange banner's view must be
        // a RelativeLayout.
        assertTrue(loadedBanner().getView() instanceof RelativeLayout);
    }

    @Test
    public void chartboostStartsAndTheInterstitialLoadsAndShows() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5]}", "", "Chartboost",
                "{\"AppID\":\"cb-app\",\"AppSignature\":\"sig\",\"inter_\":\"Default\"}");
        waitFor(() -> ServiceLocator.networks.findAdapter("Chartboost").isInitialized());
        // The ready agent is looked up again after the wait instead of being kept from the lambda,
        // which can only return a boolean.
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        AdAgent agent = manager.getInterstitialAds().getWaterfallManager().findReadyAgent();
        assertTrue(agent instanceof ChartboostInterstitial);
        // The tap shows the cached Chartboost interstitial and then carries on in the app; the
        // meaning of the 3 is left to showsOnTap.
        showsOnTap(main, 3);
    }

    @Test
    public void theChartboostRewardedAdLoadsShowsAndRewards() throws Exception {
        start("{\"rewardedFloors\":[2.0]}", "", "Chartboost", "{\"AppID\":\"cb-app\",\"AppSignature\":\"sig\",\"reward_\":\"Default\"}");
        assertTrue(showRewarded());
    }

    @Test
    public void theChartboostBannerLoadsItsView() throws Exception {
        start("{\"bannerFloors\":[1.0]}", "", "Chartboost", "{\"AppID\":\"cb-app\",\"AppSignature\":\"sig\",\"banner_\":\"Default\"}");
        // For the Chartboost banner, the view is the SDK's Banner itself. A creative identifier
        // must also be set once it has loaded.
        BannerAgent agent = loadedBanner();
        assertTrue(agent.getView() instanceof Banner);
        assertTrue(agent.getCreativeIdentifier() != null);
    }

    @Test
    public void anAdTheSdkHasCachedAlreadyIsKeptAsLoaded() throws Exception {
        // An Ad whose cache() does nothing and whose isCached is always true. No load callback
        // ever comes from it, so the agent can become cached only by asking the ad.
        Ad cached = new Ad() {
            @Override public boolean isCached() { return true; }
            @Override public void cache() { }
            @Override public void show() { }
            @Override public void clearCache() { }
        };
        // createAd is overridden so that requestAd works on the prepared Ad and no SDK ad object
        // is built.
        ChartboostAdBase agent = new ChartboostAdBase("Default") {
            @Override protected Ad createAd() { return cached; }
        };
        agent.requestAd();
        waitFor(agent::isAdCached);
    }

    @Test
    public void loadErrorsMapToTheSdkCodes() throws Exception {
        InneractiveErrorCode[] fyber = {null, InneractiveErrorCode.CONNECTION_TIMEOUT, InneractiveErrorCode.INVALID_SPOT,
                InneractiveErrorCode.INIT_FAILED_NOT_INITIALIZED, InneractiveErrorCode.UNSPECIFIED};
        // The arrays run in parallel by index: the error code at i must give the status at i and
        // the message at i. For example, a null code gives "No Fill", and UNSPECIFIED gives
        // "UNSPECIFIED" with the same status as INIT_FAILED_NOT_INITIALIZED.
        int[] fyberStatus = {33, 32, 36, 30, 30};
        String[] fyberMessages = {"No Fill", "CONNECTION_TIMEOUT", "INVALID_SPOT", "Not initialized", "UNSPECIFIED"};
        for (int i = 0; i < fyber.length; i++) {
            FyberRewardedAd agent = new FyberRewardedAd("spot");
            // The failure callback is given a spot created for the call, together with the code
            // under test.
            agent.onInneractiveFailedAdRequest(InneractiveAdSpotManager.get().createSpot(), fyber[i]);
            // Copied into an effectively final local, since the lambda below cannot capture the
            // loop index i.
            int code = fyberStatus[i];
            waitFor(() -> agent.getStatusCode() == code);
            assertEquals(fyberMessages[i], agent.getError());
        }
        CacheError.Code[] chartboost = {CacheError.Code.NETWORK_FAILURE, CacheError.Code.NO_AD_FOUND,
                CacheError.Code.BANNER_DISABLED, CacheError.Code.INTERNAL};
        int[] chartboostStatus = {32, 33, 36, 30};
        // The Chartboost messages show that some codes are passed on by name and others are given
        // a fixed text: INTERNAL, for example, becomes "Current country not supported".
        String[] chartboostMessages = {"NETWORK_FAILURE", "No Fill", "Disabled banner format", "Current country not supported"};
        for (int i = 0; i < chartboost.length; i++) {
            ChartboostRewardedAd agent = new ChartboostRewardedAd("Default", new Mediation("velvovik", "1", "1"));
            // A load result that carries a CacheError is reported as a failure, mapped from that
            // error's code.
            agent.onAdLoaded(new CacheEvent(null, null), new CacheError(chartboost[i], null));
            int code = chartboostStatus[i];
            waitFor(() -> agent.getStatusCode() == code);
            assertEquals(chartboostMessages[i], agent.getError());
        }
    }
}
