/*
 * Holds the twelve values of a SeekBar_jT_gF_k call and replays that call on a given Composer,
 * returning Unit. The values are sizes, colors, range, value and step, a thumb slot and two flag
 * words.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekBarLambda implements Function2 {
    public final float width;

    /**
     * Colors are carried as packed long values, unchanged.
     */
    public final long activeColor;

    public final long inactiveColor;

    public final float thumbWidth;

    public final long thumbColor;

    /**
     * Range, value and step are forwarded exactly as given, with no checks in this class.
     */
    public final float minValue;

    public final float maxValue;

    public final float value;

    public final float step;

    public final Function2 thumbContent;

    /**
     * Changed flags of the earlier call; on replay they get bit 0 and pass through
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Defaulted-argument mask, forwarded unchanged.
     */
    public final int forceFlags;

    public SeekBarLambda(final float width, final long activeColor, final long inactiveColor, final float thumbWidth, final long thumbColor, final float minValue, final float maxValue, final float value, final float step, final Function2 thumbContent, final int changedFlags, final int forceFlags) {
        this.width = width;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.thumbWidth = thumbWidth;
        this.thumbColor = thumbColor;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
        this.step = step;
        this.thumbContent = thumbContent;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be a Composer and p2 an Integer; the Integer is unboxed and ignored.
        final Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        SeekBarKt.SeekBar_jT_gF_k(this.width, this.activeColor, this.inactiveColor, this.thumbWidth, this.thumbColor, this.minValue, this.maxValue, this.value, this.step, this.thumbContent, (Composer)$composer, $changed, this.forceFlags);
        return Unit.INSTANCE;
    }
}
