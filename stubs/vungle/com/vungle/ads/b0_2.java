// Stand-in for the Vungle SDK (not served): the banner sizes in dp.
package com.vungle.ads;

public enum b0_2 {
    BANNER(320, 50), BANNER_LEADERBOARD(728, 90), VUNGLE_MREC(300, 250);

    public final int width;
    public final int height;

    b0_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
