// Stand-in for the DT Exchange (Fyber) SDK (not served): why an ad request failed.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL, CONNECTION_ERROR, CONNECTION_TIMEOUT, OUT_OF_INVENTORY_CAPS, AD_ALREADY_LOADED, CACHING_ERROR,
    INVALID_SPOT, INVALID_ASSETS, INVALID_CONFIG, INVALID_APP_KEY, ADAPTER_ERROR, INIT_FAILED_NOT_INITIALIZED,
    INIT_FAILED_WRONG_VERSION, UNSPECIFIED
}
