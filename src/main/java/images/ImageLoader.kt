package images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A pending image load; cancel drops it. */
fun interface LoadReference {
    fun cancel()
}

/** Receives the bitmap of a finished load. */
abstract class ImageCallback {
    abstract fun onSuccess(bitmap: Bitmap)
}

/** Loads the images of div backgrounds through Glide. */
class ImageLoader(private val context: Context) {
    fun loadImage(url: String, callback: ImageCallback): LoadReference {
        // The callback hears only a success, and only once the bitmap is ready.
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback.onSuccess(resource)
            // Nothing to release, because the target keeps no reference to the bitmap.
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        Glide.with(context).asBitmap().load(url).into(target)
        // Clearing the target cancels a pending request or frees the finished one's resource.
        return LoadReference { Glide.with(context).clear(target) }
    }
}
