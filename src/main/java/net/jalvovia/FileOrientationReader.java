/*
 * Reads image orientation from a file descriptor. It rewinds the descriptor, wraps it in a
 * buffered stream whose buffer comes from the ArrayPool, and hands that stream to an
 * ImageTypeParser. Afterwards it rewinds again, so the next reader starts at the beginning of the
 * file.
 */
package net.jalvovia;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileOrientationReader implements OrientationReader {

    public final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder;
    public final ArrayPool arrayPool;

    public FileOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.parcelFileDescriptorRewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    @Override
    public int readOrientation(ImageTypeParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        ArrayPool arrayPool = this.arrayPool;
        ParcelFileDescriptorRewinder rewinder = this.parcelFileDescriptorRewinder;
        try {
            // rewindAndGet seeks the descriptor back to offset 0 before the stream opens, so
            // earlier reads do not shift where the parser starts.
            final InputStream fis = new FileInputStream(rewinder.rewindAndGet().getFileDescriptor());
            is = new RecyclableBufferedInputStream(fis, arrayPool);
            return parser.getOrientation(is, arrayPool);
        } finally {
            if (is != null) {
                // Returns the stream's buffer to the ArrayPool for reuse.
                is.release();
            }
            // Runs even when parsing throws, leaving the descriptor at offset 0 for whoever reads
            // it next.
            rewinder.rewindAndGet();
        }
    }

}
