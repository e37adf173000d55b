package net.jalvovia;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import pool.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reports image type and orientation from either a stream or a buffer; orientation reads also take
 * a ByteArrayPool.
 */
public interface ImageTypeParser {

  ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

  ImageHeaderParser$ImageType getType(ByteBuffer buffer) throws IOException;

  int getOrientation(InputStream is, ByteArrayPool byteArrayPool) throws IOException;

  int getOrientation(ByteBuffer buffer, ByteArrayPool byteArrayPool) throws IOException;

}
