// Stand-in for the Chartboost SDK (not served): the callback of a rewarded ad, told when the reward is earned.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.RewardEvent;

public interface RewardedCallback extends DismissibleAdCallback {
    void onRewardEarned(RewardEvent event);
}
