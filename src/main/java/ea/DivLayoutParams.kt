package ea

import android.view.ViewGroup

/** Layout params of a div in a linear container, with its weight and minimal weight. */
class DivLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    var weight = 0
    @JvmField
    var minWeight = 0
}
