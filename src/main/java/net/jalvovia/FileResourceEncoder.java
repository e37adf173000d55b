/*
 * Contract for writing data to a file under the given Options, reporting success as a boolean.
 */
package net.jalvovia;

import java.io.File;

public interface FileResourceEncoder {

    boolean encode(Object data, File file, Options options);
}
