// Stand-in for the Chartboost SDK (not served): why a click request failed.
package com.chartboost.sdk.events;

public class ClickError extends CodedError<ClickError.Code> {
    public enum Code { URI_INVALID, URI_UNRECOGNIZED, INTERNAL }

    public ClickError(Code code, Exception exception) {
        super(code, exception);
    }
}
