/*
 * Callback that puts a loaded bitmap into an optional ImageView, handing the update to
 * ThreadUtil.runOnUiThread.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.ThreadUtil

class ImageBitmapSetter(private val imageView: ImageView?) : (Bitmap) -> Unit {
    override fun invoke(it: Bitmap) {
        // A null view drops the bitmap without scheduling anything.
        imageView?.let { view ->
            ThreadUtil.runOnUiThread {
                setBitmapOnView(view, it)
            }
        }
    }

    private fun setBitmapOnView(view: ImageView, bitmap: Bitmap) {
        view.setImageBitmap(bitmap)
    }
}
