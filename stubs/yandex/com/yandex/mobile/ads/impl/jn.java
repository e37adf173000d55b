// Stand-in for the Yandex Mobile Ads SDK (not served): a callback type of its player.
package com.yandex.mobile.ads.impl;

public interface jn {
}
