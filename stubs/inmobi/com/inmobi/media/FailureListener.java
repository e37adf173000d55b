// Stand-in for the InMobi SDK (not served): who hears of a failure.
package com.inmobi.media;

public interface FailureListener {
    void onFailure(ErrorWrapper error);
}
