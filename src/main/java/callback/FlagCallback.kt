package callback

/** Told when a flag changes. */
interface FlagCallback {
    /**
     * The flag is the only argument; nothing else about the change is passed.
     */
    fun onFlagChanged(flag: Boolean)
}
