package parsing

enum class AnimationDirection {
    NORMAL, REVERSE, ALTERNATE, ALTERNATE_REVERSE;

    companion object
}

enum class TextAlignment {
    TOP, CENTER, BOTTOM, BASELINE;

    companion object
}

enum class VisibilityMode {
    VISIBLE, INVISIBLE, GONE;

    companion object
}

/** An enum whose constants nothing names; its type helper is TypeSpec.VUNGLE_HELPER. */
enum class VungleHelper {
    /**
     * The lone semicolon ends an empty constant list so the companion can follow.
     */
    ;

    companion object
}
