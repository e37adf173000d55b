// Stand-in for the BIGO Ads SDK (not served): a banner size in dp.
package sg.bigo.ads.api;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
