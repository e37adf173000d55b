/*
 * Contract for reading image orientation from some source with the given ImageTypeParser.
 */
package net.jalvovia;

import java.io.IOException;

public interface OrientationReader {
    int readOrientation(ImageTypeParser parser) throws IOException;
}
