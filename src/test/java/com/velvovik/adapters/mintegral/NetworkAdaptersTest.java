package com.velvovik.adapters.mintegral;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import ads.preview.AdSize2;
import ads.preview.AdType;
import com.velvovik.internal.impl.NativeAdContainer;
import com.velvovik.mediation.BannerAgent;
import java.lang.ref.WeakReference;

import com.velvovik.adapters.vungle.VungleAdapter;
import com.velvovik.adapters.yandex.YandexAdUtils;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.SdkInitializer2;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.vungle.ads.VungleError;
import com.yandex.mobile.ads.common.AdRequestError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bidserver.BidServer;
import config.RequestConfig;
import configserver.ConfigServer;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import utils.AdErrors;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * Yandex, Mintegral and Vungle from MainActivity's start, the configuration naming the network:
 * it initializes, its ads load (through the waterfall or a won bid) and show to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    final ConfigServer server = new ConfigServer();
    final BidServer bidServer = new BidServer();
    MainActivity activity;
    SdkInitializer2 manager;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.metaData.put(ServiceLocator.SERVER_URL, server.start(0));
        ServiceLocator.metaData.put(VungleAdapter.BID_SERVER_URL, bidServer.start(0));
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
        bidServer.stop();
        ServiceLocator.metaData.remove(ServiceLocator.SERVER_URL);
        ServiceLocator.metaData.remove(VungleAdapter.BID_SERVER_URL);
        ServiceLocator.managers.clear();
    }

    MainFragment start(String net, String settings, String floors) throws Exception {
        server.configs.put("tA.stAeel.zentaDex", "{\"useFloors\":true,\"networks\":["
                + new JSONObject().put("net", net).put("label", "a").put("settings", settings) + "]," + floors + "}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (SdkInitializer2) activity.interstitialAd;
        waitFor(() -> manager.getInitialized());
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static AdAgent ready(AdRequestController controller) {
        AdAgent agent = controller.getWaterfallManager().findReadyAgent();
        return agent != null ? agent : controller.getBiddingManager().findReadyAd();
    }

    /** A wallpaper's tap shows the loaded interstitial, and the app goes on to the swiper. */
    void showsOnTap(MainFragment main) throws Exception {
        waitFor(() -> ready(manager.getInterstitialAds()) != null);
        main.onWallpaperClick(1);
        waitFor(() -> top() instanceof SwiperFragment);
        assertTrue(top().requireArguments().getBoolean("b_ad_was_shown"));
    }

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void yandexLoadsItsInterstitialAndRewardedThroughTheWaterfallAndShows() throws Exception {
        MainFragment main = start("Yandex", "{\"inter_a\":\"R-M-1\",\"reward_a\":\"R-M-2\"}",
                "\"interstitialFloors\":[1.5],\"rewardedFloors\":[2.0]");
        waitFor(() -> ready(manager.getRewardedAds()) != null);
        assertEquals(2.0, ready(manager.getRewardedAds()).getCpm(), 0);
        showsOnTap(main);
    }

    @Test
    public void mintegralWinsItsBidAndShowsTheInterstitial() throws Exception {
        MainFragment main = start("Mintegral", "{\"appId\":\"1\",\"appKey\":\"k\",\"inter_rtb\":\"p:u\"}",
                "\"interstitialFloors\":[1.5]");
        showsOnTap(main);
    }

    @Test
    public void vungleBidsAtItsServerWinsAndShowsTheInterstitial() throws Exception {
        MainFragment main = start("Vungle", "{\"appId\":\"app\",\"publisherId\":\"pub\",\"endpoint\":\"e1\",\"inter_rtb\":\"P-1\"}",
                "\"interstitialFloors\":[1.5]");
        showsOnTap(main);
        assertEquals("P-1", bidServer.requests.get(0).getJSONArray("imp").getJSONObject(0).getString("tagid"));
    }

    /** A banner of the network's first entry, loaded for the started app: its view. */
    Object banner() throws Exception {
        AdRequestController banner = new AdRequestController(AdType.Banner, manager.getRemoteConfig(), new float[]{1f}, AdSize2.BANNER);
        banner.getContextRef().value = new WeakReference<>(activity);
        banner.setManager(manager);
        banner.requestAds();
        waitFor(() -> ready(banner) != null);
        return ((BannerAgent) ready(banner)).getView();
    }

    @Test
    public void yandexLoadsItsNativeBannerIntoTheSdksContainer() throws Exception {
        start("Yandex", "{\"banner_native_a\":\"R-M-3\"}", "\"bannerFloors\":[1.0]");
        NativeAdContainer view = (NativeAdContainer) banner();
        assertTrue(view.getClickableViews().contains(view.getHeadlineView()));
    }

    @Test
    public void mintegralWinsANativeBannerBid() throws Exception {
        start("Mintegral", "{\"appId\":\"1\",\"appKey\":\"k\",\"banner_native_rtb\":\"p:u\"}", "\"bannerFloors\":[1.0]");
        assertTrue(banner() instanceof NativeAdContainer);
    }

    @Test
    public void vungleWinsANativeBannerBid() throws Exception {
        start("Vungle", "{\"appId\":\"app\",\"publisherId\":\"pub\",\"endpoint\":\"e1\",\"banner_native_rtb\":\"P-2\"}", "\"bannerFloors\":[1.0]");
        assertTrue(banner() instanceof NativeAdContainer);
    }

    /** Records the codes its loads fail with. */
    static class Recorder extends MintegralFullscreenAd {
        final List<Integer> codes = new ArrayList<>();

        Recorder() {
            super("unit", 3);
        }

        @Override
        public void onAdFailedToLoad(String message, int count, int reason) {
            codes.add(count);
        }
    }

    @Test
    public void eachNetworksLoadErrorsMapToTheSdkCodes() {
        Recorder agent = new Recorder();
        for (int code : new int[]{2, 3, 4, 1}) YandexAdUtils.handleLoadError(agent, new AdRequestError(code, "e"));
        for (String message : new String[]{"network timeout", "no fill", "token is invalid", "other"}) {
            agent.onResourceLoadFail(null, message);
        }
        for (int code : new int[]{307, 10015, 207, 2, 10}) AdErrors.handleLoadError(agent, new VungleError(code, "e"));
        assertEquals(List.of(6, 2, 3, 0, 2, 3, 6, 0, 2, 2, 6, 6, 0), agent.codes);
    }
}
