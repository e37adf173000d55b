// Stand-in for Google Mobile Ads (not served): an Ad Manager request, with each network's extras
// and the time its answer may take.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public class AdManagerAdRequest extends AdRequest {
    private final Map<Class<?>, Bundle> extras;
    private final int httpTimeoutMillis;

    AdManagerAdRequest(Builder builder) {
        extras = new HashMap<>(builder.extras);
        httpTimeoutMillis = builder.httpTimeoutMillis;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();
        private int httpTimeoutMillis = 60000;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public Builder setHttpTimeoutMillis(int millis) {
            httpTimeoutMillis = millis;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
