/*
 * Runs the main wallpaper screen: a three-column staggered grid of bundled drawables, plus a
 * settings sheet, an options sheet and a random-pick dialog. These are built once in onViewCreated
 * and shared through public fields with the listener and target classes. onViewCreated must run
 * first, since it creates the lists, preferences, Gson and dialogs that every other method uses,
 * and then fills the grid through loadWallpapers. Random picks come from randomPool and
 * kaomojiList without repeats: each shown item is removed, and a list is refilled once it empties.
 * Bookmarks and the remaining kaomoji persist as JSON in bookmark_pref.
 */
package zentaDex.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import adapters.WallpaperAdapter;
import listeners.OnWallpaperClickListener;
import models.WallpaperModel;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import app.support.WallpaperUtils;

public class MainFragment extends Fragment implements OnWallpaperClickListener {
    /**
     * Position of the single model in currentPick. Every reader and writer of the pick uses this
     * index.
     */
    public static final int PICK_INDEX = 0;
    public RecyclerView recyclerView;
    public LinearLayout offlineLayout;
    public LinearLayout cropSettingsLayout;
    public LinearLayout rateLayout;
    public LinearLayout randomWallpaperLayout;
    public LinearLayout homeOptionLayout;
    public LinearLayout lockOptionLayout;
    public LinearLayout bothOptionLayout;
    public LinearLayout saveOptionLayout;
    public RelativeLayout cropSwitchRow;
    public LinearLayout inviteLayout;
    public LinearLayout feedbackLayout;
    public SwitchCompat cropSwitch;
    public TextView kaomojiText;
    public TextView statusText;
    public ImageView bookmarkImage;
    public ImageView refreshImage;
    public ImageButton settingsButton;
    public ImageButton gridButton;
    public ImageButton otherAppsButton;
    public ImageButton closeButton;
    public ImageButton optionsButton;
    public Button reloadButton;
    public Button wallpapersButton;
    public BottomSheetDialog settingsSheet;
    public BottomSheetDialog optionsSheet;
    public Dialog kaomojiDialog;
    /**
     * These are raw lists. The wallpaper, pool, bookmark and pick lists hold WallpaperModel
     * objects and kaomojiList holds strings, so readers cast on each get.
     */
    public ArrayList wallpaperList;
    /**
     * Holds the wallpapers not yet shown by showRandomWallpaper. It is refilled from wallpaperList
     * once it runs empty.
     */
    public ArrayList randomPool;
    public List kaomojiList;
    public List bookmarkList;
    /**
     * Holds at most one model, the wallpaper shown last in the random dialog. It is cleared before
     * each new pick.
     */
    public ArrayList currentPick;
    public WallpaperAdapter wallpaperAdapter;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * One bundle is reused for every fragment opened from this screen, so keys from an earlier
     * navigation stay in it.
     */
    public Bundle argumentsBundle;
    public Gson gson;
    public Animation fadeAnimation;
    public Animation slideAnimation;
    /**
     * WallpaperTarget sets this once a bitmap arrives while the device is online.
     */
    public boolean imageLoaded = false;
    /**
     * Set when showRandomWallpaper fails, so that the next successful loadWallpapers repeats the
     * pick.
     */
    public boolean retryPending;
    /**
     * Written only as a side effect of isBookmarked. It is meaningful only right after a call that
     * returned true.
     */
    public int bookmarkIndex;
    /**
     * Recorded on every grid tap, even when the device is offline or an ad is shown instead of the
     * pager.
     */
    public int clickedPosition;
    /**
     * Created anew in onStart and handed to the activity's interstitial display and to
     * WallpaperTarget, so it is null until the first onStart.
     */
    public ActionFragment afterAdAction;

    @Override
    public void onWallpaperClick(int position) {
        clickedPosition = position;
        if (WallpaperUtils.isNetworkAvailable(requireContext())) {
            // When the activity's interstitial ad exists and is ready, it is shown with
            // afterAdAction in place of opening the pager. Otherwise the pager opens directly.
            if (((MainActivity) requireActivity()).interstitialAd != null && ((MainActivity) requireActivity()).interstitialAd.isReady()) {
                ((MainActivity) requireActivity()).showInterstitial(afterAdAction);
            } else {
                // The pager receives the whole list as JSON plus the tapped position and the list
                // size. For example, tapping the first cell after loadWallpapers passes position
                // 0, which holds image_154 because the list is reversed.
                argumentsBundle.putString("b_wallpapers_model", gson.toJson(wallpaperList));
                argumentsBundle.putInt("b_position_wall_in_array", position);
                argumentsBundle.putInt("b_size_of_wallpapers_model", wallpaperList.size());

                FragmentManager manager = requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.content_frame, SwiperFragment.class, argumentsBundle);
                transaction.setReorderingAllowed(true);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } else {
            // Offline, nothing opens: a toast is shown and both status texts switch to the offline
            // message.
            WallpaperUtils.showToast(requireContext(), getString(R.string.toast_text_offline), true).show();
            statusText.setAnimation(fadeAnimation);
            statusText.setText(getString(R.string.status_text_offline));
            kaomojiText.setText(R.string.status_text_offline);
        }
    }

    /**
     * Online, this rebuilds wallpaperList as 154 models, highest number first, and refreshes the
     * grid. Offline, it only shows the offline layout and leaves the list as it was.
     */
    public void loadWallpapers() {
        if (WallpaperUtils.isNetworkAvailable(requireContext())) {
            statusText.setText(R.string.status_text_loading);
            kaomojiText.setText(R.string.status_text_loading);
            offlineLayout.setVisibility(View.GONE);
            // Clearing first keeps repeated loads, such as from the reload button (code 0), from
            // duplicating entries.
            wallpaperList.clear();
            ArrayList models = new ArrayList<>();
            // Drawables are named image_1 .. image_154
            for (int i = 1; i < 155; i++) {
                WallpaperModel model = new WallpaperModel();
                model.imageName = "image_" + i;
                // imageNumber holds the same number as text. Bookmark matching in isBookmarked
                // compares both this and imageName.
                model.imageNumber = String.valueOf(i);
                models.add(model);
            }
            wallpaperList.addAll(models);
            // Reversing puts image_154 at position 0 and image_1 last.
            Collections.reverse(wallpaperList);
            wallpaperAdapter.notifyDataSetChanged();
            statusText.setText(getString(R.string.status_text_just_wait));
            statusText.setAnimation(fadeAnimation);
            // A random pick that failed earlier is retried now that the list has content. The flag
            // is cleared after the call returns, whatever its outcome.
            if (retryPending) {
                showRandomWallpaper();
                retryPending = false;
            }
        } else {
            statusText.setText(R.string.status_text_offline);
            kaomojiText.setText(R.string.status_text_offline);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans every bookmark for one whose imageNumber and imageName both equal those of the pick at
     * PICK_INDEX. On a match it stores that position in bookmarkIndex, and because the loop never
     * stops early, the last of several duplicates wins. An empty bookmark list returns false
     * without reading the pick, while a non-empty one with an empty pick throws
     * IndexOutOfBoundsException.
     */
    public boolean isBookmarked(ArrayList currentPick) {
        boolean marked = false;
        for (int i = 0; i < bookmarkList.size(); i++) {
            if (((WallpaperModel) bookmarkList.get(i)).imageNumber.equals(((WallpaperModel) currentPick.get(PICK_INDEX)).imageNumber)
                    && ((WallpaperModel) bookmarkList.get(i)).imageName.equals(((WallpaperModel) currentPick.get(PICK_INDEX)).imageName)) {
                marked = true;
                bookmarkIndex = i;
            }
        }
        return marked;
    }

    /**
     * Picks a wallpaper and a kaomoji at random, without repeats until each list runs out, shows
     * them in the dialog and binds the four options-sheet rows to the picked image. For example,
     * with 154 wallpapers, 154 successful picks show each one once, and the 155th refills
     * randomPool first.
     */
    public void showRandomWallpaper() {
        if (WallpaperUtils.isNetworkAvailable(requireContext())) {
            try {
                int kaomojiIndex;
                int wallIndex;
                Random random = new Random();
                // randomPool is empty at the start and again after every wallpaper has been shown.
                // Refilling it here starts a new cycle.
                if (randomPool.isEmpty()) {
                    // Add all wallpaperList elements to the randomPool
                    randomPool.addAll(wallpaperList);
                }
                if (kaomojiList.isEmpty()) {
                    // The full kaomoji list from WallpaperUtils is copied into a new ArrayList, so
                    // the removals below act on the copy only.
                    kaomojiList = new ArrayList<String>(WallpaperUtils.kaomojiList());
                }
                // Generate a random index
                wallIndex = random.nextInt(randomPool.size());
                kaomojiIndex = random.nextInt(kaomojiList.size());

                currentPick.clear();
                currentPick.add(randomPool.get(wallIndex));

                // The heart icon shows whether the new pick is already bookmarked. This call also
                // refreshes bookmarkIndex for the bookmark toggle.
                if (isBookmarked(currentPick)) {
                    bookmarkImage.setImageResource(R.drawable.favorite_filled);
                } else {
                    bookmarkImage.setImageResource(R.drawable.favorite);
                }

                kaomojiText.setAnimation(slideAnimation);
                kaomojiText.setText((CharSequence) kaomojiList.get(kaomojiIndex));
                refreshImage.startAnimation(slideAnimation);
                RequestManager requestManager = Glide.with(requireContext().getApplicationContext());
                // The drawable is found by name at run time, and getIdentifier returns 0 when no
                // drawable has that name.
                Integer resourceId = requireContext().getResources().getIdentifier(((WallpaperModel) randomPool.get(wallIndex)).imageName, "drawable", requireContext().getPackageName());
                RequestBuilder<Drawable> options = requestManager.asDrawable()
                        .load(resourceId).centerCrop().dontAnimate();
                options.set(HttpGlideUrlLoader.TIMEOUT, 10000).diskCacheStrategy(DiskCacheStrategy.ALL).into(refreshImage);
                String pickedImageName = ((WallpaperModel) randomPool.get(wallIndex)).imageName;

                // The rows are bound again on each pick so the options always apply to the image
                // now shown. The codes 0 to 3 become the wallpaperOption that WallpaperTarget
                // receives.
                homeOptionLayout.setOnClickListener(new WallpaperClickListener(this, pickedImageName, homeOptionLayout, 0));
                lockOptionLayout.setOnClickListener(new WallpaperClickListener(this, pickedImageName, lockOptionLayout, 1));
                bothOptionLayout.setOnClickListener(new WallpaperClickListener(this, pickedImageName, bothOptionLayout, 2));
                saveOptionLayout.setOnClickListener(new WallpaperClickListener(this, pickedImageName, saveOptionLayout, 3));

                // Remove image and kaomoji in every usage, if kaomojiList is empty it will be created again with full list
                randomPool.remove(wallIndex);
                kaomojiList.remove(kaomojiIndex);
            } catch (Exception e) {
                // Any failure during the pick leaves this flag so that loadWallpapers retries.
                retryPending = true;
            }
        } else {
            WallpaperUtils.showToast(requireContext(), getString(R.string.toast_text_offline), false).show();
        }
    }

    /**
     * Inflates the main layout and checks ten views in order before returning it. id follows the
     * view being checked, so if one is absent the exception names that view's resource, for
     * example a layout without histBtn fails naming histBtn. The root is returned cast to
     * RelativeLayout, so the layout's root must be one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_main, container, false);
        // Every required view must be present in the inflated layout
        int id = R.id.reloadBtn;
        if (((Button) root.findViewById(R.id.reloadBtn)) != null) {
            id = R.id.bannerView;
            if (((BannerAdView) root.findViewById(R.id.bannerView)) != null) {
                id = R.id.settingsBtn;
                if (((ImageButton) root.findViewById(R.id.settingsBtn)) != null) {
                    id = R.id.refreshBtn;
                    if (((ImageButton) root.findViewById(R.id.refreshBtn)) != null) {
                        id = R.id.wall_list;
                        if (((RecyclerView) root.findViewById(R.id.wall_list)) != null) {
                            id = R.id.wall_status;
                            if (((TextView) root.findViewById(R.id.wall_status)) != null) {
                                id = R.id.offlineLayout;
                                if (((RelativeLayout) root.findViewById(R.id.offlineLayout)) != null) {
                                    id = R.id.bookmarksBtn;
                                    if (((Button) root.findViewById(R.id.bookmarksBtn)) != null) {
                                        id = R.id.refresh_layout_data;
                                        if (((LinearLayout) root.findViewById(R.id.refresh_layout_data)) != null) {
                                            id = R.id.histBtn;
                                            if (((ImageButton) root.findViewById(R.id.histBtn)) != null) {
                                                return (RelativeLayout) root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name, which is appended to the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new ActionFragment with code 1 is made on every start, so afterAdAction is still null
        // while onViewCreated runs.
        afterAdAction = new ActionFragment(this, 1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remaining kaomoji are saved on every stop once a pick has loaded them, so action 7
        // resumes the cycle without repeats.
        if (!currentPick.isEmpty()) {
            String json = gson.toJson(kaomojiList);
            preferencesEditor.putString("sh_kaomoji_list", json).apply();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every collection is created before loadWallpapers or any listener can run, since all
        // methods here read them.
        wallpaperList = new ArrayList<>();
        randomPool = new ArrayList<>();
        bookmarkList = new ArrayList<>();
        currentPick = new ArrayList<>();
        kaomojiList = new ArrayList<>();
        // The adapter is given wallpaperList itself, so after loadWallpapers changes the list it
        // only has to notify the adapter.
        wallpaperAdapter = new WallpaperAdapter(requireActivity(), wallpaperList, this);
        recyclerView = view.findViewById(R.id.wall_list);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(wallpaperAdapter);

        // Bookmarks, kaomoji, the crop switch and the crop position all live in the bookmark_pref
        // file. One editor is kept and used for every write.
        preferences = requireActivity().getSharedPreferences("bookmark_pref", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        settingsButton = view.findViewById(R.id.settingsBtn);
        gridButton = view.findViewById(R.id.refreshBtn);
        statusText = view.findViewById(R.id.wall_status);
        otherAppsButton = view.findViewById(R.id.histBtn);
        // offlineLayout is bound to refresh_layout_data, which loadWallpapers shows or hides
        // according to the network state.
        offlineLayout = view.findViewById(R.id.refresh_layout_data);
        reloadButton = view.findViewById(R.id.reloadBtn);
        wallpapersButton = view.findViewById(R.id.bookmarksBtn);

        argumentsBundle = new Bundle();
        gson = new Gson();
        fadeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in);
        slideAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_left_to_right);

        settingsSheet = new BottomSheetDialog(requireContext(), R.style.ThemeOverlay_YT_BottomSheetDialog);
        // Each sheet's layout is inflated once here and reused every time the sheet is shown. Its
        // rows are looked up only after setContentView.
        View settingsView = LayoutInflater.from(requireContext().getApplicationContext()).inflate(R.layout.inc_settings_bottom_sheet_dialog, (ViewGroup) view.findViewById(R.id.settings));
        settingsSheet.setContentView(settingsView);

        randomWallpaperLayout = settingsView.findViewById(R.id.bookmarksLayout);
        rateLayout = settingsSheet.findViewById(R.id.rateUsLayout);
        inviteLayout = settingsSheet.findViewById(R.id.inviteDialogLayout);
        feedbackLayout = settingsSheet.findViewById(R.id.transitionDialogLayout);
        cropSettingsLayout = settingsSheet.findViewById(R.id.favoritesLayout);

        // The random-pick dialog is built once. Its image, text, heart and buttons become fields
        // that showRandomWallpaper and MainClickListener update.
        kaomojiDialog = new Dialog(requireContext(), R.style.ThemeOverlay_YT_BottomSheetDialog);
        View randomDialogView = LayoutInflater.from(requireContext().getApplicationContext()).inflate(R.layout.inc_bookmarks_dialog, (ViewGroup) view.findViewById(R.id.dialog_invite));
        kaomojiDialog.setContentView(randomDialogView);

        refreshImage = kaomojiDialog.findViewById(R.id.wallOption);
        kaomojiText = kaomojiDialog.findViewById(R.id.kaomojiText);
        bookmarkImage = kaomojiDialog.findViewById(R.id.addToBookmark);
        closeButton = kaomojiDialog.findViewById(R.id.closeButton);
        optionsButton = kaomojiDialog.findViewById(R.id.setWallpaper);

        optionsSheet = new BottomSheetDialog(requireContext(), R.style.ThemeOverlay_YT_BottomSheetDialog);
        View optionsView = LayoutInflater.from(requireContext().getApplicationContext()).inflate(R.layout.inc_options_bottom_sheet_dialog, (ViewGroup) view.findViewById(R.id.settings));
        optionsSheet.setContentView(optionsView);

        cropSwitchRow = optionsSheet.findViewById(R.id.switchRow);
        cropSwitch = optionsSheet.findViewById(R.id.cropSwitch);
        homeOptionLayout = optionsSheet.findViewById(R.id.homeOptionLayout);
        lockOptionLayout = optionsSheet.findViewById(R.id.lockOptionLayout);
        bothOptionLayout = optionsSheet.findViewById(R.id.bothOptionLayout);
        saveOptionLayout = optionsSheet.findViewById(R.id.saveOptionLayout);

        // Below API 24 the lock-screen and both-screens options are hidden, because a separate
        // lock-screen wallpaper can only be set from API 24.
        if (Build.VERSION.SDK_INT < 24) {
            lockOptionLayout.setVisibility(View.GONE);
            bothOptionLayout.setVisibility(View.GONE);
        }

        inviteLayout.setOnClickListener(new DialogClickListener(this, view, 0));
        feedbackLayout.setOnClickListener(new DialogClickListener(this, view, 1));

        // The grid is filled before the listeners are attached. The codes passed below choose
        // branches in MainClickListener: for example, 7 opens the random dialog and 9 toggles a
        // bookmark.
        loadWallpapers();
        reloadButton.setOnClickListener(new MainClickListener(this, 0));
        wallpapersButton.setOnClickListener(new MainClickListener(this, 4));
        settingsButton.setOnClickListener(new MainClickListener(this, 5));
        cropSwitchRow.setOnClickListener(new MainClickListener(this, 6));
        randomWallpaperLayout.setOnClickListener(new MainClickListener(this, 7));
        refreshImage.setOnClickListener(new MainClickListener(this, 8));
        bookmarkImage.setOnClickListener(new MainClickListener(this, 9));
        closeButton.setOnClickListener(new MainClickListener(this, 10));
        optionsButton.setOnClickListener(new MainClickListener(this, 11));
        rateLayout.setOnClickListener(new MainClickListener(this, 12));
        cropSettingsLayout.setOnClickListener(new MainClickListener(this, 1));
        gridButton.setOnClickListener(new MainClickListener(this, 2));
        otherAppsButton.setOnClickListener(new MainClickListener(this, 3));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
