// Stand-in for the Vungle SDK (not served): the folder of its files.
package com.vungle.ads.internal.util;

import android.content.Context;

import java.io.File;

public class x_2 {
    private final Context context;

    public x_2(Context context) {
        this.context = context;
    }

    public File getDir() {
        return context.getDir("vungle", Context.MODE_PRIVATE);
    }
}
