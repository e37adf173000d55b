package tA.stAeel.zentaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ads.preview.AdCallback;
import ads.preview.AdController;

import models.WallpaperModel;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.ReviewCompleteListener;
import zentaDex.Fragments.SwiperFragment;
import zentaDex.Fragments.WallpaperGridFragment;

/**
 * The wallpaper app's jobs, each from MainActivity's start.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {
    MainActivity activity;

    MainFragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(manager).clearAllNetworks();
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Starts the app and taps the grid item at position. */
    SwiperFragment openSwiper(int position) {
        start();
        RecyclerView grid = activity.findViewById(R.id.wall_list);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return (SwiperFragment) top();
    }

    /** Waits for Glide's loads and the tasks they post. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("bookmark_pref", Context.MODE_PRIVATE);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheGridNewestFirst() {
        MainFragment main = start();
        RecyclerView grid = activity.findViewById(R.id.wall_list);
        assertEquals(154, grid.getAdapter().getItemCount());
        assertEquals("image_154", ((WallpaperModel) main.wallpaperList.get(0)).imageName);
        assertEquals("image_1", ((WallpaperModel) main.wallpaperList.get(153)).imageName);
        assertEquals(activity.getString(R.string.status_text_just_wait), text(R.id.wall_status));
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
    }

    @Test
    public void offlineStartShowsThePanelAndReloadFillsTheGrid() {
        setOnline(false);
        MainFragment main = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
        assertEquals(activity.getString(R.string.status_text_offline), text(R.id.wall_status));
        assertEquals(0, main.wallpaperList.size());

        setOnline(true);
        activity.findViewById(R.id.reloadBtn).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
        assertEquals(154, ((RecyclerView) activity.findViewById(R.id.wall_list)).getAdapter().getItemCount());
        // A second reload does not add the wallpapers twice.
        activity.findViewById(R.id.reloadBtn).performClick();
        assertEquals(154, main.wallpaperList.size());
    }

    @Test
    public void gridTapOpensTheSwiperThereAndBackReturns() {
        SwiperFragment swiper = openSwiper(2);
        assertEquals(2, swiper.pager.getCurrentItem());
        assertEquals("image_152", ((WallpaperModel) swiper.wallpapers.get(swiper.currentPosition)).imageName);
        assertEquals(activity.getString(R.string.wallpapers_title), text(R.id.image_name_title));
        activity.findViewById(R.id.bookmark_button).performClick();
        idle();
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void swiperBookmarksTheWallpaperOnScreenIntoTheSharedList() {
        SwiperFragment swiper = openSwiper(0);
        swiper.pager.setCurrentItem(5, false);
        idle();
        assertEquals(5, swiper.currentPosition);
        ImageView icon = activity.findViewById(R.id.bookmark_image);
        icon.performClick();
        assertEquals(R.drawable.bookmarked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.bookmark_button).performClick();
        idle();
        List<WallpaperModel> saved = new Gson().fromJson(prefs().getString("sh_bookmark_list", ""), new TypeToken<List<WallpaperModel>>() {}.getType());
        assertEquals("image_149", saved.get(0).imageName);
        // Toggled again on the same page, it is removed.
        swiper = openSwiper(5);
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(0, swiper.bookmarks.size());
    }

    @Test
    public void swiperKeepsAtMostTwelveBookmarksAndNeedsTheNetworkUnlessFromFavourites() {
        List<WallpaperModel> twelve = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            WallpaperModel model = new WallpaperModel();
            model.imageName = "image_" + i;
            model.imageNumber = String.valueOf(i);
            twelve.add(model);
        }
        prefs().edit().putString("sh_bookmark_list", new Gson().toJson(twelve)).commit();
        SwiperFragment swiper = openSwiper(0);
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(12, swiper.bookmarks.size());
        assertEquals(activity.getString(R.string.list_is_full), ShadowToast.getTextOfLatestToast());

        setOnline(false);
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(activity.getString(R.string.wallpaper_does_not_work), ShadowToast.getTextOfLatestToast());
        // Opened from favourites, a bookmark is removed offline too.
        swiper.fromFavorites = true;
        swiper.pager.setCurrentItem(153, false);
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(11, swiper.bookmarks.size());
    }

    @Test
    public void gridScreenOpensTheSwiperWithItsKeys() {
        start();
        activity.findViewById(R.id.refreshBtn).performClick();
        idle();
        WallpaperGridFragment grid = (WallpaperGridFragment) top();
        assertEquals(154, grid.wallpapers.size());
        ((RecyclerView) grid.requireView()).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        SwiperFragment swiper = (SwiperFragment) top();
        assertEquals(3, swiper.currentPosition);
        assertFalse(swiper.adShown);
        assertFalse(swiper.fromFavorites);
        activity.findViewById(R.id.bookmark_button).performClick();
        activity.findViewById(R.id.bookmark_button).performClick();
        idle();
        activity.findViewById(R.id.bookmarksBtn).performClick();
        idle();
        assertTrue(top() instanceof WallpaperGridFragment);
    }

    @Test
    public void pageTapOpensTheCropDialogToSetOnBothScreens() throws Exception {
        openSwiper(7);
        RecyclerView pages = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.image_pager)).getChildAt(0);
        pages.findViewHolderForAdapterPosition(7).itemView.performClick();
        settle();
        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        assertEquals(activity.getString(R.string.wallpaper_both), ((TextView) crop.findViewById(R.id.txt_set_wallpaper)).getText().toString());
    }

    @Test
    public void adInFrontOfAGridTapGoesOnToTheSwiper() {
        start();
        activity.interstitialAd = new AdController() {
            public boolean isReady() {
                return true;
            }

            public void showInterstitial(Activity activity, AdCallback callback) {
                callback.onAdClosed();
            }
        };
        ((RecyclerView) activity.findViewById(R.id.wall_list)).findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        SwiperFragment swiper = (SwiperFragment) top();
        assertEquals(4, swiper.currentPosition);
        assertTrue(swiper.adShown);
    }

    @Test
    public void afterTheAdTheSwiperAsksForAReviewOnceTwoDaysHavePassed() {
        prefs().edit().putLong("sh_time_first_start", System.currentTimeMillis() - 49 * 3600_000L).commit();
        SwiperFragment swiper = openSwiper(0);
        assertTrue(swiper.timeExpired);
        int[] launched = {0};
        FakeReviewManager fake = new FakeReviewManager(activity);
        swiper.reviewManager = new ReviewManager() {
            public Task<ReviewInfo> requestReviewFlow() {
                return fake.requestReviewFlow();
            }

            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launched[0]++;
                return fake.launchReviewFlow(activity, info);
            }
        };
        swiper.startListener.onAdClosed();
        assertEquals(0, launched[0]);
        swiper.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(swiper));
        idle();
        swiper.startListener.onAdUnavailable();
        assertEquals(1, launched[0]);
    }
}
