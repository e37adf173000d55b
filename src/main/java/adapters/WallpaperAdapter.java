/*
 * Fills a RecyclerView grid with wallpapers. Each row inflates item_wallpaper, whose root view is
 * the image, and Glide loads into it the drawable resource named by the model's imageName. The
 * adapter keeps the caller's list itself, not a copy, so getItemCount and binding read it live,
 * and edits show once the caller notifies. A tap sends the row's position at tap time to the
 * listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import listeners.OnWallpaperClickListener;
import models.WallpaperModel;
import tA.stAeel.zentaDex.R;

/**
 * The wallpaper grid. It keeps the list it is given, so changes to that list show after a notify;
 * a tap reports the item's position.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Context context;
    public final List<WallpaperModel> wallpapers;
    public final OnWallpaperClickListener listener;

    public WallpaperAdapter(Context context, List<WallpaperModel> wallpapers, OnWallpaperClickListener listener) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // getIdentifier finds the drawable by its name on each bind and returns 0 when no drawable
        // has that name.
        int id = context.getResources().getIdentifier(wallpapers.get(position).imageName, "drawable", context.getPackageName());
        Glide.with(context).load(id).centerCrop().into(holder.image);
        // The position is read when the row is tapped, not captured at bind, so a row that has
        // moved since binding reports its new place.
        holder.image.setOnClickListener(v -> listener.onWallpaperClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = (ImageView) view;
        }
    }
}
