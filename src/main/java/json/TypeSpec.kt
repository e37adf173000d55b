package json

import app.parsing.ImageScaleMode
import app.parsing.ImageTileMode
import parsing.AnimationDirection
import parsing.TextAlignment
import parsing.VisibilityMode
import parsing.VungleHelper

/** The type an expression's value must have once converted. */
class TypeSpec(private val type: Class<*>) {
    /**
     * Subclasses and implementers pass too. A primitive class would reject every value, since
     * boxed values are never its instances.
     */
    fun isTypeValid(value: Any): Boolean = type.isInstance(value)

    companion object {
        @JvmField
        val VUNGLE_HELPER = TypeSpec(VungleHelper::class.java)

        @JvmField
        val ANIMATION_DIRECTION = TypeSpec(AnimationDirection::class.java)

        @JvmField
        val IMAGE_SCALE_MODE = TypeSpec(ImageScaleMode::class.java)

        @JvmField
        val IMAGE_TILE_MODE = TypeSpec(ImageTileMode::class.java)

        @JvmField
        val TEXT_ALIGNMENT = TypeSpec(TextAlignment::class.java)

        @JvmField
        val VISIBILITY_MODE = TypeSpec(VisibilityMode::class.java)
    }
}

/** An enum's converter from its JSON name: the constant's name in lower case, '_' written as '-'. */
inline fun <reified E : Enum<E>> enumFromString(): (String) -> E? =
    { s -> enumValues<E>().firstOrNull { it.name.lowercase().replace('_', '-') == s } }
