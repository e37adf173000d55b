package com.velvovik.adapters.ironsource;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ads.preview.AdSize2;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.velvovik.internal.RemoteConfig;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.SdkInitializer2;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.mediation.BannerRequest;
import com.velvovik.internal.mediation.BlockedUnit;
import com.velvovik.internal.mediation.WaterfallRulesTest.TestAdapter;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.mediation.MediationAdUnit;
import com.velvovik.mediation.bidding.BiddingAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import config.RequestConfig;
import configserver.ConfigServer;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * IronSource from MainActivity's start, with the configuration naming it: the demand-only
 * instances in the waterfall, the LevelPlay ad units in bidding, and the errors they map.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdapterTest {
    final ConfigServer server = new ConfigServer();
    final List<String> events = new ArrayList<>();
    final ActionFragment callback = new ActionFragment(null, 0) {
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
    };
    MainActivity activity;
    SdkInitializer2 manager;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.metaData.put(ServiceLocator.SERVER_URL, server.start(0));
        ServiceLocator.managers.clear();
        ServiceLocator.startDelay = 0;
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
        RequestConfig.settings.interstitialInterval = 0;
        RequestConfig.settings.adMode = 4;
    }

    @After
    public void tearDown() {
        server.stop();
        ServiceLocator.metaData.remove(ServiceLocator.SERVER_URL);
        ServiceLocator.managers.clear();
        ServiceLocator.networks.c.remove("IronSource");
        ServiceLocator.networks.c.remove("TestNet");
        ServiceLocator.adsLock.nextAllowedTime = 0;
        IronSource.fill = new AdInfo("ironSource", "0", 0.001, "BID");
        IronSource.loadError = null;
        IronSource.showError = null;
        ((Map<?, ?>) IronSourceInterstitialListener.Instance.store).clear();
        ((Map<?, ?>) IronSourceRewardedVideoListener.Instance.store).clear();
        ((Map<?, ?>) IronSourceBannerListener.Instance.store).clear();
    }

    /**
     * Starts the app with IronSource (these settings besides its app key) first in the networks,
     * then the test network when given, until the SDK is initialized.
     */
    MainFragment start(String settings, String floors, TestAdapter other) throws Exception {
        JSONArray networks = new JSONArray().put(new JSONObject().put("net", "IronSource")
                .put("settings", new JSONObject(settings).put("AppKey", "key").toString()));
        if (other != null) {
            ServiceLocator.networks.c.put(other.getNet(), other);
            networks.put(new JSONObject().put("net", other.getNet()).put("settings", "{}"));
        }
        server.configs.put("tA.stAeel.zentaDex", new JSONObject(floors).put("useFloors", true).put("networks", networks).toString());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (SdkInitializer2) activity.interstitialAd;
        waitFor(() -> manager.getInitialized());
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    MediationAdUnit unit() {
        return manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
    }

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void theDemandOnlyInterstitialAndRewardedLoadThroughTheWaterfallAndShow() throws Exception {
        MainFragment main = start("{\"inter_InstanceID\":\"1\",\"reward_InstanceID\":\"2\"}",
                "{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5]}", null);
        AdRequestController rewarded = manager.getRewardedAds();
        waitFor(() -> manager.isReady() && rewarded.getWaterfallManager().findReadyAgent() != null);
        assertTrue(ServiceLocator.networks.c.get("IronSource").isInitialized());
        assertEquals("1", manager.getInterstitialAds().getWaterfallManager().findReadyAgent().getPlacementId());
        main.onWallpaperClick(3);
        waitFor(() -> top() instanceof SwiperFragment);
        assertTrue(top().requireArguments().getBoolean("b_ad_was_shown"));

        AdShowHandler show = new AdShowHandler(rewarded, callback);
        show.show(activity);
        waitFor(() -> events.contains("closed"));
        assertEquals(4, show.getImpressionFlags() & 4);
    }

    /**
     * Loads a banner through a banner request of the started SDK, shows it and puts its view on
     * screen, until its impression is counted.
     */
    BannerAgent showBanner() throws Exception {
        RemoteConfig config = manager.getRemoteConfig();
        BannerRequest request = new BannerRequest(AdSize2.BANNER, config);
        request.setManager(manager);
        AdRequestController banners = request.withFloors(config, config.getBannerFloors());
        waitFor(() -> banners.getWaterfallManager().findReadyAgent() != null || banners.getBiddingManager().findReadyAd() != null);
        int depth = ServiceLocator.impressionDepth;
        AdShowHandler show = new AdShowHandler(banners, callback);
        show.show(activity);
        BannerAgent banner = (BannerAgent) show.getShownAgent();
        activity.addContentView(banner.getView(), new ViewGroup.LayoutParams(320, 50));
        waitFor(() -> ServiceLocator.impressionDepth == depth + 1);
        return banner;
    }

    @Test
    public void theDemandOnlyBannerLoadsThroughTheWaterfallAndIsPaidOnScreen() throws Exception {
        start("{\"banner_InstanceID\":\"3\"}", "{\"bannerFloors\":[1.5]}", null);
        assertEquals("3", ((IronSourceBanner) showBanner()).getPlacementId());
    }

    @Test
    public void theLevelPlayBidsWinOverTheWaterfallAndTheirImpressionsArePaid() throws Exception {
        IronSource.fill = new AdInfo("UnityAds", "7", 0.003, "BID");
        MainFragment main = start("{\"inter_rtb\":\"DefaultInterstitial\",\"banner_rtb\":\"DefaultBanner\"}",
                "{\"interstitialFloors\":[1.0,1.5],\"bannerFloors\":[1.0]}", new TestAdapter("TestNet", "load"));
        BiddingAgent bid = manager.getInterstitialAds().getBiddingManager().getUnits()[0];
        waitFor(() -> manager.isReady() && bid.isAdCached());
        assertEquals(3.0, bid.getCpm(), 1e-9);
        assertEquals(1, bid.getPriceAccuracy());
        assertEquals("Unity", bid.getNetworkName());
        long revenue = ServiceLocator.lifetimeRevenue;
        main.onWallpaperClick(3);
        waitFor(() -> top() instanceof SwiperFragment);
        assertTrue(top().requireArguments().getBoolean("b_ad_was_shown"));
        assertEquals(revenue + 3000, ServiceLocator.lifetimeRevenue);

        assertTrue(showBanner() instanceof IronSourceBanner2);
        assertEquals(revenue + 6000, ServiceLocator.lifetimeRevenue);
    }

    @Test
    public void aLevelPlayBidOfUnknownPriceTakesItsFloorAndLosesToTheWaterfall() throws Exception {
        IronSource.fill = new AdInfo("ironSource", "0", null, null);
        start("{\"inter_rtb\":\"DefaultInterstitial\"}", "{\"interstitialFloors\":[1.0,1.5]}",
                new TestAdapter("TestNet", "load"));
        AdRequestController inter = manager.getInterstitialAds();
        BiddingAgent bid = inter.getBiddingManager().getUnits()[0];
        waitFor(() -> manager.isReady() && bid.isAdCached());
        // Its floor's price, or the waterfall's floor it was asked at when that loaded first.
        assertTrue(bid.getCpm() == 1.0 || bid.getCpm() == 1.5);
        assertEquals(2, bid.getPriceAccuracy());
        waitFor(() -> inter.getWaterfallManager().findReadyAgent() != null);
        AdShowHandler show = new AdShowHandler(inter, callback);
        show.show(activity);
        assertEquals("TestNet", show.getShownAgent().getNetwork());
        waitFor(() -> events.contains("closed"));
        assertTrue(bid.isAdCached());
    }

    @Test
    public void aShowErrorBansTheInstanceAndLoadErrorsMapToTheSdkCodes() throws Exception {
        IronSource.showError = new IronSourceError(509, "Show Fail - No ads to show");
        MainFragment main = start("{\"inter_InstanceID\":\"1\"}", "{\"interstitialFloors\":[1.5]}", null);
        waitFor(manager::isReady);
        main.onWallpaperClick(3);
        waitFor(() -> unit() instanceof BlockedUnit);
        assertEquals("Show Fail - No ads to show", unit().getError());
        assertEquals(MediationAdUnit.STATUS_IGNORED_FORCE, unit().getStatusCode());

        // code, status, error
        Object[][] cases = {
                {509, MediationAdUnit.ERROR_NO_FILL, null}, {510, MediationAdUnit.ERROR_NO_FILL, "m"},
                {508, MediationAdUnit.ERROR_INTERNAL, "Not initialized"}, {520, MediationAdUnit.ERROR_INTERNET, null},
                {501, MediationAdUnit.ERROR_INVALID_SETUP, "m"}, {524, MediationAdUnit.ERROR_FREQUENT_LIMIT, null},
                {604, MediationAdUnit.ERROR_INTERNAL, "Frequency capped"}, {1057, MediationAdUnit.ERROR_NONE, "Expired ads"},
                {999, MediationAdUnit.ERROR_INTERNAL, "m Code: 999"}};
        IronSourceInterstitialListener registry = IronSourceInterstitialListener.Instance;
        for (Object[] c : cases) {
            AdAgent agent = new IronSourceDemandOnlyAd("e" + c[0], 0);
            assertTrue(registry.addAgent(agent));
            registry.onInterstitialAdLoadFailed("e" + c[0], new IronSourceError((Integer) c[0], "m"));
            waitFor(() -> !agent.getError().isEmpty());
            assertEquals(c[0].toString(), c[1], agent.getStatusCode());
            if (c[2] != null) assertEquals(c[2], agent.getError());
        }
        // The failure removed each agent; a second agent under a used id is refused.
        AdAgent first = new IronSourceDemandOnlyAd("dup", 0);
        AdAgent second = new IronSourceDemandOnlyAd("dup", 0);
        assertTrue(registry.addAgent(first) && !registry.addAgent(second));
        waitFor(() -> !second.getError().isEmpty());
        assertEquals("The instance ID is already used", second.getError());
        assertTrue(first.getError().isEmpty());
    }
}
