/*
 * Drives the wallpaper app end to end under Robolectric; each test starts MainActivity and reaches
 * a screen by clicking real views. The helpers share the controller and activity fields that start
 * sets. So start, or openSwiper or tapOption (which call it), must run before top, text or any
 * view lookup. State crosses screens through the "bookmark_pref" shared preferences, which tests
 * seed before starting and read back as Gson JSON. Clicks post work to the main looper, so each
 * action is followed by idle, or by settle where image loads must finish.
 */
package tA.stAeel.zentaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.support.WallpaperUtils;

import models.WallpaperModel;
import zentaDex.Fragments.AppPromoFragment;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.ReviewCompleteListener;
import zentaDex.Fragments.SwiperFragment;
import zentaDex.Fragments.WallpaperGridFragment;

/**
 * The wallpaper app's jobs, each from MainActivity's start.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {
    /**
     * Set by start; calling pause and stop on it simulates leaving the app.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Creates, starts and resumes the activity, then drains the main looper so the first fragment
     * is in place before it is looked up.
     */
    MainFragment start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Offline clears every network and the active one, so a connectivity check sees none; online
     * installs a connected mobile network.
     */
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

    /**
     * Returns whichever fragment currently occupies the content frame, which changes as screens
     * are replaced.
     */
    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Starts the app and taps the grid item at position. */
    SwiperFragment openSwiper(int position) {
        start();
        RecyclerView grid = activity.findViewById(R.id.wall_list);
        // The view holder exists only because start drained the looper and the grid laid out its
        // rows; the click replaces the grid with the swiper.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return (SwiperFragment) top();
    }

    /** Waits for Glide's loads and the tasks they post. */
    static void settle() throws InterruptedException {
        // Twenty rounds of idle plus 50 ms, about one second, let image loads running off the main
        // thread post their results back to it.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    /**
     * The preferences file from which the screens read bookmarks, kaomoji and crop settings.
     */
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
        // 154 wallpapers in newest-first order: position 0 holds image_154 and the last position,
        // 153, holds image_1.
        assertEquals(154, grid.getAdapter().getItemCount());
        assertEquals("image_154", ((WallpaperModel) main.wallpaperList.get(0)).imageName);
        assertEquals("image_1", ((WallpaperModel) main.wallpaperList.get(153)).imageName);
        // An online start shows the wait status and keeps the offline panel gone.
        assertEquals(activity.getString(R.string.status_text_just_wait), text(R.id.wall_status));
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
    }

    @Test
    public void offlineStartShowsThePanelAndReloadFillsTheGrid() {
        // Must be set before start, because the start-up connectivity check decides whether the
        // grid loads.
        setOnline(false);
        MainFragment main = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
        assertEquals(activity.getString(R.string.status_text_offline), text(R.id.wall_status));
        assertEquals(0, main.wallpaperList.size());

        // Reconnects before tapping reload, so the load succeeds.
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
        // The pager opens at the tapped position, and position 2 is image_152 in newest-first
        // order.
        assertEquals(2, swiper.pager.getCurrentItem());
        assertEquals("image_152", ((WallpaperModel) swiper.wallpapers.get(swiper.currentPosition)).imageName);
        assertEquals(activity.getString(R.string.wallpapers_title), text(R.id.image_name_title));
        // Tapping bookmark_button here returns to MainFragment.
        activity.findViewById(R.id.bookmark_button).performClick();
        idle();
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void swiperBookmarksTheWallpaperOnScreenIntoTheSharedList() {
        SwiperFragment swiper = openSwiper(0);
        // Jumps without animation, so currentPosition is updated after a single idle.
        swiper.pager.setCurrentItem(5, false);
        idle();
        assertEquals(5, swiper.currentPosition);
        ImageView icon = activity.findViewById(R.id.bookmark_image);
        // The tap swaps the icon to the bookmarked drawable for the wallpaper on screen.
        icon.performClick();
        assertEquals(R.drawable.bookmarked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.bookmark_button).performClick();
        idle();
        // Page 5 is image_149 (154 minus 5); it is the first entry of the list saved under
        // "sh_bookmark_list" once the swiper is left.
        List<WallpaperModel> saved = new Gson().fromJson(prefs().getString("sh_bookmark_list", ""), new TypeToken<List<WallpaperModel>>() {}.getType());
        assertEquals("image_149", saved.get(0).imageName);
        // Toggled again on the same page, it is removed.
        swiper = openSwiper(5);
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(0, swiper.bookmarks.size());
    }

    @Test
    public void swiperKeepsAtMostTwelveBookmarksAndNeedsTheNetworkUnlessFromFavourites() {
        // Twelve models, image_1 to image_12, are saved before start, so the app reads a full
        // list.
        List<WallpaperModel> twelve = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            WallpaperModel model = new WallpaperModel();
            model.imageName = "image_" + i;
            model.imageNumber = String.valueOf(i);
            twelve.add(model);
        }
        prefs().edit().putString("sh_bookmark_list", new Gson().toJson(twelve)).commit();
        SwiperFragment swiper = openSwiper(0);
        // Page 0 is image_154, which is not in the list, so the tap is refused with the
        // list_is_full toast and the size stays 12.
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(12, swiper.bookmarks.size());
        assertEquals(activity.getString(R.string.list_is_full), ShadowToast.getTextOfLatestToast());

        setOnline(false);
        // Offline, the same tap shows the wallpaper_does_not_work toast instead.
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(activity.getString(R.string.wallpaper_does_not_work), ShadowToast.getTextOfLatestToast());
        // Opened from favourites, a bookmark is removed offline too.
        swiper.fromFavorites = true;
        // Page 153 holds image_1, which is in the list, so the tap removes it even offline and the
        // list drops to 11.
        swiper.pager.setCurrentItem(153, false);
        activity.findViewById(R.id.bookmark_image).performClick();
        assertEquals(11, swiper.bookmarks.size());
    }

    @Test
    public void gridScreenOpensTheSwiperWithItsKeys() {
        start();
        // refreshBtn opens a WallpaperGridFragment holding all 154 wallpapers.
        activity.findViewById(R.id.refreshBtn).performClick();
        idle();
        WallpaperGridFragment grid = (WallpaperGridFragment) top();
        assertEquals(154, grid.wallpapers.size());
        ((RecyclerView) grid.requireView()).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        SwiperFragment swiper = (SwiperFragment) top();
        assertEquals(3, swiper.currentPosition);
        // Opened from this grid, the swiper starts with no ad shown and with fromFavorites false.
        assertFalse(swiper.adShown);
        assertFalse(swiper.fromFavorites);
        // After two taps on bookmark_button, bookmarksBtn must still lead to a
        // WallpaperGridFragment.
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
        // The pager's first child is the RecyclerView holding the page views.
        RecyclerView pages = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.image_pager)).getChildAt(0);
        pages.findViewHolderForAdapterPosition(7).itemView.performClick();
        // settle rather than idle gives the image load time to finish before the dialog is read.
        settle();
        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        // With default settings, the crop dialog offers to set both screens.
        assertEquals(activity.getString(R.string.wallpaper_both), ((TextView) crop.findViewById(R.id.txt_set_wallpaper)).getText().toString());
    }

    @Test
    public void afterTheAdTheSwiperAsksForAReviewOnceTwoDaysHavePassed() {
        // 49 hours before now is past the two-day (48-hour) mark, so the swiper reports
        // timeExpired.
        prefs().edit().putLong("sh_time_first_start", System.currentTimeMillis() - 49 * 3600_000L).commit();
        SwiperFragment swiper = openSwiper(0);
        assertTrue(swiper.timeExpired);
        int[] launched = {0};
        FakeReviewManager fake = new FakeReviewManager(activity);
        // Wraps FakeReviewManager to count launches, while the fake still does the requesting and
        // launching.
        swiper.reviewManager = new ReviewManager() {
            public Task<ReviewInfo> requestReviewFlow() {
                return fake.requestReviewFlow();
            }

            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launched[0]++;
                return fake.launchReviewFlow(activity, info);
            }
        };
        // Closing the ad before any review info has been fetched launches nothing.
        swiper.afterAdAction.onAdClosed();
        assertEquals(0, launched[0]);
        // ReviewCompleteListener hands the fetched info to the swiper once the looper delivers it;
        // after that, an unavailable ad launches the flow exactly once.
        swiper.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(swiper));
        idle();
        swiper.afterAdAction.onAdUnavailable();
        assertEquals(1, launched[0]);
    }

    @Test
    public void randomDialogDrawsEveryWallpaperOnceBeforeRepeatsAndKeepsTheKaomojiLeft() {
        MainFragment main = start();
        activity.findViewById(R.id.settingsBtn).performClick();
        // Opening the dialog draws the first pick and the loop's 153 refreshes draw the rest; all
        // 154 names must be distinct, so no wallpaper repeats until the pool is used up.
        main.randomWallpaperLayout.performClick();
        idle();
        assertTrue(main.kaomojiDialog.isShowing());
        Set<String> seen = new HashSet<>();
        seen.add(((WallpaperModel) main.currentPick.get(0)).imageName);
        for (int i = 1; i < 154; i++) {
            main.refreshImage.performClick();
            seen.add(((WallpaperModel) main.currentPick.get(0)).imageName);
        }
        assertEquals(154, seen.size());
        // The 155th draw starts a fresh pool and takes one from it, leaving 153.
        main.refreshImage.performClick();
        assertEquals(153, main.randomPool.size());
        int kaomojiLeft = main.kaomojiList.size();
        // Each of the 155 draws uses one kaomoji and the list refills when empty, so with a list
        // of N, N minus 155 % N remain; for N = 40 that is 40 minus 35, or 5.
        assertEquals(WallpaperUtils.kaomojiList().size() - 155 % WallpaperUtils.kaomojiList().size(), kaomojiLeft);
        main.closeButton.performClick();
        assertFalse(main.kaomojiDialog.isShowing());

        // Pausing and stopping saves the remaining kaomoji under "sh_kaomoji_list" as JSON.
        controller.pause().stop();
        List<String> saved = new Gson().fromJson(prefs().getString("sh_kaomoji_list", ""), new TypeToken<List<String>>() {}.getType());
        assertEquals(kaomojiLeft, saved.size());
        // Reopening the dialog takes one more kaomoji from the remaining list.
        main.randomWallpaperLayout.performClick();
        assertEquals(kaomojiLeft - 1, main.kaomojiList.size());
    }

    @Test
    public void randomDialogBookmarksUpToTwelve() {
        MainFragment main = start();
        main.randomWallpaperLayout.performClick();
        // Each round bookmarks the current pick, checks for the filled heart and moves to a new
        // pick, filling the list to twelve.
        for (int i = 0; i < 12; i++) {
            main.bookmarkImage.performClick();
            assertEquals(R.drawable.favorite_filled, shadowOf(main.bookmarkImage.getDrawable()).getCreatedFromResId());
            main.refreshImage.performClick();
        }
        // A thirteenth bookmark is refused with the limit toast, and the saved list stays at 12.
        main.bookmarkImage.performClick();
        assertEquals(activity.getString(R.string.toast_text_limit), ShadowToast.getTextOfLatestToast());
        List<WallpaperModel> saved = new Gson().fromJson(prefs().getString("sh_bookmark_list", ""), new TypeToken<List<WallpaperModel>>() {}.getType());
        assertEquals(12, saved.size());
        // A bookmarked pick toggles off.
        main.currentPick.set(0, saved.get(3));
        main.bookmarkImage.performClick();
        assertEquals(R.drawable.favorite, shadowOf(main.bookmarkImage.getDrawable()).getCreatedFromResId());
        assertEquals(11, main.bookmarkList.size());
        main.optionsButton.performClick();
        idle();
        assertTrue(main.optionsSheet.isShowing());
    }

    /** Opens the random dialog and taps the option row of code (0 home, 1 lock, 2 both, 3 save). */
    MainFragment tapOption(int code) throws InterruptedException {
        MainFragment main = start();
        main.randomWallpaperLayout.performClick();
        main.optionsButton.performClick();
        idle();
        // Indexed by code, so 0 is home, 1 lock, 2 both and 3 save.
        LinearLayout[] rows = {main.homeOptionLayout, main.lockOptionLayout, main.bothOptionLayout, main.saveOptionLayout};
        rows[code].performClick();
        // settle lets the image load finish before the test reads the resulting dialog.
        settle();
        return main;
    }

    @Test
    public void withCropOnTheCropDialogSetsTheLockScreen() throws Exception {
        MainFragment main = tapOption(1);
        Dialog crop = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.wallpaper_lock), ((TextView) crop.findViewById(R.id.txt_set_wallpaper)).getText().toString());
        // Confirming sets only the lock-screen bitmap; the home screen stays unset and the dialog
        // closes.
        crop.findViewById(R.id.btn_set_wallpaper).performClick();
        settle();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(crop.isShowing());
        // The ad after a set does not open the swiper.
        assertTrue(top() instanceof MainFragment);
        // After the set, the main screen stays in front and imageLoaded is false again.
        assertFalse(main.imageLoaded);
    }

    @Test
    public void withCropOffBothScreensAreSetAtOnce() throws Exception {
        // With the crop switch stored off, choosing both skips the crop dialog and sets both
        // bitmaps directly.
        prefs().edit().putBoolean("shp_switch_position", false).commit();
        tapOption(2);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void cropSettingAlwaysOverridesTheSwitch() throws Exception {
        // A stored crop position of 1 still leads to the crop dialog for the home screen, even
        // with the switch off.
        prefs().edit().putBoolean("shp_switch_position", false).putInt("shp_radio_button_crop_position", 1).commit();
        tapOption(0);
        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        assertEquals(activity.getString(R.string.wallpaper_home), ((TextView) crop.findViewById(R.id.txt_set_wallpaper)).getText().toString());
    }

    @Test
    public void saveAsksForStorageAndSavesToTheGalleryOrToastsTheDenial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first, so the first save writes straight into the MediaStore images collection.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapOption(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set_wallpaper).performClick();
        settle();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());

        // Once the permission is denied, the save goes through Dexter's permission activity, which
        // the test builds and answers with a denial.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set_wallpaper).performClick();
        settle();
        Intent ask = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        // The latest toast must match that string resource, and the insert count stays at 1
        // because the denied save wrote nothing.
        assertEquals(activity.getString(2131886507), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void cropSettingsRestoreAndSaveTheChoiceAndNeverTurnsTheSwitchOff() {
        MainFragment main = start();
        activity.findViewById(R.id.settingsBtn).performClick();
        // Each tap on the switch row flips "shp_switch_position": off first, then on again.
        main.cropSwitchRow.performClick();
        assertFalse(prefs().getBoolean("shp_switch_position", true));
        main.cropSwitchRow.performClick();
        assertTrue(prefs().getBoolean("shp_switch_position", false));

        main.cropSettingsLayout.performClick();
        idle();
        RadioGroup group = activity.findViewById(R.id.crop_settings_group);
        // With no stored position, the first radio button is checked.
        assertEquals(group.getChildAt(0).getId(), group.getCheckedRadioButtonId());
        ((RadioButton) group.getChildAt(2)).performClick();
        activity.findViewById(R.id.back_imagebutton).performClick();
        idle();
        // Going back stores the chosen index 2, and the switch preference reads false after that.
        assertEquals(2, prefs().getInt("shp_radio_button_crop_position", 0));
        assertFalse(prefs().getBoolean("shp_switch_position", true));
        main = (MainFragment) top();
        // Reopening restores the checked button from the stored index.
        main.cropSettingsLayout.performClick();
        idle();
        group = activity.findViewById(R.id.crop_settings_group);
        assertEquals(group.getChildAt(2).getId(), group.getCheckedRadioButtonId());
    }

    @Test
    public void settingsSheetRatesInvitesAndSendsFeedback() {
        MainFragment main = start();
        activity.findViewById(R.id.settingsBtn).performClick();
        main.rateLayout.performClick();
        // Rate opens this app's store page and shows the accept toast.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        assertEquals(activity.getString(R.string.toast_rate_accept), ShadowToast.getTextOfLatestToast());

        main.inviteLayout.performClick();
        // The invite button starts a chooser that wraps a send intent; its text is the invite
        // message followed by the store link.
        ShadowDialog.getLatestDialog().findViewById(R.id.inviteBtn).performClick();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        Intent send = invite.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.dialog_invite_msg) + STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        main.feedbackLayout.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // In the feedback dialog, writeBtn opens the store page and patronsBtn starts an email
        // chooser whose body contains the device brand and model.
        second.findViewById(R.id.writeBtn).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        second.findViewById(R.id.patronsBtn).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("MODEL: " + Build.BRAND + " " + Build.MODEL));
    }

    /**
     * This app's own store link, used by the rate, invite and feedback checks.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=tA.stAeel.zentaDex";

    @Test
    public void promoPageShowsEachAppAndOpensItsStorePage() {
        start();
        activity.findViewById(R.id.histBtn).performClick();
        idle();
        AppPromoFragment promo = (AppPromoFragment) top();
        // Each app row fills the same bottom sheet with its title, its icon drawables and the
        // store link behind openstore_button.
        activity.findViewById(R.id.wolf_walls_layout).performClick();
        assertTrue(promo.bottomSheet.isShowing());
        assertEquals(activity.getString(R.string.wolf_walls_title), promo.titleView.getText().toString());
        assertEquals(R.drawable.wolf_7, shadowOf(promo.bottomIcons[6].getDrawable()).getCreatedFromResId());
        // Tapping bottom icon 3 opens the full-size dialog, scrolled so that icon 3's left edge
        // sits at the start.
        promo.bottomIcons[3].performClick();
        idle();
        assertTrue(promo.fullDialog.isShowing());
        assertEquals(promo.dialogIcons[3].getLeft(), promo.scrollView.getScrollX());
        // Tapping the dialog's layout closes it.
        promo.fullDialog.findViewById(R.id.linear_layout_dialog).performClick();
        assertFalse(promo.fullDialog.isShowing());
        promo.bottomSheet.findViewById(R.id.openstore_button).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wolfwalls", shadowOf(activity).getNextStartedActivity().getDataString());

        // Rows can be tapped one after another while the sheet is open, and each tap replaces the
        // title.
        activity.findViewById(R.id.weather_layout).performClick();
        assertEquals(activity.getString(R.string.weather), promo.titleView.getText().toString());
        activity.findViewById(R.id.wolf_walls_layout).performClick();
        // Icon counts differ per app and must be reset on each switch: wolf walls shows index 6
        // but not index 7, and most wanted hides index 5.
        assertEquals(View.VISIBLE, promo.dialogIcons[6].getVisibility());
        activity.findViewById(R.id.true_or_false_layout).performClick();
        activity.findViewById(R.id.wolf_walls_layout).performClick();
        assertEquals(View.GONE, promo.bottomIcons[7].getVisibility());
        activity.findViewById(R.id.true_or_false_layout).performClick();
        activity.findViewById(R.id.most_wanted_layout).performClick();
        assertEquals(View.GONE, promo.dialogIcons[5].getVisibility());
        // neon_icon opens that app's store page directly.
        activity.findViewById(R.id.neon_icon).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.neonwalls", shadowOf(activity).getNextStartedActivity().getDataString());
        // close_button returns to the main screen.
        activity.findViewById(R.id.close_button).performClick();
        idle();
        assertTrue(top() instanceof MainFragment);
    }
}
