package sync

/**
 * The events waiting for one show attempt; kind 2 holds them in order.
 */
class EventChannel(@JvmField val kind: Int, flags: Int) : ArrayList<Any?>()
