package typeface

import android.content.res.Resources
import android.graphics.Typeface
import android.util.LruCache
import app.support.TypedHolder

/** Reads the weight and italic style of a font entry. */
interface StyleExtractor {
    fun getWeight(entry: Any): Int
    fun isItalic(entry: Any): Boolean
}

/** The typefaces made from font resources, and the implementation that makes them. */
object TypefaceCache {
    @JvmField
    val impl = TypedHolder(10)

    @JvmField
    val cache = LruCache<String, Typeface>(16)

    /**
     * Style is part of the key, so one font resource used both bold and regular takes two of the
     * cache's 16 entries.
     */
    @JvmStatic
    fun createKey(resources: Resources, id: Int, path: String?, cookie: Int, style: Int) =
        "${resources.getResourcePackageName(id)}-$path-$cookie-$id-$style"
}
