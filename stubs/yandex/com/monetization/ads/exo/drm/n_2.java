// Stand-in for the Yandex Mobile Ads SDK's embedded player (not served): the media DRM for a scheme. It decrypts nothing.
package com.monetization.ads.exo.drm;

import java.util.UUID;

public final class n_2 implements m_2 {
    public final UUID uuid;

    private n_2(UUID uuid) {
        this.uuid = uuid;
    }

    public static m_2 d(UUID uuid) {
        return new n_2(uuid);
    }
}
