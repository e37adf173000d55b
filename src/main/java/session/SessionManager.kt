package session

/** Manages playback sessions. */
interface SessionManager
