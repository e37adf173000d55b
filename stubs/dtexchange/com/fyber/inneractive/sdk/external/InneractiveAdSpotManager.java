// Stand-in for the DT Exchange (Fyber) SDK (not served): creates ad spots. A spot answers its request on the main thread: it fails with INIT_FAILED_NOT_INITIALIZED before the SDK has started and with INVALID_SPOT without a spot id, else it is ready until its ad is shown.
package com.fyber.inneractive.sdk.external;

import java.util.UUID;

public final class InneractiveAdSpotManager {
    private static final InneractiveAdSpotManager instance = new InneractiveAdSpotManager();

    public static InneractiveAdSpotManager get() {
        return instance;
    }

    public InneractiveAdSpot createSpot() {
        return new Spot();
    }
}

/** A unit controller bound to the spot it was added to. */
abstract class SpotController implements InneractiveUnitController {
    Spot spot;
}

final class Spot implements InneractiveAdSpot {
    private SpotController controller;
    private RequestListener listener;
    private String spotId;
    private boolean ready;

    @Override
    public void addUnitController(InneractiveUnitController controller) {
        this.controller = (SpotController) controller;
        this.controller.spot = this;
    }

    @Override
    public void setRequestListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestAd(InneractiveAdRequest request) {
        load(request.getSpotId());
    }

    @Override
    public void loadAd(String markup) {
        load(markup);
    }

    private void load(String id) {
        // Answers at once with no network request, unlike the DT Exchange SDK, which fetches the
        // ad from its servers.
        InneractiveAdManager.main.post(() -> {
            if (listener == null) return;
            if (!InneractiveAdManager.initialized) {
                listener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.INIT_FAILED_NOT_INITIALIZED);
            } else if (id == null || id.isEmpty()) {
                listener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.INVALID_SPOT);
            } else {
                spotId = id;
                ready = true;
                listener.onInneractiveSuccessfulAdRequest(this);
            }
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public InneractiveUnitController getSelectedUnitController() {
        return ready ? controller : null;
    }

    @Override
    public void destroy() {
        ready = false;
        listener = null;
    }

    /** Takes the ready ad for one show; the impression names its creative, priced at nothing known. */
    ImpressionData takeImpression() {
        if (!ready) return null;
        ready = false;
        return new ImpressionData(spotId + "-" + UUID.randomUUID(), new ImpressionData.Pricing("USD", 0.0));
    }
}
