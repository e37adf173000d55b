package audio

import android.media.AudioAttributes

/** The fields of a player's audio attributes. */
class AudioAttributesSpec(
    @JvmField val contentType: Int,
    @JvmField val flags: Int,
    @JvmField val usage: Int,
    @JvmField val allowedCapturePolicy: Int,
    @JvmField val spatializationBehavior: Int,
)

object CapturePolicyApi {
    @JvmStatic
    fun set(builder: AudioAttributes.Builder, policy: Int) {
        // setAllowedCapturePolicy exists only from API 29; callers must check the SDK level first.
        builder.setAllowedCapturePolicy(policy)
    }
}

object SpatializationApi {
    @JvmStatic
    fun set(builder: AudioAttributes.Builder, behavior: Int) {
        // setSpatializationBehavior exists only from API 32; callers must check the SDK level
        // first.
        builder.setSpatializationBehavior(behavior)
    }
}

/** Hears an audio renderer's events on the dispatcher's handler. */
fun interface AudioEventListener {
    fun onAudioSinkError(error: Exception)
}

class AudioEventDispatcher(@JvmField val handler: Any?, @JvmField val listener: AudioEventListener?)

/** An audio renderer, reporting its events through [eventDispatcher]. */
class AudioRenderer(@JvmField val eventDispatcher: AudioEventDispatcher)

/** Delivers one renderer event (kind 0: an audio sink error) to the dispatcher's listener. */
class AudioEventTask(private val dispatcher: AudioEventDispatcher, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 0 do nothing, and a null listener drops the error silently.
        if (kind == 0) dispatcher.listener?.onAudioSinkError(error)
    }
}
