// Stand-in for the Yandex Mobile Ads SDK's embedded player (not served): a media DRM, made by a provider for a scheme UUID.
package com.monetization.ads.exo.drm;

import java.util.UUID;

public interface m_2 {
    interface c_2 {
        m_2 a(UUID uuid);
    }
}
