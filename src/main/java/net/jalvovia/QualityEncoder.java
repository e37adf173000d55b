/*
 * File encoder that also reports which quality to encode at for given Options.
 */
package net.jalvovia;

public interface QualityEncoder extends FileResourceEncoder {
    int getEncodeQuality(Options options);
}
