package androidx.appcompat.widget

/** A node of a linked list: kind, item (c) and the next node (d). */
class c0_2(@JvmField val kind: Int, @JvmField var c: Any?, @JvmField var d: Any?)
