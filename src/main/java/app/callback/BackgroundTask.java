/*
 * One Runnable type carries three unrelated jobs, picked by the kind each constructor sets: an ad
 * callback dispatch through d_2, an error report through v_2, or applying a bitmap as wallpaper.
 * Fields first, second and third are untyped slots whose meaning depends on kind, and run() casts
 * them back to the types that constructor accepted, so kind and slot contents must always match.
 * The int code is passed through unchanged for kinds 0 and 1 and selects the wallpaper target for
 * kind 2.
 */
package app.callback;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.support.PermissionListener;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.d_2;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.v_2;
import com.karumi.dexter.Dexter;

import java.io.IOException;

public final class BackgroundTask implements Runnable {
    public final int kind;
    /**
     * Holds the callback, the adapter or the WallpaperManager, depending on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int code;

    /**
     * Kind 0: slots hold callback, ad and location, and index goes to code, which run() passes to
     * d_2.a as is.
     */
    public BackgroundTask(AdCallback callback, Ad ad, String location, int index) {
        kind = 0;

        this.first = callback;
        this.second = ad;
        this.third = location;
        this.code = index;
    }

    /**
     * Kind 1: tag lands in third and index in code, matching the argument order run() passes to
     * v_2.h.
     */
    public BackgroundTask(v_2 ironSourceAdapter, AdapterErrorType ironSourceError, int index,
                          String tag) {
        kind = 1;
        this.first = ironSourceAdapter;
        this.second = ironSourceError;
        this.code = index;
        this.third = tag;
    }

    /**
     * Kind 2: code picks what run() does: 0 sets the home screen, 1 the lock screen, 2 both, 3
     * requests storage permission, and any other value does nothing.
     */
    public BackgroundTask(int code, WallpaperManager manager, Bitmap decodedBitmap, Context context) {
        kind = 2;
        this.code = code;
        this.first = manager;
        this.second = decodedBitmap;
        this.third = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d_2.a((AdCallback) this.first, (Ad) this.second, (String) this.third, code);
                break;
            case 1:
                v_2.h((v_2) this.first, (AdapterErrorType) this.second, code, (String) this.third);
                break;
            // Kind 2, and any other kind value, reaches here and casts the slots to wallpaper
            // types.
            default:
                final WallpaperManager wallpaperManager = (WallpaperManager) this.first;
                final Bitmap decodedBitmap = (Bitmap) this.second;
                final Context context = (Context) this.third;
                switch (code) {
                    case 0: {

                        try {
                            // The setBitmap overload taking target flags exists only from API 24
                            // (N); on older devices this case silently does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                wallpaperManager.setBitmap(decodedBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            }
                        } catch (IOException e) {

                            // An IOException from the wallpaper service is only printed, so the
                            // caller gets no failure signal.
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 1: {

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                wallpaperManager.setBitmap(decodedBitmap, null, true, WallpaperManager.FLAG_LOCK);
                            }
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                        break;
                    }
                    case 2: {

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // OR-ing both flags applies the same bitmap to home and lock
                                // screen in one call.
                                wallpaperManager.setBitmap(decodedBitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                            }
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                        break;
                    }
                    case 3: {

                        // Sets no wallpaper here; it asks Dexter for write-storage permission, and
                        // the PermissionListener gets the context and bitmap to act on the result.
                        Dexter.withContext(context)
                                .withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).withListener(new PermissionListener(context, decodedBitmap))
                                .check();
                        break;
                    }
                    default:
                        break;
                }
        }
    }
}
