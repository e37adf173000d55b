// Stand-in for the IronSource SDK (not served): what hears that the SDK has started.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
