package sources

/** Makes the media sources of a player. */
interface SourceFactory
