// Stand-in for Google Mobile Ads (not served): the AdMob network, the key of a request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
