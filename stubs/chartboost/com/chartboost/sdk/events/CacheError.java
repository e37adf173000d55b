// Stand-in for the Chartboost SDK (not served): why a cache request failed.
package com.chartboost.sdk.events;

public class CacheError {
    public enum Code { INTERNET_UNAVAILABLE, NETWORK_FAILURE, NO_AD_FOUND, BANNER_DISABLED, INTERNAL }

    private final Code code;
    private final Exception exception;

    public CacheError(Code code, Exception exception) {
        this.code = code;
        this.exception = exception;
    }

    public Code getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "CacheError: " + code.name() + (exception != null ? " " + exception : "");
    }
}
