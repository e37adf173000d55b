package o8

/** The images the div views have loaded. */
open class ImageCache
