package dispatch

import bandwidth.BandwidthListener

/** A registered bandwidth listener; a released record gets no more events. */
class ListenerRecord(@JvmField val listener: BandwidthListener) {
    @JvmField
    var released = false
}
