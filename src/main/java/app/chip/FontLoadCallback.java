package app.chip;

import android.graphics.Typeface;

import app.font.FontResultCallback;

import com.google.android.material.chip.Chip;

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
                // The target and the value from e are cast without checks. A target of another
                // type throws ClassCastException, as does any h_2 there that is not a
                // ChipBackgroundDrawable.
                com.google.android.material.internal.i_2 helper = (com.google.android.material.internal.i_2) this.target;
                helper.d = true;
                com.google.android.material.internal.h_2 fontCallback = (com.google.android.material.internal.h_2) helper.e.get();
                // If e yields null, nothing is redrawn, though d has already been set.
                if (fontCallback != null) {
                    ChipBackgroundDrawable chipDrawable = (ChipBackgroundDrawable) fontCallback;
                    chipDrawable.onSizeChange();
                    chipDrawable.invalidateSelf();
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
                ChipBackgroundDrawable chipDrawable = chip.g;
                // The text is set again so the chip measures it anew. requestLayout comes before
                // invalidate because the width can change.
                chip.setText(chipDrawable.shouldDrawText ? chipDrawable.chipText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A synchronously resolved font is ignored on this path; only an asynchronous
                // result sets d and redraws.
                if (!fontResolvedSynchronously) {
                    com.google.android.material.internal.i_2 helper = (com.google.android.material.internal.i_2) this.target;
                    helper.d = true;
                    com.google.android.material.internal.h_2 fontCallback = (com.google.android.material.internal.h_2) helper.e.get();
                    if (fontCallback != null) {
                        ChipBackgroundDrawable chipDrawable2 = (ChipBackgroundDrawable) fontCallback;
                        chipDrawable2.onSizeChange();
                        chipDrawable2.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
