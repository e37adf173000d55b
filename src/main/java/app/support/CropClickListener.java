package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.canhub.cropper.CropImageView;

import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.MainActivity;

import ui.ScreenFragment;

/**
 * Applies the crop as the wallpaper when the button is clicked.
 */
public final class CropClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int quality;
    public final CropImageView cropView;
    public final Dialog dialog;
    public final boolean notifyAfterSave;
    public final ScreenFragment afterAd;

    public CropClickListener(FragmentActivity activity, int quality, CropImageView cropView, Dialog dialog, boolean notifyAfterSave,
                      ActionFragment afterAd) {
        this.activity = activity;
        this.quality = quality;
        this.cropView = cropView;
        this.dialog = dialog;
        this.notifyAfterSave = notifyAfterSave;
        this.afterAd = afterAd;
    }

    @Override
    public final void onClick(View v) {
        // The crop is taken and applied before the dialog is dismissed.
        Bitmap croppedImage = cropView.getCroppedImage();
        WallpaperUtils.setWallpaper(activity, croppedImage, quality);
        dialog.dismiss();
        // The interstitial is shown through the activity in MainActivity.instanceRef, not the activity
        // stored here, and only when notifyAfterSave is set.
        if (notifyAfterSave)
            ((MainActivity) MainActivity.instanceRef.get()).showInterstitialFor(afterAd);
    }
}
