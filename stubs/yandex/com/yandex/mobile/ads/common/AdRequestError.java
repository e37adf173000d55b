// Stand-in for the Yandex Mobile Ads SDK (not served): why a load failed.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static class Code {
        public static final int INVALID_REQUEST = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int NO_FILL = 4;
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** Answers the error of an ad unit id that is empty, else null. */
    public static AdRequestError check(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new AdRequestError(Code.INVALID_REQUEST, "Invalid request") : null;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
