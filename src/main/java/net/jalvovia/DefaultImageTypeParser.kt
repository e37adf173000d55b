package net.jalvovia

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser

/** Reads image type and EXIF orientation with Glide's own header parser. */
class DefaultImageTypeParser : ImageTypeParser, ImageHeaderParser by DefaultImageHeaderParser()
