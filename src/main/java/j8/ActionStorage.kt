package j8

/** Keeps the actions of the div views. */
open class ActionStorage

/** Supplies the action handlers of a div view. */
open class ActionHandlerProvider
