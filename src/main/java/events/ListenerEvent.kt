package events

/** The same listener event as util's. */
typealias ListenerEvent = util.ListenerEvent
