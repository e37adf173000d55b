// Stand-in for Google Mobile Ads (not served): the error a load fails with; its codes are
// AdRequest's ERROR_CODE_ constants.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
