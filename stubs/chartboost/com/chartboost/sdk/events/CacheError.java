// Stand-in for the Chartboost SDK (not served): why a cache request failed.
package com.chartboost.sdk.events;

public class CacheError extends CodedError<CacheError.Code> {
    public enum Code { INTERNET_UNAVAILABLE, NETWORK_FAILURE, NO_AD_FOUND, BANNER_DISABLED, INTERNAL }

    public CacheError(Code code, Exception exception) {
        super(code, exception);
    }
}
