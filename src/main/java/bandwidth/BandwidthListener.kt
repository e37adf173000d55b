package bandwidth

typealias BandwidthListener = com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener
