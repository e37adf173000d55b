// Stand-in for the AppLovin SDK (not served): the targeting data passed at initialisation.
package com.applovin.sdk;

import java.util.List;

/**
 * Keeps its keywords and nothing reads them, while the SDK sends targeting data with ad requests.
 */
public class AppLovinTargetingData {
    private final List<String> keywords;

    private AppLovinTargetingData(List<String> keywords) {
        this.keywords = keywords;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> keywords;

        public Builder setKeywords(List<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public AppLovinTargetingData build() {
            return new AppLovinTargetingData(keywords);
        }
    }
}
