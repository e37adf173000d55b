/*
 * A Runnable that inserts its bitmap into the MediaStore image collection through the context's
 * content resolver. The image title is a fixed prefix plus the current epoch milliseconds, and no
 * description is given.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Kind 2: saves the bitmap to the phone's picture gallery.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Context context;
    public final Bitmap bitmap;

    public BackgroundTask(int kind, Context context, Bitmap bitmap) {
        this.kind = kind;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "zentaDex_" + System.currentTimeMillis(), null);
    }
}
