// Stand-in for the Chartboost SDK (not served): why the start failed.
package com.chartboost.sdk.events;

public class StartError extends CodedError<StartError.Code> {
    public enum Code { INVALID_CREDENTIALS, NETWORK_FAILURE, SERVER_ERROR, INTERNAL }

    public StartError(Code code, Exception exception) {
        super(code, exception);
    }
}
