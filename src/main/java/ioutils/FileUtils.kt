/*
 * Static forwards of the font temp-file and copy helpers to androidx TypefaceCompatUtil, so Java
 * callers can use them as plain static calls.
 */
package ioutils

import android.content.Context
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.Closeable
import java.io.File
import java.io.InputStream

/** Temp-file helpers for loading fonts. */
object FileUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = TypefaceCompatUtil.closeQuietly(closeable)

    /**
     * Null when no temp file could be created.
     */
    @JvmStatic
    fun getTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    /**
     * Returns TypefaceCompatUtil's Boolean that tells whether the copy succeeded.
     */
    @JvmStatic
    fun copyResource(file: File, resources: Resources, id: Int) = TypefaceCompatUtil.copyToFile(file, resources, id)

    @JvmStatic
    fun copyStream(input: InputStream, file: File) = TypefaceCompatUtil.copyToFile(file, input)
}
