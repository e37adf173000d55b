// Stand-in for the IronSource SDK (not served): the kind of an adapter's load error.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public enum AdapterErrorType {
    ADAPTER_ERROR_TYPE_NO_FILL, ADAPTER_ERROR_TYPE_AD_EXPIRED, ADAPTER_ERROR_TYPE_INTERNAL
}
