package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipSupport;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ChipGroup group;

    public ChipGroupCheckListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChipGroup chipGroup = this.group;
        // Check changes are ignored while the group itself changes a chip.
        if (!ChipSupport.isProtectedFromCheckedChange(chipGroup)) {
            int buttonId = buttonView.getId();
            // If nothing is left checked and a selection is required, the chip is checked again, so the last
            // checked chip cannot be cleared.
            if (!chipGroup.getCheckedChipIds().isEmpty() || !this.group.isSelectionRequired()) {
                if (isChecked) {
                    // With single selection, checking a chip first unchecks the checked one. A checked id of -1
                    // means none.
                    int checkedId = ChipSupport.checkedId(this.group);
                    if (checkedId != -1 && checkedId != buttonId && this.group.isSingleSelection()) {
                        ChipSupport.setCheckedStateForView(this.group, checkedId, false);
                    }
                    ChipSupport.setCheckedId(this.group, buttonId);
                } else if (ChipSupport.checkedId(this.group) == buttonId) {
                    ChipSupport.setCheckedId(this.group, -1);
                }
            } else {
                ChipSupport.setCheckedStateForView(this.group, buttonId, true);
                ChipSupport.storeCheckedId(this.group, buttonId);
            }
        }
    }
}
