/*
 * Watches a chip group's children so each Chip added directly to the group gets an id and a check
 * listener tied to the group, and loses that listener when removed. Views of other types, or
 * events from other parents, get no chip handling. After its own work each callback is passed on
 * to the optional delegate, so another hierarchy listener still sees every add and remove.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import app.view.ViewIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipSupport;

public final class ChipGroupHierarchyListener implements android.view.ViewGroup.OnHierarchyChangeListener {

    /**
     * Optional second listener, null when unused. It is called after the chip has been set up or
     * released.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;

    public final ChipGroup group;

    public ChipGroupHierarchyListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (parent == this.group && (child instanceof Chip)) {
            // Chips without an id get one because the group passes chips around by id.
            if (child.getId() == View.NO_ID) {
                child.setId(ViewIds.generateViewId());
            }
            // A chip added already checked is checked in the group before the group's listener is
            // attached.
            if (((Chip) child).isChecked()) {
                this.group.check(child.getId());
            }
            ChipSupport.setOnCheckedChangeListenerInternal((Chip) child, new ChipGroupCheckListener(this.group));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == this.group && (child instanceof Chip)) {
            // Clearing the listener stops a chip that has left the group from changing the group's
            // checked state.
            ChipSupport.setOnCheckedChangeListenerInternal((Chip) child, null);
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
