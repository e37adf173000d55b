/*
 * Contract for detecting an image's type and orientation from either a stream or a ByteBuffer; the
 * orientation methods take an ArrayPool for temporary byte arrays.
 */
package net.jalvovia;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {

  ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

  ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws IOException;

  int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

  int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) throws IOException;

}
