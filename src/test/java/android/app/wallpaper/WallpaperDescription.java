package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in methods it declares; on
 * SDK 35 the class is absent and WallpaperManager cannot be initialised without it.
 */
public final class WallpaperDescription {
}
