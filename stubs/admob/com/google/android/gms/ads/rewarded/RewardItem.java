// Stand-in for Google Mobile Ads (not served): the reward a rewarded ad gave.
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; the Google Mobile Ads reward item gives getAmount and getType.
 */
public class RewardItem {
}
