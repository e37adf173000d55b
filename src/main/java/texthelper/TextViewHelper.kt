package texthelper

import android.widget.TextView

/** The text view whose text a helper processes. */
class TextViewHelper(@JvmField val textView: TextView)
