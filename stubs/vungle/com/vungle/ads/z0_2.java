// Stand-in for the Vungle SDK (not served): what a full-screen ad reports.
package com.vungle.ads;

public interface z0_2 extends VungleAdListener {
}
