// Stand-in for the Vungle SDK (not served): the states of an ad.
package com.vungle.ads.internal;

public enum AdState {
    NEW, LOADING, READY, PLAYING, FINISHED, ERROR
}
