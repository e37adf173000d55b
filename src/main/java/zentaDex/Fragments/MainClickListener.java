/*
 * Routes every click on the main screen to one fragment action, chosen by an integer code fixed at
 * construction, so one class serves every button wired in MainFragment.onViewCreated and
 * DialogClickListener. It works only through MainFragment's public fields. It shows or dismisses
 * the sheets and dialogs and pushes fragments into content_frame on the back stack. It reads and
 * writes preference keys that MainFragment and WallpaperTarget also read, and it starts outside
 * activities for rating, sharing and feedback. Codes 0 to 14 have their own branches, and any
 * other value, 15 included, composes a feedback email.
 */
package zentaDex.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.WallpaperModel;
import tA.stAeel.zentaDex.R;
import app.support.WallpaperUtils;

public final class MainClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final int action;

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0 -> fragment.loadWallpapers();
            case 1 -> {
                fragment.settingsSheet.dismiss();
                FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Unlike the add used by codes 2 to 4, replace removes the current fragment from
                // content_frame, and addToBackStack lets Back restore it.
                transaction.replace(R.id.content_frame, CropSettingsFragment.class, null);
                transaction.setReorderingAllowed(true);
                transaction.addToBackStack(null);
                transaction.commit();
            }
            case 2 -> {
                // The current wallpaper list goes to the grid fragment as JSON under
                // b_wallpapers_model. argumentsBundle is the fragment's shared bundle, so keys put
                // earlier, such as the position from onWallpaperClick, are passed along too.
                fragment.argumentsBundle.putString("b_wallpapers_model", fragment.gson.toJson(fragment.wallpaperList));
                FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.content_frame, WallpaperGridFragment.class, fragment.argumentsBundle);
                transaction.setReorderingAllowed(true);
                transaction.addToBackStack(null);
                transaction.commit();
            }
            case 3 -> {
                FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.content_frame, AppPromoFragment.class, null);
                transaction.setReorderingAllowed(true);
                transaction.addToBackStack(null);
                transaction.commit();
            }
            case 4 -> {
                fragment.argumentsBundle.putString("b_wallpapers_model", fragment.gson.toJson(fragment.wallpaperList));
                FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.content_frame, WallpaperGridFragment.class, fragment.argumentsBundle);
                transaction.setReorderingAllowed(true);
                transaction.addToBackStack(null);
                transaction.commit();
            }
            case 5 -> {
                // Each time the sheet opens, the switch is set from the stored
                // shp_switch_position, which defaults to true when nothing has been saved.
                fragment.settingsSheet.show();
                fragment.cropSwitch.setChecked(fragment.preferences.getBoolean("shp_switch_position", true));
            }
            case 6 -> {
                // The switch is toggled first and its new state is then persisted, so after a tap
                // the stored value matches what the switch shows. apply writes asynchronously.
                fragment.cropSwitch.setChecked(!fragment.cropSwitch.isChecked());
                fragment.preferencesEditor.putBoolean("shp_switch_position", fragment.cropSwitch.isChecked()).apply();
            }
            case 7 -> {
                fragment.kaomojiDialog.show();
                fragment.settingsSheet.dismiss();
                // When a crop position other than 0 is stored, the switch row is hidden from the
                // options sheet. WallpaperTarget likewise always crops when position 1 is stored,
                // whatever the switch says.
                if (fragment.preferences.getInt("shp_radio_button_crop_position", 0) != 0) {
                    fragment.cropSwitchRow.setVisibility(View.GONE);
                }
                // Bookmarks are reloaded from preferences each time the dialog opens. A missing
                // key yields "", for which Gson returns null, and null is replaced by an empty
                // list so the later size and add calls work.
                String bookmarkJson = fragment.preferences.getString("sh_bookmark_list", "");
                Type type = new TypeToken<List<WallpaperModel>>() {
                }.getType();
                fragment.bookmarkList = fragment.gson.fromJson(bookmarkJson, type);
                if (fragment.bookmarkList == null) {
                    fragment.bookmarkList = new ArrayList<>();
                }
                // The kaomoji left over at the last onStop are restored here, so those already
                // shown are not repeated until the list empties and showRandomWallpaper refills
                // it.
                String kaomojiJson = fragment.preferences.getString("sh_kaomoji_list", "");
                Type kaomojiType = new TypeToken<List<String>>() {
                }.getType();
                fragment.kaomojiList = fragment.gson.fromJson(kaomojiJson, kaomojiType);
                if (fragment.kaomojiList == null) {
                    fragment.kaomojiList = new ArrayList<>();
                }
                // Both lists are loaded before this call because it reads them to pick the first
                // wallpaper and set its heart icon.
                fragment.showRandomWallpaper();
            }
            case 8 -> fragment.showRandomWallpaper();
            case 9 -> {
                if (WallpaperUtils.isNetworkAvailable(fragment.requireContext())) {
                    // If no wallpaper has been picked, currentPick is empty and reading it throws
                    // IndexOutOfBoundsException, either in isBookmarked or in the add below. The
                    // catch then leaves the list, the icon and the preferences untouched.
                    try {
                        if (fragment.isBookmarked(fragment.currentPick)) {
                            // isBookmarked has just set bookmarkIndex to the matching entry.
                            // remove(int) deletes by that position, not by object.
                            fragment.bookmarkList.remove(fragment.bookmarkIndex);
                            fragment.bookmarkImage.setImageResource(R.drawable.favorite);
                        } else {
                            // Bookmarks are capped at 12. At the cap the toast is shown and the
                            // unchanged list is still written back below.
                            if (fragment.bookmarkList.size() < 12) {
                                fragment.bookmarkList.add(fragment.currentPick.get(MainFragment.PICK_INDEX));
                                fragment.bookmarkImage.setImageResource(R.drawable.favorite_filled);
                            } else {
                                WallpaperUtils.showToast(fragment.requireContext(), fragment.getString(R.string.toast_text_limit), false).show();
                            }

                        }
                        // The whole list is rewritten to sh_bookmark_list after every toggle, so
                        // the stored copy always matches bookmarkList.
                        String json = fragment.gson.toJson(fragment.bookmarkList);
                        fragment.preferencesEditor.putString("sh_bookmark_list", json).apply();
                        fragment.bookmarkImage.startAnimation(fragment.slideAnimation);
                    } catch (IndexOutOfBoundsException e) {
                        // empty
                    }
                } else {
                    WallpaperUtils.showToast(fragment.requireContext(), fragment.getString(R.string.toast_text_offline), false).show();
                }
            }
            case 10 -> fragment.kaomojiDialog.dismiss();
            case 11 -> fragment.optionsSheet.show();
            case 12 -> {
                // Opens the app's store page in whichever activity handles the view intent.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=tA.stAeel.zentaDex")));
                WallpaperUtils.showToast(fragment.requireContext(), fragment.getString(R.string.toast_rate_accept), false).show();

            }
            case 13 -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.dialog_invite_msg) + "https://play.google.com/store/apps/details?id=tA.stAeel.zentaDex");
                sendIntent.setType("text/plain");
                // createChooser makes the system show a picker titled with dialog_invite_btn
                // instead of going straight to a default share target.
                Intent shareIntent = Intent.createChooser(sendIntent, fragment.getString(R.string.dialog_invite_btn));
                fragment.startActivity(shareIntent);
            }
            case 14 ->
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=tA.stAeel.zentaDex")));

            default -> {
                // The body carries the device's Android release, brand and model, so feedback
                // arrives with device details. The version code is written as a fixed 1.
                String mailContent = "-----*-----" + "\n" + "VERSION RELEASE: " +
                        Build.VERSION.RELEASE + "\n\n" +
                        "MODEL: " + Build.BRAND + " " + Build.MODEL + "\n\n" +
                        "VERSION CODE: 1" + "\n" +
                        "-----*-----\n\n\n"
                ;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.dialog_feedback_sub));
                intent.putExtra(Intent.EXTRA_TEXT, mailContent);
                // Using ACTION_SENDTO with mailto: data limits the chooser to email apps. The
                // recipient, subject and body travel as extras.
                intent.setData(Uri.parse("mailto:"));
                Intent shareIntent = Intent.createChooser(intent, "");
                fragment.startActivity(shareIntent);
            }
        }
    }

    public MainClickListener(MainFragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }
}
