// Stand-in for the BIGO Ads SDK (not served): the settings the SDK starts with.
package sg.bigo.ads.api;

public class AdConfig {
    final String appId;

    AdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId = "";

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(appId);
        }
    }
}
