/*
 * Small shared helpers: they log an agent's failed load, load an image into a view, box values in
 * an AtomicReference, and open the SDK's private preferences.
 */
package common

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velvovik.mediation.AdAgent
import java.util.concurrent.atomic.AtomicReference

object Utils {
    fun readCount(count: Int) = count

    fun handleLoadFailed(agent: AdAgent) {
        agent.log("Load failed: " + agent.status)
    }

    /**
     * Glide ties the request to the view's lifecycle, loads the uri off the main thread and sets
     * the image when it arrives.
     */
    fun loadImage(uri: Uri, view: ImageView) {
        Glide.with(view).load(uri).into(view)
    }
}

object CollectionUtils {
    /**
     * The value in a box of its own.
     */
    fun wrap(value: Any?): Any = AtomicReference(value)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun asMap(map: Map<*, *>?) = map as MutableMap<Any?, Any?>


    /**
     * Every caller gets the same file for the app, so counters written there outlast the process.
     */
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)
}

/**
 * A box for one value; kind 29 is the plain box.
 */
class ValueHolder(@JvmField var value: Any?, @JvmField val kind: Int)
