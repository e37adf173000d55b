// Stand-in for the Yandex Mobile Ads SDK's embedded player (not served): the empty DRM session reference, whose release has nothing to free.
package com.monetization.ads.exo.drm;

public final class v_2 {
    public static void a() {
    }
}
