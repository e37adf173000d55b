// Stand-in for the Chartboost SDK (not served): told when the start ends, with no error on success.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.StartError;

public interface StartCallback {
    void onStartCompleted(StartError error);
}
