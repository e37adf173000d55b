package mediasource

typealias SequenceLoader = com.google.android.exoplayer2.source.SequenceableLoader
