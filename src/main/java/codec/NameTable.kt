package codec

/** The element names of a serial descriptor, by index. */
class NameTable(val elementNames: Array<String>)
