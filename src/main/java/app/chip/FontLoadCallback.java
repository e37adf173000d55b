package app.chip;

import android.graphics.Typeface;

import app.font.FontResultCallback;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipSupport;
import com.google.android.material.internal.TextDrawableHelper;

/**
 * Bridges a font result to either a Chip or a text helper, chosen by kind. Only kind 0 is handled
 * separately; every other kind takes the helper path.
 */
public final class FontLoadCallback extends FontResultCallback {
    // 0: target is a Chip whose text is refreshed; otherwise target is the text helper to invalidate
    public final int kind;
    public final Object target;

    public FontLoadCallback(Object target, int type) {
        super(null);
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // For kind 0 a failed retrieval is ignored.
        switch (this.kind) {
            case 0:
                return;
            default:
                // The target and its text delegate are cast without checks. A target of another
                // type throws ClassCastException, as does a delegate that is not a ChipDrawable.
                TextDrawableHelper helper = (TextDrawableHelper) this.target;
                helper.setTextWidthDirty(true);
                Object fontCallback = ChipSupport.textDelegate(helper);
                // Without a delegate, nothing is redrawn, though the width is already marked dirty.
                if (fontCallback != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) fontCallback;
                    chipDrawable.onTextSizeChange();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
                // The text is set again so the chip measures it anew. requestLayout comes before
                // invalidate because the width can change.
                chip.setText(ChipSupport.shouldDrawText(chipDrawable) ? chipDrawable.getText() : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A synchronously resolved font is ignored on this path; only an asynchronous
                // result marks the width dirty and redraws.
                if (!fontResolvedSynchronously) {
                    TextDrawableHelper helper = (TextDrawableHelper) this.target;
                    helper.setTextWidthDirty(true);
                    Object fontCallback = ChipSupport.textDelegate(helper);
                    if (fontCallback != null) {
                        ChipDrawable chipDrawable2 = (ChipDrawable) fontCallback;
                        chipDrawable2.onTextSizeChange();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
