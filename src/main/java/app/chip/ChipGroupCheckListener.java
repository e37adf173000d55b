package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ChipGroup group;

    public ChipGroupCheckListener(ChipGroup group2) {
        this.group = group2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChipGroup chipGroup = this.group;
        // Check changes are ignored while n is set.
        if (!chipGroup.n) {
            int buttonId = buttonView.getId();
            // If nothing is left checked and j is set, the chip is checked again, so the last
            // checked chip cannot be cleared.
            if (!chipGroup.getCheckedChipIds().isEmpty() || !this.group.j) {
                if (isChecked) {
                    // With i set, checking a chip first unchecks the one in m. A value of -1 in m
                    // means none.
                    if (this.group.m != -1 && this.group.m != buttonId && this.group.i) {
                        this.group.c(this.group.m, false);
                    }
                    ChipGroup.a(this.group, buttonId);
                } else if (this.group.m == buttonId) {
                    ChipGroup.a(this.group, -1);
                }
            } else {
                this.group.c(buttonId, true);
                this.group.m = buttonId;
            }
        }
    }
}
