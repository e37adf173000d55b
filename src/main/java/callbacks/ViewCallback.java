package callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.support.WallpaperUtils;
import models.WallpaperModel;
import zentaDex.Fragments.SwiperFragment;

/**
 * Kind 19: a tap on a swiper page loads the wallpaper on screen and opens the crop dialog to set it
 * on both screens; the interstitial follows the set unless one was shown on the way in.
 */
public final class ViewCallback extends CustomTarget<Bitmap> implements View.OnClickListener {
    public final int kind;
    public final SwiperFragment owner;
    public final View root;

    public ViewCallback(int kind, SwiperFragment owner, View root) {
        this.kind = kind;
        this.owner = owner;
        this.root = root;
    }

    @Override
    public void onClick(View v) {
        // Reads the page at the fragment's current position; the list entries are cast to
        // WallpaperModel.
        WallpaperModel model = (WallpaperModel) owner.wallpapers.get(owner.currentPosition);
        // The drawable is looked up by name at run time; an unknown name gives id 0.
        int id = owner.getResources().getIdentifier(model.imageName, "drawable", owner.requireContext().getPackageName());
        // This object is the target, so the loaded bitmap arrives in onResourceReady.
        Glide.with(owner.requireContext()).asBitmap().load(id).into(this);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The interstitial is offered only when none was shown on the way in, that is when adShown
        // is false.
        WallpaperUtils.showCropDialog(owner.requireActivity(), root, 2, bitmap, !owner.adShown, owner.afterAdAction);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
