package fontres

/** A font family resource: its font files. */
class FontFamilyEntry(@JvmField val entries: Array<FontFileEntry>)

class FontFileEntry(@JvmField val fileName: String, @JvmField val weight: Int, @JvmField val italic: Boolean, @JvmField val resourceId: Int)
