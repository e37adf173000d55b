// Stand-in for the AppLovin SDK (not served): the SDK's settings, kept as they are set.
package com.applovin.sdk;

/**
 * Each setter here only stores its value and nothing reads it. The SDK applies these settings, for
 * example muting video ads or showing the terms flow when it is enabled.
 */
public class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsFlowSettings = new TermsAndPrivacyPolicyFlowSettings();
    private boolean verboseLogging;
    private String userIdentifier;
    private boolean muted;
    private boolean creativeDebuggerEnabled = true;
    private boolean locationCollectionEnabled = true;

    public static class TermsAndPrivacyPolicyFlowSettings {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsFlowSettings;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isCreativeDebuggerEnabled() {
        return creativeDebuggerEnabled;
    }

    public void setCreativeDebuggerEnabled(boolean creativeDebuggerEnabled) {
        this.creativeDebuggerEnabled = creativeDebuggerEnabled;
    }

    public void setLocationCollectionEnabled(boolean locationCollectionEnabled) {
        this.locationCollectionEnabled = locationCollectionEnabled;
    }
}
