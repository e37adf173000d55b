package g4

/** Binds two-way variables of a div view. */
open class VariableBinder
