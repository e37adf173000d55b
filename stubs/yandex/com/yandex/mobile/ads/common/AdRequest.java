// Stand-in for the Yandex Mobile Ads SDK (not served): a banner's ad request.
package com.yandex.mobile.ads.common;

import java.util.Map;

public class AdRequest {
    public static class Builder {
        /**
         * Parameters are dropped here, unlike the SDK, which sends them.
         */
        public Builder setParameters(Map<String, String> parameters) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
