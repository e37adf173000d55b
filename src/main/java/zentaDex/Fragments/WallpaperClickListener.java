/*
 * Handles a tap on an options-sheet row. It loads the picked drawable as a bitmap through Glide
 * and hands it to a WallpaperTarget with the same fragment, row view and option code.
 */
package zentaDex.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class WallpaperClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final String imageName;
    public final View layout;
    public final int wallpaperOption;

    @Override
    public final void onClick(View v) {
        RequestBuilder builder = Glide.with(fragment.requireContext()).asBitmap();
        // The name is turned into a drawable id at tap time. A name with no matching drawable
        // gives 0.
        int drawableResourceId = fragment.requireContext().getResources().getIdentifier(
                imageName,
                "drawable",
                fragment.requireContext().getPackageName()
        );
        // The load is asynchronous, so WallpaperTarget.onResourceReady runs later, once the bitmap
        // is decoded.
        builder.load(drawableResourceId).into(new WallpaperTarget(fragment, layout, wallpaperOption));
    }

    /**
     * wallpaperOption follows the wiring in showRandomWallpaper: 0 home, 1 lock, 2 both, 3 save.
     */
    public WallpaperClickListener(MainFragment fragment, String imageName, LinearLayout layout, int wallpaperOption){
        this.fragment = fragment;
        this.imageName = imageName;
        this.layout = layout;
        this.wallpaperOption = wallpaperOption;
    }
}
