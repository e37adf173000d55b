package fontprovider

import android.net.Uri

/** A font a provider offers: where to read it, its weight and whether it is italic. */
class MatchPattern(@JvmField val uri: Uri, @JvmField val weight: Int, @JvmField val italic: Boolean)
