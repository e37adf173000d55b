// Stand-in for the Chartboost SDK (not served): why a show request failed.
package com.chartboost.sdk.events;

public class ShowError {
    public enum Code { INTERNET_UNAVAILABLE, NO_CACHED_AD, AD_ALREADY_VISIBLE, INTERNAL }

    private final Code code;
    private final Exception exception;

    public ShowError(Code code, Exception exception) {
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
        return "ShowError: " + code.name() + (exception != null ? " " + exception : "");
    }
}
