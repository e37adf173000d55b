// Stand-in for the Chartboost SDK (not served): what its errors share, the code of the error's kind
// and the exception behind it, if any.
package com.chartboost.sdk.events;

public abstract class CodedError<C extends Enum<C>> {
    private final C code;
    private final Exception exception;

    CodedError(C code, Exception exception) {
        this.code = code;
        this.exception = exception;
    }

    public C getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + code.name() + (exception != null ? " " + exception : "");
    }
}
