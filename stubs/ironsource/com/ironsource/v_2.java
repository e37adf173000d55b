// Stand-in for the IronSource SDK (not served): an ad adapter that reports to its listener.
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public class v_2 {
    public AdapterAdListener listener;

    /**
     * Reports a failed load to the adapter's listener.
     */
    public static void h(v_2 adapter, AdapterErrorType type, int code, String message) {
        adapter.listener.onAdLoadFailed(type, code, message);
    }
}
