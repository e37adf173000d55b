package app.parsing

/** How a background image fills its view. */
enum class ImageScale { FILL, NO_SCALE, FIT, STRETCH }
