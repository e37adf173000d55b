package formatting

/**
 * format("net_unit_1") gives "net"; a name without '_' comes back whole.
 */
object NetworkNameFormatter {
    /**
     * The network's name as reports show it: an ad unit label after '_' is dropped.
     */
    fun format(network: String) = network.substringBefore('_')
}
