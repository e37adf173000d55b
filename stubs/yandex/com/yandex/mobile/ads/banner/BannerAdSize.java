// Stand-in for the Yandex Mobile Ads SDK (not served): a banner size in dp.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    public final int width;
    public final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner of the given width that sticks to the screen edge, 50 dp high. */
    public static BannerAdSize stickySize(Context context, int width) {
        // Always 50 dp here; the SDK fits the device.
        return new BannerAdSize(width, 50);
    }

    /** A banner in a layout, at most the given size. */
    public static BannerAdSize inlineSize(Context context, int width, int maxHeight) {
        return new BannerAdSize(width, maxHeight);
    }
}
