/*
 * Runs the Yandex, Mintegral and Vungle adapters from the app's start. The interstitial, rewarded
 * and banner ads are loaded through the waterfall or through a won bid, then shown. A local
 * BidServer is started before each test and its URL is stored in ServiceLocator metadata under
 * Vungle's key, so Vungle's bids go to it; tearDown stops it and removes the key. Shared helpers
 * show an ad on a tap and return the paid banner. Recorder collects the codes that each network's
 * load errors are mapped to.
 */
package com.velvovik.adapters.mintegral;

import static com.velvovik.internal.impl.AdsTestSupport.manager;
import static com.velvovik.internal.impl.AdsTestSupport.paidBanner;
import static com.velvovik.internal.impl.AdsTestSupport.ready;
import static com.velvovik.internal.impl.AdsTestSupport.showRewarded;
import static com.velvovik.internal.impl.AdsTestSupport.start;
import static com.velvovik.internal.mediation.WaterfallRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvovik.adapters.vungle.VungleAdapter;
import com.velvovik.adapters.yandex.YandexAdUtils;
import com.velvovik.adapters.yandex.YandexBannerAd;
import com.velvovik.internal.impl.AdsTestSupport;
import com.velvovik.internal.impl.NativeAdContainer;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.BannerAgent;
import com.vungle.ads.BannerView;
import com.vungle.ads.VungleError;
import com.yandex.mobile.ads.common.AdRequestError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bidserver.BidServer;
import utils.AdErrors;
import zentaDex.Fragments.MainFragment;

/**
 * Yandex, Mintegral and Vungle from MainActivity's start, the configuration naming the network:
 * it initializes, its ads load (through the waterfall or a won bid) and show to the app; a lost bid
 * hears it lost.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    /**
     * Leading parts of the Mintegral and Vungle settings objects; each test appends its placement
     * keys and the closing brace.
     */
    static final String MINTEGRAL = "{\"appId\":\"1\",\"appKey\":\"k\",", VUNGLE = "{\"appId\":\"app\",\"publisherId\":\"pub\",\"endpoint\":\"e1\",";
    final BidServer bidServer = new BidServer();

    @Before
    public void setUp() throws Exception {
        AdsTestSupport.begin();
        // The URL returned by start is what Vungle's bids are sent to; the last bid test reads the
        // requests recorded by the server.
        ServiceLocator.metaData.put(VungleAdapter.BID_SERVER_URL, bidServer.start(0));
    }

    @After
    public void tearDown() {
        AdsTestSupport.end();
        bidServer.stop();
        // Removed after stop, so a later test does not find the URL of a server that is gone.
        ServiceLocator.metaData.remove(VungleAdapter.BID_SERVER_URL);
    }

    /** A wallpaper's tap shows the loaded interstitial, and the app goes on to the swiper. */
    static void showsOnTap(MainFragment main) throws Exception {
        // A tap is tried only after the interstitial controller has a ready agent.
        waitFor(() -> ready(manager.getInterstitialAds()) != null);
        AdsTestSupport.showsOnTap(main, 1);
    }

    @Test
    public void yandexLoadsItsInterstitialRewardedAndBannerThroughTheWaterfallAndShows() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5],\"rewardedFloors\":[2.0],\"bannerFloors\":[1.0]}",
                "a", "Yandex", "{\"inter_a\":\"R-M-1\",\"reward_a\":\"R-M-2\",\"banner_a\":\"R-M-4\"}");
        waitFor(() -> ready(manager.getRewardedAds()) != null);
        // The ready rewarded agent takes its CPM from its floor of 2.0.
        assertEquals(2.0, ready(manager.getRewardedAds()).getCpm(), 0);
        showsOnTap(main);
        assertTrue(paidBanner() instanceof YandexBannerAd);
    }

    @Test
    public void mintegralWinsItsBidAndShowsTheInterstitial() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5]}", "a", "Mintegral", MINTEGRAL + "\"inter_rtb\":\"p:u\"}");
        showsOnTap(main);
    }

    /**
     * The view of the banner that paidBanner returns once it has been paid.
     */
    static Object banner() throws Exception {
        return paidBanner().getView();
    }

    @Test
    public void yandexLoadsItsNativeBannerIntoTheSdksContainer() throws Exception {
        start("{\"bannerFloors\":[1.0]}", "a", "Yandex", "{\"banner_native_a\":\"R-M-3\"}");
        NativeAdContainer view = (NativeAdContainer) banner();
        // The headline is one of the views the container registers as clickable.
        assertTrue(view.getClickableViews().contains(view.getHeadlineView()));
    }

    @Test
    public void mintegralWinsANativeBannerBid() throws Exception {
        start("{\"bannerFloors\":[1.0]}", "a", "Mintegral", MINTEGRAL + "\"banner_native_rtb\":\"p:u\"}");
        assertTrue(banner() instanceof NativeAdContainer);
    }

    @Test
    public void vungleWinsANativeBannerBid() throws Exception {
        start("{\"bannerFloors\":[1.0]}", "a", "Vungle", VUNGLE + "\"banner_native_rtb\":\"P-2\"}");
        assertTrue(banner() instanceof NativeAdContainer);
    }

    /** The network's rewarded bid wins, shows and rewards; then its banner bid: the banner shown. */
    static BannerAgent rewardedAndBanner(String net, String settings) throws Exception {
        // One floor each for rewarded and banner; start is given a single network and its
        // settings.
        start("{\"rewardedFloors\":[1.0],\"bannerFloors\":[1.0]}", "a", net, settings);
        assertTrue(showRewarded());
        return paidBanner();
    }

    @Test
    public void mintegralsRewardedAndBannerBidsWinAndShow() throws Exception {
        assertTrue(rewardedAndBanner("Mintegral", MINTEGRAL + "\"reward_rtb\":\"p:r\",\"banner_rtb\":\"p:b\"}") instanceof MintegralBannerAd);
    }

    @Test
    public void vunglesRewardedAndMarkupBannerBidsWinAndShow() throws Exception {
        assertTrue(rewardedAndBanner("Vungle", VUNGLE + "\"reward_rtb\":\"P-4\",\"banner_rtb\":\"P-5\"}").getView() instanceof BannerView);
    }

    /** Both bid the same; the later, Vungle at its bid server, wins and shows; Mintegral hears it lost. */
    @Test
    public void vungleWinsAtItsBidServerAndMintegralHearsItLost() throws Exception {
        MainFragment main = start("{\"interstitialFloors\":[1.5,1.5]}",
                "a", "Mintegral", MINTEGRAL + "\"inter_rtb\":\"p:u\"}", "Vungle", VUNGLE + "\"inter_rtb\":\"P-1\"}");
        // The first bidding unit is Mintegral's, because Mintegral is named before Vungle in
        // start.
        MintegralBidAd mintegral = (MintegralBidAd) manager.getInterstitialAds().getBiddingManager().getUnits()[0];
        // The loser had its token, then sent its loss notice and dropped its bid.
        waitFor(() -> ready(manager.getInterstitialAds()) != null && mintegral.getBidResponse() == null);
        assertEquals("Vungle", ready(manager.getInterstitialAds()).getNetwork());
        // Mintegral got a bid token even though it lost; the wait above already required its bid
        // response to be dropped.
        assertFalse(mintegral.getIds().getBidToken().isEmpty());
        showsOnTap(main);
        // The first recorded bid request names Vungle's placement, P-1, as the tagid of its first
        // impression.
        assertEquals("P-1", bidServer.requests.get(0).getJSONArray("imp").getJSONObject(0).getString("tagid"));
    }

    /** Records the codes its loads fail with. */
    static class Recorder extends MintegralFullscreenAd {
        /**
         * The counts in the order they arrive; the test compares the whole list.
         */
        final List<Integer> codes = new ArrayList<>();

        Recorder() {
            super("unit", 3);
        }

        @Override
        public void onAdFailedToLoad(String message, int count, int reason) {
            // Only the second argument is kept.
            codes.add(count);
        }
    }

    @Test
    public void eachNetworksLoadErrorsMapToTheSdkCodes() {
        Recorder agent = new Recorder();
        // Four Yandex codes, then four Mintegral messages, then five Vungle codes, all fed to one
        // Recorder, so the list ends with 13 entries in that order.
        for (int code : new int[]{2, 3, 4, 1}) YandexAdUtils.handleLoadError(agent, new AdRequestError(code, "e"));
        for (String message : new String[]{"network timeout", "no fill", "token is invalid", "other"}) {
            // Each message goes through the Mintegral agent's own resource-failure path.
            agent.onResourceLoadFail(null, message);
        }
        for (int code : new int[]{307, 10015, 207, 2, 10}) AdErrors.handleLoadError(agent, new VungleError(code, "e"));
        // Split in the order of feeding: 6,2,3,0 for Yandex; 2,3,6,0 for Mintegral; 2,2,6,6,0 for
        // Vungle.
        assertEquals(List.of(6, 2, 3, 0, 2, 3, 6, 0, 2, 2, 6, 6, 0), agent.codes);
    }
}
