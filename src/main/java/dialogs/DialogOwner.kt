package dialogs

/** A fragment that shows its own dialog. */
typealias DialogOwner = androidx.fragment.app.DialogFragment
