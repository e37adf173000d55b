// Stand-in for the Mintegral SDK (not served): the answer to a bid request.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onSuccessed(BidResponsed response);

    void onFailed(String message);
}
