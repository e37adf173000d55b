// Stand-in for the Chartboost SDK (not served): the callback of an interstitial.
package com.chartboost.sdk.callbacks;

public interface InterstitialCallback extends DismissibleAdCallback {
}
