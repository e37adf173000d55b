// Stand-in for the Vungle SDK (not served): work for its task runner.
package com.vungle.ads;

public interface AdTask extends Runnable {
}
