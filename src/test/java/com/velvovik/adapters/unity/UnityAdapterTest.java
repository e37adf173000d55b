package com.velvovik.adapters.unity;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.preview.AdSize2;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.UnityAdsLoadError;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.SdkInitializer2;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.mediation.BannerRequest;
import com.velvovik.internal.mediation.BlockedUnit;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.mediation.MediationAdUnit;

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
 * Unity from MainActivity's start, with the configuration server naming the network.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdapterTest {
    final ConfigServer server = new ConfigServer();
    final List<String> events = new ArrayList<>();
    final ActionFragment callback = new ActionFragment(null, 0) {
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
    };
    MainActivity activity;
    SdkInitializer2 manager;

    /** Starts the app with Unity's entry of these settings and the floors, until the SDK is initialized. */
    void start(String settings, String floors) throws Exception {
        server.configs.put("tA.stAeel.zentaDex", "{\"useFloors\":true,\"networks\":[{\"net\":\"Unity\",\"settings\":"
                + JSONObject.quote(settings) + "}]," + floors + "}");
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
        ServiceLocator.networks.c.remove("Unity");
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
    }

    @Test
    public void unityAdsInitialisesAndTheInterstitialLoadsAndShows() throws Exception {
        start("{\"AppID\":\"game-1\",\"inter_\":\"inter-p\"}", "\"interstitialFloors\":[1.5]");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        assertTrue(UnityAds.isInitialized());
        assertEquals("inter-p", manager.getInterstitialAds().getWaterfallManager().findReadyAgent().getPlacementId());
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        main.onWallpaperClick(3);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SwiperFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .requireArguments().getBoolean("b_ad_was_shown"));
    }

    @Test
    public void theRewardedPlacementLoadsShowsAndRewards() throws Exception {
        start("{\"AppID\":\"game-1\",\"reward_\":\"reward-p\"}", "\"rewardedFloors\":[2.0]");
        AdRequestController rewarded = manager.getRewardedAds();
        waitFor(() -> rewarded.getWaterfallManager().findReadyAgent() != null);
        AdShowHandler handler = new AdShowHandler(rewarded, callback);
        handler.show(activity);
        waitFor(() -> events.contains("closed"));
        assertEquals(4, handler.getImpressionFlags() & 4);
    }

    @Test
    public void theBannerLoadsItsViewThroughTheWaterfall() throws Exception {
        start("{\"AppID\":\"game-1\",\"banner_\":\"banner-p\"}", "\"bannerFloors\":[1.0]");
        BannerRequest request = new BannerRequest(AdSize2.BANNER, manager.getRemoteConfig());
        request.setManager(manager);
        AdRequestController banners = request.withFloors(manager.getRemoteConfig(), new float[]{1f});
        waitFor(() -> banners.getWaterfallManager().findReadyAgent() != null);
        assertTrue(((BannerAgent) banners.getWaterfallManager().findReadyAgent()).getView() instanceof BannerView);
    }

    @Test
    public void aPlacementThatIsNoLongerReadyFailsTheShowAndIsBanned() throws Exception {
        start("{\"AppID\":\"game-1\",\"inter_\":\"inter-p\"}", "\"interstitialFloors\":[1.5]");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        AdAgent agent = manager.getInterstitialAds().getWaterfallManager().findReadyAgent();
        // Another show takes the loaded ad first.
        UnityAds.show(activity, "inter-p", new UnityAdsShowOptions(), (UnityFullscreenAdapter) agent);
        manager.showInterstitial(activity, callback);
        waitFor(() -> events.contains("showFailed"));
        MediationAdUnit unit = manager.getInterstitialAds().getWaterfallManager().getUnits()[0];
        assertTrue(unit instanceof BlockedUnit);
        assertEquals("Placement inter-p is not ready", unit.getError());
    }

    @Test
    public void loadErrorsMapToTheSdkCodes() throws Exception {
        UnityAdsLoadError[] errors = {UnityAdsLoadError.NO_FILL, UnityAdsLoadError.INVALID_ARGUMENT,
                UnityAdsLoadError.INITIALIZE_FAILED, UnityAdsLoadError.TIMEOUT, UnityAdsLoadError.INTERNAL_ERROR};
        int[] status = {33, 36, 30, 32, 30};
        String[] messages = {"No Fill", "bad id", "Not initialized", "No internet connection detected", "broken"};
        for (int i = 0; i < errors.length; i++) {
            UnityFullscreenAdapter agent = new UnityFullscreenAdapter("p");
            agent.onUnityAdsFailedToLoad("p", errors[i], i == 1 ? "bad id" : "broken");
            waitFor(() -> !agent.getError().isEmpty());
            assertEquals(messages[i], agent.getError());
            assertEquals(status[i], agent.getStatusCode());
        }
        UnityBannerAdapter noFill = new UnityBannerAdapter("b");
        noFill.onBannerFailedToLoad(null, new BannerErrorInfo("none", BannerErrorCode.NO_FILL));
        UnityBannerAdapter other = new UnityBannerAdapter("b");
        other.onBannerFailedToLoad(null, new BannerErrorInfo("web view crashed", BannerErrorCode.WEBVIEW_ERROR));
        waitFor(() -> !noFill.getError().isEmpty() && !other.getError().isEmpty());
        assertEquals(33, noFill.getStatusCode());
        assertEquals("web view crashed", other.getError());
    }
}
