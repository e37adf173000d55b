// Stand-in for the Yandex Mobile Ads SDK's embedded player (not served): a DRM session, whose reference is released.
package com.monetization.ads.exo.drm;

public interface g_2 {
    interface b_2 {
        void release();
    }
}
