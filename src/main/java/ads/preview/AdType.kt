package ads.preview

/**
 * The ad formats, each with its bit in the enabled-formats mask.
 */
enum class AdType(private val bit: Int) {
    /**
     * Bits 16 and 32 are not used here. None sets no bit, so a mask of Banner and Interstitial is
     * 1 or 2 = 3.
     */
    None(0), Banner(1), Interstitial(2), Rewarded(4), Native(8), AppOpen(64);

    /**
     * Test a mask with mask and flag() != 0; None always fails that test.
     */
    fun flag(): Int = bit
}

/**
 * What is known of an ad unit or of one impression. priceAccuracy: 0 floor, 1 bid, 2 undisclosed.
 */
interface AdStatusHandler {
    val adType: AdType
    val network: String
    val identifier: String
    val creativeIdentifier: String?
    val priceAccuracy: Int
    val cpm: Double
}

/**
 * The SDK settings the app and the adapters see.
 */
interface AdSettings

/**
 * What starting the SDK returns: the manager, or a stand-in one where no manager can run.
 */
interface InitResult

/**
 * Told once the SDK has initialized, with the result of the remote configuration.
 */
interface SdkSettings {
    fun onInitialized(config: com.bumptech.glide.InitializationInfo)
}

interface StartupState

/**
 * A consent form that waits for the remote configuration; info is run when it is finished.
 */
class ConsentFlow {
    var info: Runnable? = null
    var autoPresent = false
}
