// Stand-in for the Mintegral SDK (not served): the result of its start.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
