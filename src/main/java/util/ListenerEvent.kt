package util

interface ListenerEvent {
    fun invoke(thiz: Any?)
}
