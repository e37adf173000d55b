// Stand-in for the Yandex Mobile Ads SDK (not served): the reward of a watched rewarded ad.
package com.yandex.mobile.ads.rewarded;

public class Reward {
}
