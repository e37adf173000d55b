/*
 * Receives the bitmap Glide loads for an options-sheet row. It either opens the crop dialog or
 * sets the wallpaper directly, then closes the options sheet.
 */
package zentaDex.Fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tA.stAeel.zentaDex.MainActivity;
import tA.stAeel.zentaDex.R;
import app.support.WallpaperUtils;

public final class WallpaperTarget extends CustomTarget {
    public final MainFragment fragment;
    public final View view;
    public final int wallpaperOption;

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        if (WallpaperUtils.isNetworkAvailable(fragment.requireContext())) {
            fragment.imageLoaded = true;
            // The crop dialog is used when the stored switch is on (true by default) or when crop
            // position 1 is stored. Only with the switch off and another position stored is the
            // wallpaper set at once, followed by an interstitial.
            if (fragment.preferences.getBoolean("shp_switch_position", true) || fragment.preferences.getInt("shp_radio_button_crop_position", 0) == 1) {
                WallpaperUtils.showCropDialog(fragment.requireActivity(), view, wallpaperOption, bitmap, true, fragment.afterAdAction);
            } else {
                WallpaperUtils.setWallpaper(fragment.requireContext(), bitmap, wallpaperOption);
                ((MainActivity) fragment.requireActivity()).showInterstitial(fragment.afterAdAction);
            }
        } else {
            WallpaperUtils.showToast(fragment.requireContext(), fragment.getString(R.string.toast_text_offline), false).show();
        }
        // The options sheet is dismissed in every branch, the offline one included.
        fragment.optionsSheet.dismiss();
    }

    public WallpaperTarget(MainFragment fragment, View layout, int wallpaperOption){
        this.fragment = fragment;
        this.view = layout;
        this.wallpaperOption = wallpaperOption;
    }
}
