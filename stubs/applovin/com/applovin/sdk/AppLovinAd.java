// Stand-in for the AppLovin SDK (not served): a loaded ad, as its listeners receive it.
package com.applovin.sdk;

public interface AppLovinAd {
}
