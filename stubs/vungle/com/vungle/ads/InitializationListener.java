// Stand-in for the Vungle SDK (not served): the result of its start.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError error);
}
