// Stand-in for the Vungle SDK (not served): an error of a load or a play, by code.
package com.vungle.ads;

public class VungleError extends Exception {
    public static final int NOT_INITIALIZED = 6;
    public static final int INVALID_APP_ID = 2;
    public static final int INVALID_PLACEMENT_TYPE = 207;
    public static final int INVALID_AD_MARKUP = 10;
    public static final int AD_NOT_READY = 210;

    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
