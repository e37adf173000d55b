package reflecthelpers

import java.lang.reflect.Constructor

object ReflectionHelper {
    /**
     * Returns the object itself, for callers that want an instance.
     */
    val defaultInstance: ReflectionHelper
        get() = this

    /** "pkg.Type#Type(ParamType, ...)", as Gson names a constructor in its messages. */
    @JvmStatic
    fun describeConstructor(constructor: Constructor<*>): String =
        com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor)
}
