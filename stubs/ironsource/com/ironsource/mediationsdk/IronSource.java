// Stand-in for the IronSource SDK (not served): its entry point. It starts with an app key, then
// loads and shows the demand-only instances and the LevelPlay ad units by calling back, on the main
// thread, the listeners it is handed. Its ads render nothing and close as soon as they open. A load
// fails with 508 before the start, with 509 when the ad's known price is under the ad unit's floor,
// and with loadError when that is set; a show fails with showError when that is set.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO, NATIVE_AD }

    /** The ad that fills every load: its network, instance, revenue per impression and precision. */
    public static AdInfo fill = new AdInfo("ironSource", "0", 0.001, "BID");
    public static IronSourceError loadError;
    public static IronSourceError showError;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static volatile String appKey;
    private static final Set<String> readyInterstitials = ConcurrentHashMap.newKeySet();
    private static final Set<String> readyVideos = ConcurrentHashMap.newKeySet();
    private static final Map<String, ISDemandOnlyBannerLayout> banners = new HashMap<>();
    private static final Map<AD_UNIT, WaterfallConfiguration> waterfalls = new EnumMap<>(AD_UNIT.class);
    private static final List<ImpressionDataListener> impressionListeners = new CopyOnWriteArrayList<>();
    private static ISDemandOnlyInterstitialListener demandInterstitialListener;
    private static ISDemandOnlyRewardedVideoListener demandVideoListener;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener videoListener;
    private static volatile AdInfo interstitial;
    private static volatile AdInfo video;

    public static void init(Context context, String appKey, InitializationListener listener) {
        main.post(() -> {
            IronSource.appKey = appKey;
            listener.onInitializationComplete();
        });
    }

    /**
     * The error a load ends with, or null when it fills; a demand-only load has no ad unit floor.
     */
    private static IronSourceError loadResult(AD_UNIT unit) {
        if (appKey == null) return new IronSourceError(508, "Init has not been called");
        if (loadError != null) return loadError;
        WaterfallConfiguration config = unit == null ? null : waterfalls.get(unit);
        Double revenue = fill.getRevenue();
        if (config != null && revenue != null && revenue * 1000 < config.floor) {
            return new IronSourceError(509, "No ads to show");
        }
        return null;
    }

    static void impression(String adUnit, AdInfo ad) {
        for (ImpressionDataListener listener : impressionListeners) {
            listener.onImpressionSuccess(new ImpressionData(adUnit, ad));
        }
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        if (!impressionListeners.contains(listener)) impressionListeners.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }

    public static void setWaterfallConfiguration(WaterfallConfiguration configuration, AD_UNIT unit) {
        waterfalls.put(unit, configuration);
    }

    // Demand-only banners

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        // The size is ignored, so every demand-only layout is built alike, whereas the IronSource
        // SDK sizes the banner by it.
        return new ISDemandOnlyBannerLayout(activity);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout banner, String instanceId) {
        main.post(() -> {
            IronSourceError error = loadResult(null);
            if (error != null) {
                banner.getListener().onBannerAdLoadFailed(instanceId, error);
                return;
            }
            banner.fill(instanceId);
            banners.put(instanceId, banner);
            banner.getListener().onBannerAdLoaded(instanceId);
        });
    }

    public static void destroyISDemandOnlyBanner(String instanceId) {
        ISDemandOnlyBannerLayout banner = banners.remove(instanceId);
        if (banner != null) banner.destroy();
    }

    // Demand-only interstitials and rewarded videos

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        demandInterstitialListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        ISDemandOnlyInterstitialListener listener = demandInterstitialListener;
        main.post(() -> {
            IronSourceError error = loadResult(null);
            if (error != null) {
                listener.onInterstitialAdLoadFailed(instanceId, error);
            } else {
                readyInterstitials.add(instanceId);
                listener.onInterstitialAdReady(instanceId);
            }
        });
    }

    /**
     * The ready set is only cleared here, never checked, so an instance that was never loaded
     * still opens and closes, where the IronSource SDK reports a show failure.
     */
    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener listener = demandInterstitialListener;
        IronSourceError error = showError;
        main.post(() -> {
            readyInterstitials.remove(instanceId);
            if (error != null) {
                listener.onInterstitialAdShowFailed(instanceId, error);
                return;
            }
            listener.onInterstitialAdOpened(instanceId);
            listener.onInterstitialAdClosed(instanceId);
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return readyVideos.contains(instanceId);
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        demandVideoListener = listener;
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        ISDemandOnlyRewardedVideoListener listener = demandVideoListener;
        main.post(() -> {
            IronSourceError error = loadResult(null);
            if (error != null) {
                listener.onRewardedVideoAdLoadFailed(instanceId, error);
            } else {
                readyVideos.add(instanceId);
                listener.onRewardedVideoAdLoadSuccess(instanceId);
            }
        });
    }

    /**
     * As with interstitials, readiness is not checked, so an unloaded instance still opens,
     * rewards and closes, where the IronSource SDK fails the show.
     */
    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        ISDemandOnlyRewardedVideoListener listener = demandVideoListener;
        IronSourceError error = showError;
        main.post(() -> {
            readyVideos.remove(instanceId);
            if (error != null) {
                listener.onRewardedVideoAdShowFailed(instanceId, error);
                return;
            }
            listener.onRewardedVideoAdOpened(instanceId);
            listener.onRewardedVideoAdRewarded(instanceId);
            listener.onRewardedVideoAdClosed(instanceId);
        });
    }

    // LevelPlay

    public static void loadBanner(IronSourceBannerLayout banner) {
        // A loaded banner reports no impression: only interstitial and rewarded shows reach the
        // impression listeners, unlike the IronSource SDK, which reports banner impressions too.
        main.post(() -> {
            IronSourceError error = loadResult(AD_UNIT.BANNER);
            if (error != null) {
                banner.listener.onAdLoadFailed(error);
            } else {
                banner.loaded = fill;
                banner.listener.onAdLoaded(fill);
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        main.post(banner::removeAllViews);
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        main.post(() -> {
            IronSourceError error = loadResult(AD_UNIT.INTERSTITIAL);
            if (error != null) {
                listener.onAdLoadFailed(error);
            } else {
                interstitial = fill;
                listener.onAdReady(fill);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitial != null;
    }

    /**
     * With no ad ready the show still opens and closes, passing a null AdInfo, where the
     * IronSource SDK reports a show failure.
     */
    public static void showInterstitial(Activity activity) {
        LevelPlayInterstitialListener listener = interstitialListener;
        AdInfo ad = interstitial;
        IronSourceError error = showError;
        interstitial = null;
        main.post(() -> {
            if (error != null) {
                listener.onAdShowFailed(error, ad);
                return;
            }
            listener.onAdOpened(ad);
            impression("interstitial", ad);
            listener.onAdShowSucceeded(ad);
            listener.onAdClosed(ad);
        });
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        videoListener = listener;
    }

    public static void loadRewardedVideo() {
        LevelPlayRewardedVideoManualListener listener = videoListener;
        main.post(() -> {
            IronSourceError error = loadResult(AD_UNIT.REWARDED_VIDEO);
            if (error != null) {
                listener.onAdLoadFailed(error);
            } else {
                video = fill;
                listener.onAdReady(fill);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return video != null;
    }

    /**
     * With no video ready the show still opens, rewards and closes with a null AdInfo, where the
     * IronSource SDK reports a show failure.
     */
    public static void showRewardedVideo(Activity activity) {
        LevelPlayRewardedVideoManualListener listener = videoListener;
        AdInfo ad = video;
        IronSourceError error = showError;
        video = null;
        main.post(() -> {
            if (error != null) {
                listener.onAdShowFailed(error, ad);
                return;
            }
            listener.onAdOpened(ad);
            impression("rewarded_video", ad);
            listener.onAdRewarded(new Placement(), ad);
            listener.onAdClosed(ad);
        });
    }
}
