package com.velvovik.adapters.pangle;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import ads.preview.AdSize2;
import com.velvovik.internal.RemoteConfig;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.NativeAdContainer;
import com.velvovik.internal.impl.SdkInitializer2;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.mediation.BannerRequest;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.mediation.MediationAdUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.RequestConfig;
import configserver.ConfigServer;
import layout.TextLayoutUtils;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * Pangle from MainActivity's start, with the configuration naming it: its start, the formats of
 * the waterfall, its native bid, and the load errors it maps. The Bigo test starts the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class PangleAdsTest {
    static final ConfigServer server = new ConfigServer();
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static final ActionFragment callback = new ActionFragment(null, 0) {
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
    };
    public static MainActivity activity;
    public static SdkInitializer2 manager;

    @Before
    public void setUp() throws Exception {
        begin();
    }

    @After
    public void tearDown() {
        end();
    }

    public static void begin() throws Exception {
        ServiceLocator.metaData.put(ServiceLocator.SERVER_URL, server.start(0));
        ServiceLocator.managers.clear();
        ServiceLocator.startDelay = 0;
        events.clear();
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
        RequestConfig.settings.interstitialInterval = 0;
        RequestConfig.settings.adMode = 4;
    }

    public static void end() {
        server.stop();
        ServiceLocator.metaData.remove(ServiceLocator.SERVER_URL);
        ServiceLocator.managers.clear();
        ServiceLocator.networks.c.remove("Pangle");
        ServiceLocator.networks.c.remove("Bigo");
        ServiceLocator.adsLock.nextAllowedTime = 0;
    }

    /**
     * Starts the app with the floors and these networks, given as name then settings, each with
     * the label "a", until the SDK is initialized.
     */
    public static MainFragment start(String floors, String... networks) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < networks.length; i += 2) {
            list.put(new JSONObject().put("net", networks[i]).put("label", "a").put("settings", networks[i + 1]));
        }
        server.configs.put("tA.stAeel.zentaDex", new JSONObject(floors).put("useFloors", true).put("networks", list).toString());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (SdkInitializer2) activity.interstitialAd;
        waitFor(() -> manager.getInitialized());
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Starts loading banners through a banner request of the started SDK.
     */
    public static AdRequestController loadBanners() {
        RemoteConfig config = manager.getRemoteConfig();
        BannerRequest request = new BannerRequest(AdSize2.BANNER, config);
        request.setManager(manager);
        return request.withFloors(config, config.getBannerFloors());
    }

    /**
     * Shows the banner once one is loaded, and puts it on screen.
     */
    public static BannerAgent showBanner(AdRequestController banners) throws Exception {
        waitFor(() -> banners.getWaterfallManager().findReadyAgent() != null || banners.getBiddingManager().findReadyAd() != null);
        AdShowHandler show = new AdShowHandler(banners, callback);
        show.show(activity);
        BannerAgent banner = (BannerAgent) show.getShownAgent();
        activity.addContentView(banner.getView(), new ViewGroup.LayoutParams(320, 50));
        return banner;
    }

    /**
     * Shows the rewarded ad of the started SDK until it closes; answers whether it rewarded.
     */
    public static boolean showRewarded() throws Exception {
        AdShowHandler show = new AdShowHandler(manager.getRewardedAds(), callback);
        show.show(activity);
        waitFor(() -> events.contains("closed"));
        return (show.getImpressionFlags() & 4) == 4;
    }

    @Test
    public void theInterstitialRewardedAndBannerLoadThroughTheWaterfallAndShow() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5],\"bannerFloors\":[1.5]}",
                "Pangle", "{\"appId\":\"5001\",\"inter_a\":\"101\",\"reward_a\":\"102\",\"banner_a\":\"103\"}");
        waitFor(() -> manager.isReady() && manager.getRewardedAds().getWaterfallManager().findReadyAgent() != null);
        assertTrue(ServiceLocator.networks.c.get("Pangle").isInitialized());
        main.onWallpaperClick(3);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SwiperFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireArguments()
                .getBoolean("b_ad_was_shown"));
        assertTrue(showRewarded());
        BannerAgent banner = showBanner(loadBanners());
        assertTrue(banner instanceof PangleBannerAd);
        assertEquals("103", banner.getPlacementId());
    }

    @Test
    public void theNativeBidLoadsItsContentIntoTheBannerView() throws Exception {
        start("{\"bannerFloors\":[1.5]}", "Pangle", "{\"appId\":\"5001\",\"banner_native_rtb\":\"104@2.5\"}");
        BannerAgent banner = showBanner(loadBanners());
        assertTrue(banner instanceof PangleNativeAd);
        assertEquals(2.5, banner.getCpm(), 0);
        NativeAdContainer view = (NativeAdContainer) banner.getView();
        assertEquals("Pangle ad 104@2.5", view.getHeadlineView().getText().toString());
        assertEquals("Open", view.getCallToActionView().getText().toString());
    }

    @Test
    public void aFailedStartAndLoadErrorsMapToTheSdkCodes() throws Exception {
        start("{\"interstitialFloors\":[1.5]}", "Pangle", "{\"appId\":\"x\",\"inter_a\":\"101\"}");
        MediationAdUnit unit = manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
        waitFor(() -> unit.getError().equals("Invalid app id: x (4000)"));
        assertFalse(ServiceLocator.networks.c.get("Pangle").isInitialized());

        // code, status; the invalid slot is the stand-in's answer to a slot id that is not a number
        Object[][] cases = {{-2, MediationAdUnit.ERROR_INTERNET}, {20001, MediationAdUnit.ERROR_NO_FILL},
                {40006, MediationAdUnit.ERROR_INVALID_SETUP}, {98764, MediationAdUnit.ERROR_INTERNAL}};
        for (Object[] c : cases) {
            AdAgent agent = new PangleInterstitialAd("101");
            TextLayoutUtils.INSTANCE.onLoadError(agent, (Integer) c[0], "m");
            waitFor(() -> !agent.getError().isEmpty());
            assertEquals(c[0].toString(), c[1], agent.getStatusCode());
        }
        PangleRewardedAd agent = new PangleRewardedAd("slot");
        agent.requestAd();
        waitFor(() -> !agent.getError().isEmpty());
        assertEquals(MediationAdUnit.ERROR_INVALID_SETUP, agent.getStatusCode());
        assertEquals("Invalid slot id: slot", agent.getError());
    }
}
