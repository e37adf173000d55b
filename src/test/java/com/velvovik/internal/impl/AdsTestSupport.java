package com.velvovik.internal.impl;

import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ads.preview.AdViewSize;
import com.velvovik.internal.RemoteConfig;
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.mediation.BannerRequest;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.sdk.base.SdkExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import config.RequestConfig;
import configserver.ConfigServer;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * What the ad tests share: the configuration server on this machine, the app started from
 * MainActivity until the SDK is initialized, and the shows of its ads.
 */
public final class AdsTestSupport {
    /**
     * One server for every test: begin starts it and end stops it.
     */
    static final ConfigServer server = new ConfigServer();
    /**
     * Synchronized because ad callbacks add to it while tests poll it with contains.
     */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static final ActionFragment callback = new ActionFragment(null, 0) {
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
    };
    public static ActivityController<MainActivity> controller;
    public static MainActivity activity;
    public static AdsManager manager;

    private AdsTestSupport() {
    }

    public static void begin() throws Exception {
        // The app reads its configuration from this server's address.
        ServiceLocator.metaData.put(ServiceLocator.SERVER_URL, server.start(0));
        ServiceLocator.managers.clear();
        // No start delay and no interstitial interval, so the first load and show are not held
        // back.
        ServiceLocator.startDelay = 0;
        events.clear();
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
        RequestConfig.settings.interstitialInterval = 0;
        RequestConfig.settings.adMode = 4;
        RequestConfig.settings.loadingTimeout = 25000;
        RequestConfig.settings.refreshInterval = 30;
    }

    /**
     * Leaves no server, manager, shown ad, test ad mode, adapter of these networks or SDK task to the
     * other tests: the SDK's background thread ends the task in hand and drops the queued ones, so
     * that none starts an adapter after this.
     */
    public static void end(String... networks) {
        server.stop();
        ServiceLocator.metaData.remove(ServiceLocator.SERVER_URL);
        ServiceLocator.managers.clear();
        // postAtFrontOfQueue runs this before any queued task, after the task in hand, on the
        // SDK's background thread. Clearing the queue and removing the adapters there means no
        // dropped task can start one later. join blocks until it has run.
        CompletableFuture.runAsync(() -> {
            SdkExecutor.backgroundHandler.removeCallbacksAndMessages(null);
            for (String net : networks) ServiceLocator.networks.adapters.remove(net);
        }, SdkExecutor.backgroundHandler::postAtFrontOfQueue).join();
        // Cleared so a lock time set in one test cannot delay loads in the next.
        ServiceLocator.adsLock.nextAllowedTime = 0;
        AdShowHandler.Companion.setCurrent(null);
        AdShowHandler.Companion.getLastInterstitialTime().set(0);
        RequestConfig.settings.interstitialInterval = 0;
        RequestConfig.settings.adMode = 4;
    }

    /**
     * Starts the app with this configuration for its id, until the SDK is initialized.
     */
    public static MainFragment start(String config) throws Exception {
        // The configuration is keyed by the app's package id, the same key the manager reports.
        server.configs.put("tA.stAeel.zentaDex", config);
        // setup() takes the activity through create, start and resume, which starts the SDK.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        manager = (AdsManager) activity.interstitialAd;
        // Waits only for initialization; callers wait for their own loads.
        waitFor(() -> manager.getInitialized());
        return (MainFragment) top();
    }

    /**
     * Starts the app with the floors and these networks, given as name then settings, each with
     * the label, until the SDK is initialized.
     */
    public static MainFragment start(String floors, String label, String... networks) throws Exception {
        JSONArray list = new JSONArray();
        // Arguments come in name-then-settings pairs, so an odd count throws on networks[i + 1].
        // For example, ("a", "Yandex", "{...}") gives
        // [{"net":"Yandex","label":"a","settings":"{...}"}], with settings kept as a string.
        for (int i = 0; i < networks.length; i += 2) {
            list.put(new JSONObject().put("net", networks[i]).put("label", label).put("settings", networks[i + 1]));
        }
        // useFloors is always set, so the floor arrays given are applied.
        return start(new JSONObject(floors).put("useFloors", true).put("networks", list).toString());
    }

    public static Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** A wallpaper's tap shows the interstitial, and the app goes on to the swiper. */
    public static void showsOnTap(MainFragment main, int wallpaper) throws Exception {
        main.onWallpaperClick(wallpaper);
        waitFor(() -> top() instanceof SwiperFragment);
        // The swiper must be told an ad was shown, not merely reached.
        assertTrue(top().requireArguments().getBoolean("b_ad_was_shown"));
    }

    /** The loaded ad of the waterfall, else of a won bid. */
    public static AdAgent ready(AdRequestController controller) {
        AdAgent agent = controller.getWaterfallManager().findReadyAgent();
        // The waterfall's ready ad is preferred; a won bid is used only when it has none.
        return agent != null ? agent : controller.getBiddingManager().findReadyAd();
    }

    /**
     * Starts loading banners through a banner request of the started SDK.
     */
    public static AdRequestController loadBanners() {
        RemoteConfig config = manager.getRemoteConfig();
        BannerRequest request = new BannerRequest(AdViewSize.BANNER, config);
        request.setManager(manager);
        return request.withFloors(config, config.getBannerFloors());
    }

    /** Loads banners until one is ready, and gives it. */
    public static BannerAgent loadedBanner() throws Exception {
        AdRequestController banners = loadBanners();
        waitFor(() -> ready(banners) != null);
        return (BannerAgent) ready(banners);
    }

    /**
     * Shows the banner once one is loaded, and puts it on screen.
     */
    public static BannerAgent showBanner(AdRequestController banners) throws Exception {
        waitFor(() -> ready(banners) != null);
        AdShowHandler show = new AdShowHandler(banners, callback);
        show.show(activity);
        BannerAgent banner = (BannerAgent) show.getShownAgent();
        // A fixed 320×50 size lets the banner view lay out and count as on screen.
        activity.addContentView(banner.getView(), new ViewGroup.LayoutParams(320, 50));
        return banner;
    }

    /** A banner of the started app, loaded and shown through the SDK's banner controller, until it is paid. */
    public static BannerAgent paidBanner() throws Exception {
        AdRequestController banners = loadBanners();
        waitFor(() -> ready(banners) != null);
        // A paid impression shows up as impressionDepth rising by exactly one from here.
        int depth = ServiceLocator.impressionDepth;
        BannerAgent banner = showBanner(banners);
        waitFor(() -> ServiceLocator.impressionDepth == depth + 1);
        return banner;
    }

    /**
     * Shows the rewarded ad of the started SDK once loaded, until it closes; answers whether it rewarded.
     */
    public static boolean showRewarded() throws Exception {
        waitFor(() -> ready(manager.getRewardedAds()) != null);
        AdShowHandler show = new AdShowHandler(manager.getRewardedAds(), callback);
        show.show(activity);
        waitFor(() -> events.contains("closed"));
        // The rewarded flag is bit 4 of the impression flags.
        return (show.getImpressionFlags() & 4) == 4;
    }
}
