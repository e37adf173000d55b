package dispatch

import com.google.android.exoplayer2.upstream.BandwidthMeter

/** A registered bandwidth listener; a released record gets no more events. */
class ListenerRecord(@JvmField val listener: BandwidthMeter.EventListener) {
    @JvmField
    var released = false
}
