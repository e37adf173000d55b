// Stand-in for the Chartboost SDK (not served): the callback of a full-screen ad, told when it is dismissed.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.DismissEvent;

public interface DismissibleAdCallback extends AdCallback {
    void onAdDismiss(DismissEvent event);
}
