package app.parsing

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Shared builder lambdas. */
object BuilderLambdas {
    /** Adds nothing: the descriptor keeps only its name and kind. */
    @JvmField
    val descriptorBuilder: ClassSerialDescriptorBuilder.() -> Unit = {}
}
