package com.velvovik.adapters.chartboost;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;
import ads.preview.AdSize2;
import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.velvovik.adapters.dtexchange.FyberRewardedAd;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.SdkInitializer2;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.mediation.BannerRequest;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * DT Exchange and Chartboost from MainActivity's start, with the configuration server naming the network.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartboostDTExchangeTest {
    final ConfigServer server = new ConfigServer();
    final List<String> events = new ArrayList<>();
    final ActionFragment callback = new ActionFragment(null, 0) {
        @Override public void onAdClosed() { events.add("closed"); }
    };
    MainActivity activity;
    SdkInitializer2 manager;

    /** Starts the app with the network's entry of these settings and the floors, until the SDK is initialized. */
    void start(String net, String settings, String floors) throws Exception {
        server.configs.put("tA.stAeel.zentaDex", "{\"useFloors\":true,\"networks\":[{\"net\":\"" + net + "\",\"settings\":"
                + JSONObject.quote(settings) + "}]," + floors + "}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (SdkInitializer2) activity.interstitialAd;
        waitFor(() -> manager.getInitialized());
    }

    /** Loads a banner of the configured network through the waterfall and gives its agent. */
    BannerAgent loadBanner() throws Exception {
        BannerRequest request = new BannerRequest(AdSize2.BANNER, manager.getRemoteConfig());
        request.setManager(manager);
        AdRequestController banners = request.withFloors(manager.getRemoteConfig(), new float[]{1f});
        waitFor(() -> banners.getWaterfallManager().findReadyAgent() != null);
        return (BannerAgent) banners.getWaterfallManager().findReadyAgent();
    }

    /** Shows the loaded rewarded ad until it closes, and tells whether it rewarded. */
    boolean showRewarded() throws Exception {
        AdRequestController rewarded = manager.getRewardedAds();
        waitFor(() -> rewarded.getWaterfallManager().findReadyAgent() != null);
        AdShowHandler handler = new AdShowHandler(rewarded, callback);
        handler.show(activity);
        waitFor(() -> events.contains("closed"));
        return (handler.getImpressionFlags() & 4) == 4;
    }

    @Before
    public void setUp() throws Exception {
        ServiceLocator.metaData.put(ServiceLocator.SERVER_URL, server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
        ServiceLocator.metaData.remove(ServiceLocator.SERVER_URL);
        ServiceLocator.managers.clear();
        ServiceLocator.networks.c.remove("DTExchange");
        ServiceLocator.networks.c.remove("Chartboost");
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
    }

    @Test
    public void dtExchangeInitialisesAndTheRewardedSpotLoadsShowsAndRewards() throws Exception {
        start("DTExchange", "{\"AppID\":\"dt-app\",\"reward_\":\"spot-r\"}", "\"rewardedFloors\":[2.0]");
        waitFor(() -> ServiceLocator.networks.findAdapter("DTExchange").isInitialized());
        assertTrue(showRewarded());
    }

    @Test
    public void theDtExchangeBannerLoadsItsView() throws Exception {
        start("DTExchange", "{\"AppID\":\"dt-app\",\"banner_\":\"spot-b\"}", "\"bannerFloors\":[1.0]");
        assertTrue(loadBanner().getView() instanceof RelativeLayout);
    }

    @Test
    public void chartboostStartsAndTheInterstitialLoadsAndShows() throws Exception {
        start("Chartboost", "{\"AppID\":\"cb-app\",\"AppSignature\":\"sig\",\"inter_\":\"Default\"}", "\"interstitialFloors\":[1.5]");
        waitFor(() -> ServiceLocator.networks.findAdapter("Chartboost").isInitialized());
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        AdAgent agent = manager.getInterstitialAds().getWaterfallManager().findReadyAgent();
        assertTrue(agent instanceof ChartboostInterstitial);
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        main.onWallpaperClick(3);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SwiperFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .requireArguments().getBoolean("b_ad_was_shown"));
    }

    @Test
    public void theChartboostRewardedAdLoadsShowsAndRewards() throws Exception {
        start("Chartboost", "{\"AppID\":\"cb-app\",\"AppSignature\":\"sig\",\"reward_\":\"Default\"}", "\"rewardedFloors\":[2.0]");
        assertTrue(showRewarded());
    }

    @Test
    public void theChartboostBannerLoadsItsView() throws Exception {
        start("Chartboost", "{\"AppID\":\"cb-app\",\"AppSignature\":\"sig\",\"banner_\":\"Default\"}", "\"bannerFloors\":[1.0]");
        BannerAgent agent = loadBanner();
        assertTrue(agent.getView() instanceof Banner);
        assertTrue(agent.getCreativeIdentifier() != null);
    }

    @Test
    public void loadErrorsMapToTheSdkCodes() throws Exception {
        InneractiveErrorCode[] fyber = {null, InneractiveErrorCode.CONNECTION_TIMEOUT, InneractiveErrorCode.INVALID_SPOT,
                InneractiveErrorCode.INIT_FAILED_NOT_INITIALIZED, InneractiveErrorCode.UNSPECIFIED};
        int[] fyberStatus = {33, 32, 36, 30, 30};
        String[] fyberMessages = {"No Fill", "CONNECTION_TIMEOUT", "INVALID_SPOT", "Not initialized", "UNSPECIFIED"};
        for (int i = 0; i < fyber.length; i++) {
            FyberRewardedAd agent = new FyberRewardedAd("spot");
            agent.onInneractiveFailedAdRequest(InneractiveAdSpotManager.get().createSpot(), fyber[i]);
            waitFor(() -> !agent.getError().isEmpty());
            assertEquals(fyberMessages[i], agent.getError());
            assertEquals(fyberStatus[i], agent.getStatusCode());
        }
        CacheError.Code[] chartboost = {CacheError.Code.NETWORK_FAILURE, CacheError.Code.NO_AD_FOUND,
                CacheError.Code.BANNER_DISABLED, CacheError.Code.INTERNAL};
        int[] chartboostStatus = {32, 33, 36, 30};
        String[] chartboostMessages = {"NETWORK_FAILURE", "No Fill", "Disabled banner format", "Current country not supported"};
        for (int i = 0; i < chartboost.length; i++) {
            ChartboostRewardedAd agent = new ChartboostRewardedAd("Default", new Mediation("velvovik", "1", "1"));
            agent.onAdLoaded(new CacheEvent(null, null), new CacheError(chartboost[i], null));
            waitFor(() -> !agent.getError().isEmpty());
            assertEquals(chartboostMessages[i], agent.getError());
            assertEquals(chartboostStatus[i], agent.getStatusCode());
        }
    }
}
