package com.google.android.material.chip

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.internal.TextDrawableHelper
import java.lang.ref.WeakReference

/**
 * The parts of Chip, ChipGroup and their text helper that the app's chip helpers use and material
 * keeps to itself: package-private ones directly, private ones by reflection.
 */
object ChipSupport {
    /**
     * Each call looks the field up again and opens it. A field renamed in material throws
     * NoSuchFieldException.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    @JvmStatic
    fun shouldDrawText(drawable: ChipDrawable) = drawable.shouldDrawText()

    @JvmStatic
    fun setOnCheckedChangeListenerInternal(chip: Chip, listener: CompoundButton.OnCheckedChangeListener?) =
        chip.setOnCheckedChangeListenerInternal(listener)

    /**
     * The cast allows null, for a chip with no close icon listener.
     */
    @JvmStatic
    fun closeIconClickListener(chip: Chip) = field(Chip::class.java, "onCloseIconClickListener").get(chip) as View.OnClickListener?

    @JvmStatic
    fun setCloseIconFocused(chip: Chip, focused: Boolean) = field(Chip::class.java, "closeIconFocused").setBoolean(chip, focused)

    @JvmStatic
    fun isProtectedFromCheckedChange(group: ChipGroup) = field(ChipGroup::class.java, "protectFromCheckedChange").getBoolean(group)

    @JvmStatic
    fun checkedId(group: ChipGroup) = field(ChipGroup::class.java, "checkedId").getInt(group)

    /** Sets the checked chip id without telling the group's listener. */
    @JvmStatic
    fun storeCheckedId(group: ChipGroup, id: Int) = field(ChipGroup::class.java, "checkedId").setInt(group, id)

    /** Sets the checked chip id and tells the group's listener. */
    @JvmStatic
    fun setCheckedId(group: ChipGroup, id: Int) {
        // getDeclaredMethod finds only ChipGroup's own methods, not inherited ones.
        // Int::class.java is the primitive int.
        ChipGroup::class.java.getDeclaredMethod("setCheckedId", Int::class.java).apply { isAccessible = true }.invoke(group, id)
    }

    /** Checks or unchecks a chip of the group without the group reacting to it. */
    @JvmStatic
    fun setCheckedStateForView(group: ChipGroup, id: Int, checked: Boolean) {
        // Int::class.java and Boolean::class.java are the primitive int and boolean, to match the
        // private signature.
        ChipGroup::class.java.getDeclaredMethod("setCheckedStateForView", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(group, id, checked)
    }

    /**
     * The delegate is held weakly, so this returns null once it has been collected.
     */
    @JvmStatic
    fun textDelegate(helper: TextDrawableHelper) =
        (field(TextDrawableHelper::class.java, "delegate").get(helper) as WeakReference<*>).get()
}
