// Stand-in for the Vungle SDK (not served): an ad's configuration.
package com.vungle.ads;

public class d_2 {
}
