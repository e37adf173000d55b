// Stand-in for the DT Exchange (Fyber) SDK (not served): an ad spot, as its listeners receive it; InneractiveAdSpotManager creates it.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
    interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode error);
    }

    void addUnitController(InneractiveUnitController controller);

    void setRequestListener(RequestListener listener);

    void requestAd(InneractiveAdRequest request);

    void loadAd(String markup);

    boolean isReady();

    InneractiveUnitController getSelectedUnitController();

    void destroy();
}
