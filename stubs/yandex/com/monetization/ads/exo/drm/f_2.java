// Stand-in for the Yandex Mobile Ads SDK's embedded player (not served): a DRM event dispatcher's listener.
package com.monetization.ads.exo.drm;

public interface f_2 {
    interface a_2 {
        void a();
    }
}
