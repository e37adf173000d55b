// Stand-in for the Chartboost SDK (not served): why a show request failed.
package com.chartboost.sdk.events;

public class ShowError extends CodedError<ShowError.Code> {
    public enum Code { INTERNET_UNAVAILABLE, NO_CACHED_AD, AD_ALREADY_VISIBLE, INTERNAL }

    public ShowError(Code code, Exception exception) {
        super(code, exception);
    }
}
