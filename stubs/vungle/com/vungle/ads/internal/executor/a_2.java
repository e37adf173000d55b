// Stand-in for the Vungle SDK (not served): the key of its executors.
package com.vungle.ads.internal.executor;

public interface a_2 {
}
