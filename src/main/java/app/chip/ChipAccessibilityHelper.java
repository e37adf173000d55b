package app.chip;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfoWrapper;
import app.widget.VirtualViewAccessibilityHelper;

import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipSupport;

import java.util.ArrayList;

import tA.stAeel.zentaDex.R;

/**
 * Exposes a chip to accessibility services as virtual view 0 and its close icon as virtual view 1.
 */
public final class ChipAccessibilityHelper extends VirtualViewAccessibilityHelper {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, 1 is its close icon.
    @Override
    public final int getVirtualViewAt(float x, float y) {
        // Without a close icon, every point maps to the chip itself.
        if (this.chip.getCloseIcon() == null) {
            return 0;
        }
        return closeIconTouchBounds().contains(x, y) ? 1 : 0;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList virtualViewIds) {
        // View 0 is always listed. View 1 is listed only when the chip has a close icon, shows it
        // and has a close icon click listener.
        virtualViewIds.add(0);
        if (this.chip.getCloseIcon() != null) {
            if (!this.chip.isCloseIconVisible() || ChipSupport.closeIconClickListener(this.chip) == null) {
                return;
            }
            virtualViewIds.add(1);
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        // Ids other than 0 and 1 return false.
        if (virtualViewId != 0) {
            boolean handled = false;
            if (virtualViewId == 1) {
                // Plays the click sound, runs the close icon listener and reports the click. The
                // result is true only if the listener was set; the sound plays either way.
                handled = this.chip.performCloseIconClick();
            }
            return handled;
        }
        return this.chip.performClick();
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        AccessibilityNodeInfo info = node.info;
        if (virtualViewId == 1) {
            CharSequence closeIconDesc = this.chip.getCloseIconContentDescription();
            if (closeIconDesc != null) {
                info.setContentDescription(closeIconDesc);
            } else {
                CharSequence chipText = this.chip.getText();
                Context context = this.chip.getContext();
                Object[] formatArgs = new Object[1];
                // Empty text is passed as "" so the formatted description never holds null. trim
                // drops whitespace left around it.
                formatArgs[0] = TextUtils.isEmpty(chipText) ? "" : chipText;
                info.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, formatArgs).trim());
            }
            Rect bounds = new Rect();
            closeIconTouchBounds().roundOut(bounds);
            info.setBoundsInParent(bounds);
            node.addAction(NodeAction.CLICK);
            info.setEnabled(this.chip.isEnabled());
            return;
        }
        // Any id other than 1 gets an empty description and empty bounds, so every virtual node
        // has bounds.
        info.setContentDescription("");
        info.setBoundsInParent(new Rect());
    }

    @Override
    public final void onInitializeNodeInfo(NodeInfoWrapper node) {
        boolean checkable = false;
        ChipDrawable chipDrawable = (ChipDrawable) this.chip.getChipDrawable();
        // A missing drawable means the node is not checkable.
        if (chipDrawable != null && chipDrawable.isCheckable()) {
            checkable = true;
        }
        node.info.setCheckable(checkable);
        node.info.setClickable(this.chip.isClickable());
        node.setClassName(this.chip.getAccessibilityClassName());
        CharSequence chipText = this.chip.getText();
        // Below API 23 the text goes into the content description instead.
        if (Build.VERSION.SDK_INT >= 23) {
            node.setText(chipText);
        } else {
            node.info.setContentDescription(chipText);
        }
    }

    @Override
    public final void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus) {
        // Only the close icon records focus. refreshDrawableState lets the drawable show the
        // change.
        if (virtualViewId == 1) {
            ChipSupport.setCloseIconFocused(this.chip, hasFocus);
            this.chip.refreshDrawableState();
        }
    }

    // Where a touch reaches the close icon; empty while the icon has no click listener.
    private RectF closeIconTouchBounds() {
        RectF bounds = new RectF();
        ChipDrawable chipDrawable = (ChipDrawable) this.chip.getChipDrawable();
        if (chipDrawable != null && chipDrawable.getCloseIcon() != null && ChipSupport.closeIconClickListener(this.chip) != null) {
            chipDrawable.getCloseIconTouchBounds(bounds);
        }
        return bounds;
    }
}
