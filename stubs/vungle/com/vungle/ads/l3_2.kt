// Stand-in for the Vungle SDK (not served): the base of its internal errors.
package com.vungle.ads

open class l3_2(code: Int, description: String? = null) : VungleError(code, description)
