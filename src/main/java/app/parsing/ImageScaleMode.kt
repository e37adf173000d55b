package app.parsing

/** A horizontal alignment. */
enum class ImageScaleMode {
    LEFT, CENTER, RIGHT, START, END;

    companion object
}
