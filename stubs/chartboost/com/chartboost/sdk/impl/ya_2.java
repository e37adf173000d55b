// Stand-in for the Chartboost SDK (not served): where the last touch on an ad's view went down, for the click it may become.
package com.chartboost.sdk.impl;

public class ya_2 {
    public float touchX;
    public float touchY;
}
