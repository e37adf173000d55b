// Stand-in for the AppLovin SDK (not served): what the SDK is initialised with.
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

/**
 * Holds the key, mediation provider and ad unit ids. build drops the plugin version and targeting
 * data set on the builder, which the SDK's configuration carries into initialisation.
 */
public class AppLovinSdkInitializationConfiguration {
    final String sdkKey;
    final String mediationProvider;
    final List<String> adUnitIds;

    private AppLovinSdkInitializationConfiguration(Builder builder) {
        sdkKey = builder.sdkKey;
        mediationProvider = builder.mediationProvider;
        adUnitIds = builder.adUnitIds;
    }

    public static Builder builder(String sdkKey, Context context) {
        return new Builder(sdkKey);
    }

    public static class Builder {
        private final String sdkKey;
        private String mediationProvider;
        private List<String> adUnitIds;
        private String pluginVersion;
        private AppLovinTargetingData targetingData;

        Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setTargetingData(AppLovinTargetingData targetingData) {
            this.targetingData = targetingData;
            return this;
        }

        public Builder setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public Builder setAdUnitIds(List<String> adUnitIds) {
            this.adUnitIds = adUnitIds;
            return this;
        }

        public Builder setPluginVersion(String pluginVersion) {
            this.pluginVersion = pluginVersion;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
