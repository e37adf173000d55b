/*
 * Handles the confirm tap of a crop dialog. The current crop becomes the wallpaper, the dialog
 * closes, and an interstitial for the stored screen may follow. Every input is fixed at
 * construction.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.canhub.cropper.CropImageView;

import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;

import ui.ScreenFragment;

public final class CropClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int wallpaperOption;
    public final CropImageView cropView;
    public final Dialog dialog;
    public final boolean showAdAfterSet;
    public final ScreenFragment afterAd;

    /**
     * Takes a FragmentActivity and an ActionFragment and stores them in fields typed Activity and
     * ScreenFragment.
     */
    public CropClickListener(FragmentActivity activity, int wallpaperOption, CropImageView cropView, Dialog dialog, boolean showAdAfterSet,
                      ActionFragment afterAd) {
        this.activity = activity;
        this.wallpaperOption = wallpaperOption;
        this.cropView = cropView;
        this.dialog = dialog;
        this.showAdAfterSet = showAdAfterSet;
        this.afterAd = afterAd;
    }

    @Override
    public final void onClick(View v) {
        // The bitmap is cropped at tap time, so it reflects the crop area the user last set.
        // wallpaperOption is passed through unchanged.
        WallpaperUtils.setWallpaper(activity, cropView.getCroppedImage(), wallpaperOption);
        dialog.dismiss();
        // The interstitial is shown through the activity in MainActivity.instanceRef, not the activity
        // stored here, and only when showAdAfterSet is set.
        if (showAdAfterSet)
            MainActivity.instanceRef.get().showInterstitialFor(afterAd);
    }
}
