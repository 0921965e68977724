/*
 * Replays either CoverLabel_iJQMabo or DjxTag_iJQMabo with a captured text and color; both take
 * the same arguments, so one class serves both and mode alone decides which runs.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelLambda implements Function2 {
    // 0: restarts CoverLabel, otherwise DjxTag
    public final int mode;

    public final String text;

    public final long color;

    /**
     * Changed flags of the earlier call; before reuse, bit 0 is set and updateChangedFlags is
     * applied.
     */
    public final int changedFlags;

    /**
     * Defaulted-argument mask, forwarded as the last argument.
     */
    public final int forceFlags;

    /**
     * The parameter order differs from the field order: the flags come first, then text, mode and
     * color.
     */
    public TextLabelLambda(final int changedFlags, final int forceFlags, final String text, final int mode, final long color) {
        this.mode = mode;
        this.text = text;
        this.color = color;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.mode) {
            case 0: {
                // p1 must be a Composer and p2 an Integer, which is unboxed and ignored.
                final Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                CoverLabelKt.CoverLabel_iJQMabo(this.text, this.color, $composer, $changed, this.forceFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                app.presentation.djx.DjxTagKt.DjxTag_iJQMabo(this.text, this.color, $composer, $changed, this.forceFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
