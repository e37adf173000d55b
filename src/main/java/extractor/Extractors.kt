package extractor

import android.net.Uri

/** Reads one media container format. */
interface StreamExtractor

/** Makes the extractors to try on a stream. */
interface ExtractorFactory {
    fun createExtractorsFor(uri: Uri?, headers: MutableMap<String, MutableList<String>>?): Array<StreamExtractor>
}

/** Receives the tracks and the seek table an extractor finds. */
interface MediaOutput {
    fun track(id: Int, type: Int): MediaTrack
    fun endTracks()
    fun onSeekTable(seekTable: SeekTable)
}

/** The output of one track. */
interface MediaTrack

/** A track output that keeps nothing. */
class DummyMediaTrack : MediaTrack

/** Where a stream can be sought to. */
interface SeekTable
