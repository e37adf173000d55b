package codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializes a primitive array A of elements E as a list, reading it through a builder B. */
abstract class PrimitiveArraySerializer<E, A, B : PrimitiveArrayBuilder<A>>(elementSerializer: KSerializer<E>) : KSerializer<A> {
    /**
     * Described as a list of E, so the encoded form is the same as a List of those elements.
     */
    override val descriptor: SerialDescriptor = ListSerializer(elementSerializer).descriptor

    abstract fun size(collection: A): Int
    abstract fun toBuilder(collection: A): B
    abstract fun empty(): A
    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: B, checkIndex: Boolean)
    abstract fun writeContent(encoder: CompositeEncoder, content: A, size: Int)

    override fun serialize(encoder: Encoder, value: A) {
        // The size is computed once and given to both beginCollection and writeContent, so the two
        // agree.
        val size = size(value)
        val composite = encoder.beginCollection(descriptor, size)
        writeContent(composite, value, size)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): A {
        // Decoding starts from an empty array, so the result holds only the decoded elements.
        val builder = toBuilder(empty())
        val composite = decoder.beginStructure(descriptor)
        // Elements are read in the order the decoder gives their indexes, until DECODE_DONE.
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            readElement(composite, index, builder, true)
        }
        // The structure is ended before building, pairing with beginStructure.
        composite.endStructure(descriptor)
        return builder.build()
    }
}

/** Collects the elements read so far and builds the array at the end. */
abstract class PrimitiveArrayBuilder<A> {
    abstract fun build(): A
}

/** Grows an IntArray copy of the start array; append takes each element's Int storage value. */
class UIntArrayBuilder(array: UIntArray) : PrimitiveArrayBuilder<UIntArray>() {
    /**
     * Room for at least 10 elements. For example, a 3-element start array gets a buffer of 10 with
     * position 3.
     */
    private var buffer = array.asIntArray().copyOf(maxOf(array.size, 10))
    private var position = array.size

    fun append(value: Int) {
        // Doubles the capacity when full: 10, 20, 40 and so on.
        if (position == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
        buffer[position++] = value
    }

    /**
     * Trimmed to the written count, so unused capacity never reaches the result.
     */
    override fun build(): UIntArray = buffer.copyOf(position).asUIntArray()
}
