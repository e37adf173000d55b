// Stand-in for the Vungle SDK (not served): what a native ad reports.
package com.vungle.ads;

public interface NativeAdListener extends VungleAdListener {
}
