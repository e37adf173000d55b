// Stand-in for the InMobi SDK (not served): told how the SDK's start ended, with null on success.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
