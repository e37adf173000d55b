/*
 * Reports which wallpaper position was clicked.
 */
package listeners;

public interface OnWallpaperClickListener {
    void onWallpaperClick(int position);
}
