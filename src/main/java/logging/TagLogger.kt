package logging

/** The logger of an ad's tag data. */
open class TagLogger
