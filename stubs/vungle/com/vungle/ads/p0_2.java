// Stand-in for the Vungle SDK (not served): what a banner ad reports.
package com.vungle.ads;

public interface p0_2 extends VungleAdListener {
}
