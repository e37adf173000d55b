package net.jalvovia;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileOrientationReader implements OrientationReader {

    public final ParcelFileDescriptorRewinder byteBufferPool;
    public final ArrayPool arrayPool;

    public FileOrientationReader(ParcelFileDescriptorRewinder bufferPool, ArrayPool arrayPool) {
        this.byteBufferPool = bufferPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public int readOrientation(ImageTypeParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        ArrayPool arrayPool = this.arrayPool;
        ParcelFileDescriptorRewinder pool = this.byteBufferPool;
        try {
            final InputStream fis = new FileInputStream(pool.rewindAndGet().getFileDescriptor());
            is = new RecyclableBufferedInputStream(fis, arrayPool);
            final int orientation = parser.getOrientation(is, arrayPool);
            return orientation;
        } finally {
            // is stays null if opening the stream fails, so only a created buffer is released.
            if (is != null) {
                is.release();
            }
            // Rewinds again even when parsing throws, so the next reader of the descriptor starts
            // from the beginning.
            pool.rewindAndGet();
        }
    }

}
