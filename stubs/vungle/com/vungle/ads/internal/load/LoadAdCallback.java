// Stand-in for the Vungle SDK (not served): the result of an ad's load.
package com.vungle.ads.internal.load;

import com.vungle.ads.VungleError;

import model.AdPayload;

public interface LoadAdCallback {
    void onSuccess(AdPayload advertisement);

    void onFailure(VungleError error);
}
