package stream

/** A callback of a stream. */
interface StreamCallback
