// Stand-in for the InMobi SDK (not served): how a fetch or load ended, by its code.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_ERROR, NO_FILL, NETWORK_UNREACHABLE, REQUEST_TIMED_OUT, SERVER_ERROR, REQUEST_PENDING,
        AD_ALREADY_FETCHED, INTERNAL_ERROR, CONFIGURATION_ERROR, REQUEST_INVALID,
        MISSING_REQUIRED_DEPENDENCIES, MONETIZATION_DISABLED, EARLY_REFRESH_REQUEST
    }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return statusCode == StatusCode.NO_ERROR ? "" : statusCode.name().replace('_', ' ').toLowerCase();
    }
}
