// Stand-in for the Vungle SDK (not served): loads an image from its address on its executor.
package com.vungle.ads.internal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private Executor executor;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(Executor executor) {
        this.executor = executor;
    }

    /** Hands the image to the callback; an image that fails to load is dropped. */
    public void displayImage(String url, Function1<Bitmap, Unit> callback) {
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) callback.invoke(bitmap);
            } catch (Exception ignored) {
            }
        });
    }
}
