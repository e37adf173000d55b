// Stand-in for Google Mobile Ads (not served): the state of a finished start.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the Google Mobile Ads class gives each adapter's status through getAdapterStatusMap.
 */
public class InitializationStatus {
}
