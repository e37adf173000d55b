package app.parsing

/** A vertical alignment. */
enum class ImageTileMode {
    TOP, CENTER, BOTTOM, BASELINE;

    companion object
}
