/*
 * Reacts to the result of a multi-permission request. When all permissions are granted, a
 * BackgroundTask of kind 2 runs on a new thread with the stored context and bitmap. Otherwise a
 * denial toast is shown.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import tA.stAeel.zentaDex.R;
import tasks.BackgroundTask;

public final class PermissionListener implements MultiplePermissionsListener {

    public final Context context;
    public final Bitmap bitmap;

    public PermissionListener(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Starts the task on its own thread rather than the callback's thread, and passes it
            // the context and bitmap kept from construction.
            new Thread(new BackgroundTask(2, context, bitmap)).start();
        } else {
            WallpaperUtils.showToast(context, context.getString(R.string.toast_permission_denied), false).show();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Shows no rationale; the permission request just continues.
        token.continuePermissionRequest();
    }
}
