/*
 * Holds the device's Android API level, read when the object is first used.
 */
package platform

import android.os.Build

object DeviceInfo {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
