package codec

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object UIntArraySerializer : PrimitiveArraySerializer<UInt, UIntArray, UIntArrayBuilder>(UInt.serializer()) {
    /**
     * Returns the size of the given array [collection].
     */
    override fun size(collection: UIntArray): Int = collection.size

    /**
     * Deserializes an element of the array into the [builder] at the given [index].
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UIntArrayBuilder, checkIndex: Boolean) {
        // Elements are appended in arrival order, so they must be decoded in index order;
        // checkIndex is not used here. Each value is read with decodeInt.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeInt())
    }

    /**
     * Generates an array builder from the given array [collection].
     */
    override fun toBuilder(collection: UIntArray): UIntArrayBuilder = UIntArrayBuilder(collection)

    /**
     * Generates an empty array.
     */
    override fun empty(): UIntArray = intArrayOf().asUIntArray()

    /**
     * Stores the serialized [content] into [encoder].
     */
    override fun writeContent(encoder: CompositeEncoder, content: UIntArray, size: Int) {
        val storage = content.asIntArray()
        repeat(size) {
            // Only the first size elements are written, each as its Int storage value.
            encoder.encodeInlineElement(descriptor, it).encodeInt(storage[it])
        }
    }
}
