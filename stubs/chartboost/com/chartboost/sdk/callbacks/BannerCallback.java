// Stand-in for the Chartboost SDK (not served): the callback of a banner.
package com.chartboost.sdk.callbacks;

public interface BannerCallback extends AdCallback {
}
