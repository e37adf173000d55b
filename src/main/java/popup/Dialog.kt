package popup

typealias Dialog = android.widget.PopupWindow
