package collectionutils

import sequence.ItemSequence

/**
 * An empty sequence gives an empty list.
 */
object CollectionUtils {
    /** The items of the sequence, in order, in a new list. */
    @JvmStatic
    fun toCollection(sequence: ItemSequence): MutableList<Any?> = sequence.toMutableList()
}
