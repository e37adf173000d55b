/*
 * Wraps a fixed list: as a provider it reads the shared model and then returns that list for every
 * variant, and as an event it hands the same list to a CuesListener.
 */
package app.cues

import events.ListenerEvent
import holders.ModelHolder
import providers.ListProvider

class CueListTask(@JvmField val list: List<*>, @JvmField val variant: Int) : ListProvider, ListenerEvent {

    override fun getList(): List<*> {
        when (variant) {
            2 -> {
                // Reads the shared model; the value itself is not used.
                ModelHolder.model
                return list
            }
            else -> {
                ModelHolder.model
                return list
            }
        }
    }

    /**
     * A null argument, or one that is not a CuesListener, makes the cast throw.
     */
    override fun invoke(o: Any?) {
        (o as CuesListener).onCues(list)
    }
}
