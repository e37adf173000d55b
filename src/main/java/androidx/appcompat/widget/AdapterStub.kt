package androidx.appcompat.widget

import ads.preview.InitResult

/**
 * Kind 27: what starting the SDK returns where no manager runs, for the id given.
 */
class AdapterStub(@JvmField val id: String, @JvmField val kind: Int) : InitResult
