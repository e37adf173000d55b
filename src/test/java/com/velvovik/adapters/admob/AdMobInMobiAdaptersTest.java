package com.velvovik.adapters.admob;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ads.preview.AdSize2;
import ads.preview.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.velvovik.adapters.inmobi.InMobiHelperKt;
import com.velvovik.adapters.inmobi.InMobiInterstitialAgent;
import com.velvovik.internal.RemoteConfig;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.NativeAdContainer;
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

import config.RequestConfig;
import configserver.ConfigServer;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * AdMob and InMobi from MainActivity's start, the configuration naming the network: it starts, its
 * ads load through the waterfall (InMobi's also through a bid) and show to the app; and the errors
 * each maps to the SDK's codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobInMobiAdaptersTest {
    final ConfigServer server = new ConfigServer();
    final List<String> events = new ArrayList<>();
    final ActionFragment callback = new ActionFragment(null, 0) {
        @Override public void onAdClosed() { events.add("closed"); }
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
        for (String net : new String[]{"AdMob", "InMobi", "TestNet"}) ServiceLocator.networks.c.remove(net);
        ServiceLocator.adsLock.nextAllowedTime = 0;
        MobileAds.showError = null;
        InMobiSdk.fill = new AdMetaInfo("creative-1", 1.0);
    }

    /** Starts the app with the network and these settings, then the test network when given. */
    MainFragment start(String net, String settings, String floors, TestAdapter other) throws Exception {
        JSONArray networks = new JSONArray().put(new JSONObject().put("net", net).put("settings", settings));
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

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** A wallpaper's tap shows the loaded interstitial, and the app goes on to the swiper. */
    void showsOnTap(MainFragment main) throws Exception {
        waitFor(manager::isReady);
        main.onWallpaperClick(3);
        waitFor(() -> top() instanceof SwiperFragment);
        assertTrue(top().requireArguments().getBoolean("b_ad_was_shown"));
    }

    /** Shows the rewarded ad once loaded, until it closes with its reward. */
    void rewards() throws Exception {
        AdRequestController rewarded = manager.getRewardedAds();
        waitFor(() -> rewarded.getWaterfallManager().findReadyAgent() != null);
        AdShowHandler show = new AdShowHandler(rewarded, callback);
        show.show(activity);
        waitFor(() -> events.contains("closed"));
        assertEquals(4, show.getImpressionFlags() & 4);
    }

    /** Loads a banner through a banner request of the started SDK and shows it on screen. */
    BannerAgent showBanner() throws Exception {
        RemoteConfig config = manager.getRemoteConfig();
        BannerRequest request = new BannerRequest(AdSize2.BANNER, config);
        request.setManager(manager);
        AdRequestController banners = request.withFloors(config, config.getBannerFloors());
        waitFor(() -> banners.getWaterfallManager().findReadyAgent() != null);
        AdShowHandler show = new AdShowHandler(banners, callback);
        show.show(activity);
        BannerAgent banner = (BannerAgent) show.getShownAgent();
        activity.addContentView(banner.getView(), new ViewGroup.LayoutParams(320, 50));
        return banner;
    }

    @Test
    public void adMobStartsAndItsInterstitialAndRewardedLoadThroughTheWaterfallShowAndArePaid() throws Exception {
        MainFragment main = start("AdMob", "{\"inter_\":\"ca-app-pub-1~1\",\"reward_\":\"ca-app-pub-1~2\"}",
                "{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5]}", null);
        assertTrue(ServiceLocator.networks.c.get("AdMob").isInitialized());
        long revenue = ServiceLocator.lifetimeRevenue;
        showsOnTap(main);
        waitFor(() -> ServiceLocator.lifetimeRevenue == revenue + 1000);
        rewards();

        MediationAdUnit appOpen = (MediationAdUnit) ServiceLocator.networks.c.get("AdMob")
                .initAppOpenAd("{\"openapp_\":\"ca-app-pub-1~3\"}", manager);
        assertEquals("ca-app-pub-1~3", appOpen.getPlacementId());
        assertEquals(AdType.AppOpen, appOpen.getAdType());
    }

    @Test
    public void adMobsBannerLoadsThroughTheWaterfallAndIsPaidOnScreen() throws Exception {
        start("AdMob", "{\"banner_\":\"ca-app-pub-1~4\"}", "{\"bannerFloors\":[1.5]}", null);
        int depth = ServiceLocator.impressionDepth;
        assertTrue(showBanner() instanceof AdMobBannerAd);
        waitFor(() -> ServiceLocator.impressionDepth == depth + 1);
    }

    @Test
    public void adMobsNativeAdTakesTheBannersPlaceAndIsPaidOnScreen() throws Exception {
        start("AdMob", "{\"banner_native_\":\"ca-app-pub-1~5\"}", "{\"bannerFloors\":[1.5]}", null);
        int depth = ServiceLocator.impressionDepth;
        BannerAgent banner = showBanner();
        assertTrue(banner instanceof AdMobNativeAgent && banner.getView() instanceof NativeAdContainer);
        waitFor(() -> ServiceLocator.impressionDepth == depth + 1);
    }

    @Test
    public void inMobiStartsAndItsBannerInterstitialAndRewardedLoadThroughTheWaterfallAndShow() throws Exception {
        MainFragment main = start("InMobi", "{\"AccountID\":\"acc\",\"banner_\":\"11\",\"inter_\":\"12\",\"reward_\":\"13\"}",
                "{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5],\"bannerFloors\":[1.5]}", null);
        assertTrue(ServiceLocator.networks.c.get("InMobi").isInitialized());
        showsOnTap(main);
        rewards();
        ViewGroup layout = (ViewGroup) showBanner().getView();
        assertTrue(layout.getChildAt(0) instanceof InMobiBanner);
    }

    @Test
    public void anInMobiBidWinsOverTheWaterfallThenLosesToIt() throws Exception {
        InMobiSdk.fill = new AdMetaInfo("c", 3.0);
        start("InMobi", "{\"AccountID\":\"acc\",\"inter_rtb\":\"21\"}", "{\"interstitialFloors\":[1.0,1.5]}",
                new TestAdapter("TestNet", "load"));
        AdRequestController inter = manager.getInterstitialAds();
        BiddingAgent bid = inter.getBiddingManager().getUnits()[0];
        waitFor(() -> bid.isAdCached() && bid.getAdAgent() != null && bid.getAdAgent().isAdCached()
                && inter.getWaterfallManager().findReadyAgent() != null);
        assertEquals(3.0, bid.getCpm(), 0);
        // The next bid, made once this one is shown, is under the waterfall's price.
        InMobiSdk.fill = new AdMetaInfo("c", 0.5);
        AdShowHandler show = new AdShowHandler(inter, callback);
        show.show(activity);
        assertTrue(show.getShownAgent() instanceof InMobiInterstitialAgent);
        waitFor(() -> events.contains("closed"));
        waitFor(() -> bid.isAdCached() && bid.getCpm() == 0.5);
        show = new AdShowHandler(inter, callback);
        show.show(activity);
        assertEquals("TestNet", show.getShownAgent().getNetwork());
    }

    @Test
    public void aShowErrorBansTheUnitAndEachNetworksLoadErrorsMapToTheSdkCodes() throws Exception {
        MobileAds.showError = new AdError(0, "Internal error", "com.google.android.gms.ads");
        MainFragment main = start("AdMob", "{\"inter_\":\"ca-app-pub-1~1\"}", "{\"interstitialFloors\":[1.5]}", null);
        waitFor(manager::isReady);
        main.onWallpaperClick(3);
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().getUnits()[0] instanceof BlockedUnit);
        assertEquals("Internal error", manager.getInterstitialAds().getWaterfallManager().getUnits()[0].getError());

        List<Integer> codes = new ArrayList<>();
        AdAgent agent = new AdAgent("unit") {
            @Override public void requestAd() { }
            @Override public void showAd(Activity activity) { }
            @Override public void onAdFailedToLoad(String message, int code, int reason) { codes.add(code); }
        };
        for (int code : new int[]{1, 8, 10, 11, 2, 3, 9, 0, 7}) {
            AdRequestFactoryKt.handleLoadError(agent, new LoadAdError(code, "m", "d"));
        }
        for (InMobiAdRequestStatus.StatusCode code : InMobiAdRequestStatus.StatusCode.values()) {
            codes.add(InMobiHelperKt.toErrorCode(new InMobiAdRequestStatus(code)));
        }
        codes.add(InMobiHelperKt.toErrorCode(null));
        assertEquals(List.of(6, 6, 6, 6, 2, 3, 3, 0, 0,
                0, 3, 2, 2, 2, 2, 2, 2, 6, 6, 6, 6, 0, 3), codes);
    }
}
