// Stand-in for the IronSource SDK (not served): what an ad adapter reports its loads to.
package com.ironsource.mediationsdk.adunit.adapter.listener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public interface AdapterAdListener {
    void onAdLoadFailed(AdapterErrorType type, int code, String message);
}
