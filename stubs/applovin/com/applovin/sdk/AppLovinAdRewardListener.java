// Stand-in for the AppLovin SDK (not served): told how a rewarded ad's reward was validated.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    @SuppressWarnings("rawtypes")
    void userRewardVerified(AppLovinAd ad, Map response);

    void userRewardRejected(AppLovinAd ad, Map<String, String> response);

    void userOverQuota(AppLovinAd ad, Map<String, String> response);

    void validationRequestFailed(AppLovinAd ad, int errorCode);
}
