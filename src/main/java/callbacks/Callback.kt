package callbacks

/** Marker of the callback objects handed to the div helpers. */
interface Callback
