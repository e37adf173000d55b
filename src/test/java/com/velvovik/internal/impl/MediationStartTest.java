/*
 * Starts MainActivity under Robolectric against the local configuration server and checks what the
 * app does with the answer. The tests cover the country, IP and interval settings being applied, a
 * test network loading and showing on a wallpaper tap, the layout's banner loading, and the test
 * ad offered as a dialog when no network is named. Each test runs between the shared begin and
 * end, and first clears the request log that TestNet's agents write to.
 */
package com.velvovik.internal.impl;

import static com.velvovik.internal.impl.AdsTestSupport.activity;
import static com.velvovik.internal.impl.AdsTestSupport.begin;
import static com.velvovik.internal.impl.AdsTestSupport.controller;
import static com.velvovik.internal.impl.AdsTestSupport.end;
import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.showsOnTap;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.impl.AdsTestSupport.top;
import static com.velvovik.internal.mediation.WaterfallRulesTest.requests;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ads.preview.DivViewBinder;

import com.velvovik.internal.mediation.WaterfallRulesTest.TestAdapter;
import com.velvovik.internal.services.ServiceLocator;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import config.RequestConfig;
import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * The ad jobs from MainActivity's start, with the configuration server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationStartTest {
    @Before
    public void setUp() throws Exception {
        begin();
        // The log is static in WaterfallRulesTest and shared with its TestAgent, so entries from
        // an earlier test would break the order checks.
        requests.clear();
    }

    @After
    public void tearDown() {
        end();
    }

    @Test
    public void theStartAppliesTheServersConfiguration() throws Exception {
        // The server answers with these fields as the app's configuration.
        start("{\"iso2\":\"US\",\"interstitialIntervalSec\":45,\"ipAddress\":\"10.0.0.2\"}");
        assertEquals("US", manager.getRemoteConfig().getIso2());
        // The two-letter code comes back in its three-letter form in the privacy settings.
        assertEquals("USA", ServiceLocator.privacy.countryIso3);
        assertEquals("10.0.0.2", ServiceLocator.privacy.ipv4);
        // interstitialIntervalSec lands in the global settings, which begin had reset to 0.
        assertEquals(45, RequestConfig.settings.interstitialInterval);
        // The manager's key is the app id that start stores the configuration under.
        assertEquals("tA.stAeel.zentaDex", manager.getKey());
        // No networks are named, so nothing can load.
        assertFalse(manager.isReady());
    }

    @Test
    public void aTappedWallpaperShowsTheLoadedInterstitialThenTheSwiper() throws Exception {
        // Registered before start, so the configured name TestNet resolves to this adapter in mode
        // "load".
        ServiceLocator.networks.adapters.put("TestNet", new TestAdapter("TestNet", "load"));
        MainFragment main = start("{\"interstitialFloors\":[1.5]}", "", "TestNet", "{}");
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().findReadyAgent() != null);
        // The agent's price is its unit's floor, 1.5.
        assertEquals(1.5, manager.getInterstitialAds().getWaterfallManager().findReadyAgent().getCpm(), 0);
        // Only one network was asked.
        assertEquals(List.of("TestNet"), requests);
        // Read before the tap, so the wait below proves exactly one impression was counted.
        int depth = ServiceLocator.impressionDepth;
        showsOnTap(main, 3);
        waitFor(() -> ServiceLocator.impressionDepth == depth + 1);
    }

    @Test
    public void theBannerLoadsAtTheStart() throws Exception {
        // An empty configuration: the banner checked here is the layout's own view, not one from
        // the waterfall.
        start("{}");
        BannerAdView banner = activity.findViewById(R.id.bannerView);
        List<String> events = new ArrayList<>();
        banner.setBannerAdEventListener(new BannerAdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailedToLoad(AdRequestError error) { events.add("failed"); }
            @Override public void onAdClicked() { }
            @Override public void onLeftApplication() { }
            @Override public void onReturnedToApplication() { }
            @Override public void onImpression(ImpressionData data) { }
        });
        // The listener only hears loads after it is set; this lifecycle round trip is what must
        // bring a new load to it.
        controller.pause().stop().restart().resume();
        waitFor(() -> !events.isEmpty());
        // Exactly one result, and a load rather than a failure.
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void theTestAdShowsInTestAdModeWithoutNetworks() throws Exception {
        // adModeFlags 8 with no networks; the manager still has to become ready.
        MainFragment main = start("{\"adModeFlags\":8}");
        waitFor(manager::isReady);
        main.onWallpaperClick(0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's title must equal the renderCallback text of a new DivViewBinder.
        assertEquals(new DivViewBinder().renderCallback, shadowOf(dialog).getTitle().toString());
        // Confirming the dialog counts as the shown ad, so the swiper gets b_ad_was_shown true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top() instanceof SwiperFragment);
        assertTrue(top().requireArguments().getBoolean("b_ad_was_shown"));
    }
}
