/*
 * Contract for decoders: handles tells whether a source can be decoded under these Options, and
 * decode turns it into a Resource at the requested size.
 */
package net.jalvovia;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {

    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
