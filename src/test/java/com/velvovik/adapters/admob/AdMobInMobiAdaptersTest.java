/*
 * Drives AdMob and InMobi end to end under Robolectric through the shared AdsTestSupport helpers.
 * start launches the main screen with a floors configuration and one or more network entries,
 * waitFor blocks until an asynchronous condition holds, and the show and banner helpers exercise
 * each ad format. begin runs before each test, and end tears down the named networks afterwards.
 * tearDown also resets static SDK fields that single tests change. The last test feeds load errors
 * to both networks' mappers and checks the codes they produce, in order.
 */
package com.velvovik.adapters.admob;

import static com.velvovik.internal.impl.AdsTestSupport.activity;
import static com.velvovik.internal.impl.AdsTestSupport.begin;
import static com.velvovik.internal.impl.AdsTestSupport.callback;
import static com.velvovik.internal.impl.AdsTestSupport.end;
import static com.velvovik.internal.impl.AdsTestSupport.events;
import static com.velvovik.internal.impl.AdsTestSupport.loadBanners;
import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.paidBanner;
import static com.velvovik.internal.impl.AdsTestSupport.showBanner;
import static com.velvovik.internal.impl.AdsTestSupport.showRewarded;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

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
import com.velvovik.internal.content.AdShowHandler;
import com.velvovik.internal.impl.AdsTestSupport;
import com.velvovik.internal.impl.NativeAdContainer;
import com.velvovik.internal.mediation.AdRequestController;
import com.velvovik.internal.mediation.WaterfallRulesTest.TestAdapter;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.AdAgent;
import com.velvovik.mediation.BannerAgent;
import com.velvovik.mediation.MediationAdUnit;
import com.velvovik.mediation.bidding.BiddingAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import zentaDex.Fragments.MainFragment;

/**
 * AdMob and InMobi from MainActivity's start, the configuration naming the network: it starts, its
 * ads load through the waterfall (InMobi's also through a bid) and show to the app; and the errors
 * each maps to the SDK's codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobInMobiAdaptersTest {
    @Before
    public void setUp() throws Exception {
        begin();
    }

    @After
    public void tearDown() {
        // TestNet is included because the bidding test registers it.
        end("AdMob", "InMobi", "TestNet");
        // The error test sets a show error and the bidding test changes the fill price; both are
        // static, so they would carry into later tests.
        MobileAds.showError = null;
        InMobiSdk.fill = new AdMetaInfo("creative-1", 1.0);
    }

    /** A wallpaper's tap shows the loaded interstitial, and the app goes on to the swiper. */
    static void showsOnTap(MainFragment main) throws Exception {
        // The tap can only show an ad once the manager reports ready.
        waitFor(manager::isReady);
        AdsTestSupport.showsOnTap(main, 3);
    }

    @Test
    public void adMobStartsAndItsInterstitialAndRewardedLoadThroughTheWaterfallShowAndArePaid() throws Exception {
        // Floors of 1.5 for both formats; AdMob's entry maps the inter_ and reward_ keys to its
        // unit ids.
        MainFragment main = start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5]}", "",
                "AdMob", "{\"inter_\":\"ca-app-pub-1~1\",\"reward_\":\"ca-app-pub-1~2\"}");
        waitFor(() -> ServiceLocator.networks.findAdapter("AdMob").isInitialized());
        // Revenue snapshot taken before the show, so the check below sees only this impression's
        // paid event.
        long revenue = ServiceLocator.lifetimeRevenue;
        showsOnTap(main);
        // The paid interstitial must raise lifetime revenue by exactly 1000.
        waitFor(() -> ServiceLocator.lifetimeRevenue == revenue + 1000);
        assertTrue(showRewarded());

        // The app-open unit is built straight from its openapp_ key rather than through the
        // waterfall.
        MediationAdUnit appOpen = (MediationAdUnit) ServiceLocator.networks.adapters.get("AdMob")
                .initAppOpenAd("{\"openapp_\":\"ca-app-pub-1~3\"}", manager);
        assertEquals("ca-app-pub-1~3", appOpen.getPlacementId());
        assertEquals(AdType.AppOpen, appOpen.getAdType());
    }

    @Test
    public void adMobsBannerLoadsThroughTheWaterfallAndIsPaidOnScreen() throws Exception {
        start("{\"bannerFloors\":[1.5]}", "", "AdMob", "{\"banner_\":\"ca-app-pub-1~4\"}");
        assertTrue(paidBanner() instanceof AdMobBannerAd);
    }

    @Test
    public void adMobsNativeAdTakesTheBannersPlaceAndIsPaidOnScreen() throws Exception {
        // The banner_native_ key puts a native agent in the banner slot, shown inside a
        // NativeAdContainer.
        start("{\"bannerFloors\":[1.5]}", "", "AdMob", "{\"banner_native_\":\"ca-app-pub-1~5\"}");
        BannerAgent banner = paidBanner();
        assertTrue(banner instanceof AdMobNativeAgent && banner.getView() instanceof NativeAdContainer);
    }

    @Test
    public void inMobiStartsAndItsBannerInterstitialAndRewardedLoadThroughTheWaterfallAndShow() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[1.5],\"bannerFloors\":[1.5]}", "",
                "InMobi", "{\"AccountID\":\"acc\",\"banner_\":\"11\",\"inter_\":\"12\",\"reward_\":\"13\"}");
        waitFor(() -> ServiceLocator.networks.findAdapter("InMobi").isInitialized());
        showsOnTap(main);
        assertTrue(showRewarded());
        ViewGroup layout = (ViewGroup) showBanner(loadBanners()).getView();
        // The InMobi banner is wrapped: the agent's view is a layout whose first child is the SDK
        // view.
        assertTrue(layout.getChildAt(0) instanceof InMobiBanner);
    }

    @Test
    public void anInMobiBidWinsOverTheWaterfallThenLosesToIt() throws Exception {
        // A 3.0 price beats both waterfall floors, 1.0 and 1.5.
        InMobiSdk.fill = new AdMetaInfo("c", 3.0);
        ServiceLocator.networks.adapters.put("TestNet", new TestAdapter("TestNet", "load"));
        // inter_rtb sends InMobi through bidding, while TestNet fills the waterfall.
        start("{\"interstitialFloors\":[1.0,1.5]}", "", "InMobi", "{\"AccountID\":\"acc\",\"inter_rtb\":\"21\"}", "TestNet", "{}");
        AdRequestController inter = manager.getInterstitialAds();
        BiddingAgent bid = inter.getBiddingManager().getUnits()[0];
        // Both sides must hold an ad before the first show, so that the choice is between them.
        waitFor(() -> bid.isAdCached() && bid.getAdAgent() != null && bid.getAdAgent().isAdCached()
                && inter.getWaterfallManager().findReadyAgent() != null);
        assertEquals(3.0, bid.getCpm(), 0);
        // The next bid, made once this one is shown, is under the waterfall's price.
        InMobiSdk.fill = new AdMetaInfo("c", 0.5);
        AdShowHandler show = new AdShowHandler(inter, callback);
        show.show(activity);
        // The 3.0 bid wins over the waterfall.
        assertTrue(show.getShownAgent() instanceof InMobiInterstitialAgent);
        // The next bid is only made once the shown ad closes.
        waitFor(() -> events.contains("closed"));
        waitFor(() -> bid.isAdCached() && bid.getCpm() == 0.5);
        show = new AdShowHandler(inter, callback);
        show.show(activity);
        // At 0.5 the bid is under the waterfall floors, so TestNet's ad is shown.
        assertEquals("TestNet", show.getShownAgent().getNetwork());
    }

    @Test
    public void aShowErrorReachesTheSdkAndEachNetworksLoadErrorsMapToTheSdkCodes() throws Exception {
        MobileAds.showError = new AdError(0, "Internal error", "com.google.android.gms.ads");
        MainFragment main = start("{\"interstitialFloors\":[1.5]}", "", "AdMob", "{\"inter_\":\"ca-app-pub-1~1\"}");
        waitFor(manager::isReady);
        main.onWallpaperClick(3);
        // The tap's show failure is recorded as the error of the waterfall's first unit.
        waitFor(() -> manager.getInterstitialAds().getWaterfallManager().getUnits()[0].getError().equals("Internal error"));

        List<Integer> codes = new ArrayList<>();
        // Records only the code handed to onAdFailedToLoad.
        AdAgent agent = new AdAgent("unit") {
            @Override public void requestAd() { }
            @Override public void showAd(Activity activity) { }
            @Override public void onAdFailedToLoad(String message, int code, int reason) { codes.add(code); }
        };
        // AdMob codes in an order that groups equal results: 1, 8, 10 and 11 give 6, 2 gives 2, 3
        // and 9 give 3, 0 and 7 give 0.
        for (int code : new int[]{1, 8, 10, 11, 2, 3, 9, 0, 7}) {
            AdRequestFactoryKt.handleLoadError(agent, new LoadAdError(code, "m", "d"));
        }
        // Every InMobi status, in the order values() returns them.
        for (InMobiAdRequestStatus.StatusCode code : InMobiAdRequestStatus.StatusCode.values()) {
            codes.add(InMobiHelperKt.toErrorCode(new InMobiAdRequestStatus(code)));
        }
        codes.add(InMobiHelperKt.toErrorCode(null));
        // The first nine come from AdMob, the next thirteen from InMobi's statuses, and the last 3
        // is what a null status maps to.
        assertEquals(List.of(6, 6, 6, 6, 2, 3, 3, 0, 0,
                0, 3, 2, 2, 2, 2, 2, 2, 6, 6, 6, 6, 0, 3), codes);
    }
}
