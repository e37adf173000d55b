// Stand-in for the Vungle SDK (not served): starts the SDK for an app id, which it keeps in its
// files.
package com.vungle.ads.internal;

import android.content.Context;

import com.vungle.ads.ServiceLocator;

import storage.StorageWorker;

public class InternalClient {
    private final Context context;

    public InternalClient(Context context) {
        this.context = context;
    }

    public void init(String appId) {
        ServiceLocator.getInstance(context).getService(StorageWorker.class).write("app_id", appId);
    }
}
