package models;

/**
 * One wallpaper: the drawable's name and its number. Kept as JSON in arguments and preferences.
 */
public class WallpaperModel {
    /**
     * Gson reads and writes these by field name, so renaming one changes the stored JSON.
     */
    public String imageName;
    public String imageNumber;
}
