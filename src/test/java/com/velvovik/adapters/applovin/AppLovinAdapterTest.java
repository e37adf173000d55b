package com.velvovik.adapters.applovin;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.preview.AdSize2;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinSdk;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * AppLovin from MainActivity's start, with the configuration server naming the network.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {
    static final String KEY = "k".repeat(86);
    final ConfigServer server = new ConfigServer();
    final List<String> events = new ArrayList<>();
    MainActivity activity;
    SdkInitializer2 manager;

    /**
     * Starts the app with AppLovin's entry of these settings, the other networks' entries and the
     * floors, until the SDK is initialized.
     */
    void start(String settings, String others, String floors) throws Exception {
        server.configs.put("tA.stAeel.zentaDex", "{\"useFloors\":true,\"networks\":[{\"net\":\"AppLovin\",\"settings\":"
                + JSONObject.quote(settings) + "}" + others + "]," + floors + "}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (SdkInitializer2) activity.interstitialAd;
        waitFor(() -> manager.getInitialized());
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
        ServiceLocator.networks.c.remove("AppLovin");
        ServiceLocator.networks.c.remove("Unity");
        AppLovinUtils.INSTANCE.getAdUnitIds().clear();
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
    }

    @Test
    public void theSdkInitialisesWithItsKeyAndTheInterstitialLoadsAndShows() throws Exception {
        start("{\"AppID\":\"" + KEY + "\"}", "", "\"interstitialFloors\":[1.5]");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        assertEquals(KEY, AppLovinSdk.getInstance(activity).getSdkKey());
        assertTrue(manager.getInterstitialAds().getWaterfallManager().findReadyAgent() instanceof AppLovinFullscreenAd);
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        main.onWallpaperClick(3);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SwiperFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .requireArguments().getBoolean("b_ad_was_shown"));
    }

    @Test
    public void theRewardedAdOfItsZoneLoadsShowsAndRewards() throws Exception {
        start("{\"AppID\":\"" + KEY + "\",\"reward_\":\"zone-r\"}", "", "\"rewardedFloors\":[2.0]");
        AdRequestController rewarded = manager.getRewardedAds();
        waitFor(() -> rewarded.getWaterfallManager().findReadyAgent() != null);
        AdAgent agent = rewarded.getWaterfallManager().findReadyAgent();
        assertEquals("zone-r", agent.getPlacementId());
        AdShowHandler handler = new AdShowHandler(rewarded, new ActionFragment(null, 0) {
            @Override public void onAdClosed() { events.add("closed"); }
        });
        handler.show(activity);
        waitFor(() -> events.contains("closed"));
        assertEquals(4, handler.getImpressionFlags() & 4);
    }

    @Test
    public void theBannerLoadsItsViewThroughTheWaterfall() throws Exception {
        start("{\"AppID\":\"" + KEY + "\"}", "", "\"bannerFloors\":[1.0]");
        BannerRequest request = new BannerRequest(AdSize2.BANNER, manager.getRemoteConfig());
        request.setManager(manager);
        AdRequestController banners = request.withFloors(manager.getRemoteConfig(), new float[]{1f});
        waitFor(() -> banners.getWaterfallManager().findReadyAgent() != null);
        assertTrue(((BannerAgent) banners.getWaterfallManager().findReadyAgent()).getView() instanceof AppLovinAdView);
    }

    @Test
    public void aMaxMediatedEntryTurnsTheSdkToMaxMode() throws Exception {
        start("{\"AppID\":\"" + KEY + "\"}", ",{\"net\":\"Unity\",\"settings\":"
                + JSONObject.quote("{\"mediation\":\"max\",\"inter_\":\"max-unit\"}") + "}", "\"interstitialFloors\":[1.5,1.0]");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        assertEquals(List.of("max-unit"), AppLovinUtils.INSTANCE.getAdUnitIds());
    }

    @Test
    public void loadErrorsMapToTheSdkCodes() throws Exception {
        AppLovinSdk sdk = AppLovinSdk.getInstance(RuntimeEnvironment.getApplication());
        int[] codes = {-1009, -900, -22, -201, -800, 204, 7};
        int[] status = {32, 36, 30, 30, 30, 33, 30};
        String[] errors = {"No internet connection detected", "Invalid configuration", "Not initialized",
                "Device memory may be out of space", "Invalid response or wrong OS", "No Fill", "UNSPECIFIED_ERROR 7"};
        for (int i = 0; i < codes.length; i++) {
            AppLovinFullscreenAd agent = new AppLovinFullscreenAd("zone", sdk, 0);
            AppLovinUtils.INSTANCE.reportLoadError(agent, codes[i]);
            waitFor(() -> !agent.getError().isEmpty());
            assertEquals(errors[i], agent.getError());
            assertEquals(status[i], agent.getStatusCode());
        }
    }
}
