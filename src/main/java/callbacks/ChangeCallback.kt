package callbacks

/** Hears the new value of an observed expression. */
typealias ChangeCallback = (Any?) -> Unit
