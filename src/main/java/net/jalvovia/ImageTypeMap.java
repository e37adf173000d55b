/*
 * Maps ImageHeaderParser.ImageType ordinals to small case numbers, 1 to 3, for switching over the
 * three WebP variants; all other ordinals stay 0.
 */
package net.jalvovia;

import com.bumptech.glide.load.ImageHeaderParser;

public abstract class ImageTypeMap {

    // Ordinal lookup table for switches over the WebP image types.
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType =
            new int[ImageHeaderParser.ImageType.values().length];

    static {
        // Each entry gets its own try, so a constant missing from the runtime enum just leaves its
        // slot at 0, which matches no case, instead of failing class initialization.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
