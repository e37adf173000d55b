/*
 * Serves full-screen wallpaper pages from the caller's list and loads each drawable by name, as
 * the grid does. It reuses WallpaperAdapter.Holder, which casts the inflated root to ImageView, so
 * the root of page_wallpaper must be an ImageView.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

import models.WallpaperModel;
import tA.stAeel.zentaDex.R;

/**
 * The swiper's pages: one wallpaper each, full screen. A tap on a page goes to listener.
 */
public class WallpaperPagerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Context context;
    public final List<WallpaperModel> wallpapers;
    public View.OnClickListener listener;

    public WallpaperPagerAdapter(Context context, List<WallpaperModel> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public WallpaperAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.page_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.Holder holder, int position) {
        int id = context.getResources().getIdentifier(wallpapers.get(position).imageName, "drawable", context.getPackageName());
        Glide.with(context).load(id).centerCrop().into(holder.image);
        // The listener is read at bind time and every page gets the same one, so it must be set
        // before pages bind; a page bound earlier keeps the listener it had then.
        holder.image.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
