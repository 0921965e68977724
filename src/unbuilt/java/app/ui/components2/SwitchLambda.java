/*
 * Replays a switch composable with the arguments captured at the end of an earlier composition.
 * Switch_Yod850M registers it with mode 0 so its own restart group can rerun, and the other mode
 * reruns ToggleSwitch_Yod850M with the identical argument list. The stored values are already
 * resolved, while forceFlags still carries the caller's defaulted-argument mask.
 */
package app.ui.components2;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    // 0: restarts Switch, otherwise ToggleSwitch
    public final int mode;

    public final boolean checked;

    public final Modifier modifier;

    public final Function1 onCheckedChange;

    public final boolean enabled;

    public final Shape shape;

    public final long trackColor;

    public final PaddingValues contentPadding;

    public final MutableInteractionSource interactionSource;

    public final Indication indication;

    public final Function2 thumbContent;

    /**
     * The caller's original changed word, not the dirty word computed from it.
     */
    public final int changedFlags;

    /**
     * Defaulted-argument mask as the caller passed it; on replay Switch_Yod850M uses it to clear
     * the groups of shape, trackColor and indication.
     */
    public final int forceFlags;

    /**
     * mode comes last; any value other than 0 selects ToggleSwitch.
     */
    public SwitchLambda(final boolean checked, final Modifier modifier, final Function1 onCheckedChange, final boolean enabled, final Shape shape, final long trackColor, final PaddingValues contentPadding, final MutableInteractionSource interactionSource, final Indication indication, final Function2 thumbContent, final int changedFlags, final int forceFlags, final int mode) {
        this.mode = mode;
        this.checked = checked;
        this.modifier = modifier;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.shape = shape;
        this.trackColor = trackColor;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.thumbContent = thumbContent;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int mode = this.mode;
        // Both branches share the Composer cast, and p2 must still be an Integer, which is unboxed
        // and ignored.
        final Composer $composer = (Composer)p1;
        switch (mode) {
            case 0: {
                ((Integer)p2).intValue();
                // Setting bit 0 makes Switch_Yod850M keep these captured values instead of
                // recomputing defaults, as long as the composer doesn't report its defaults as
                // invalid.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                SwitchKt.Switch_Yod850M(this.checked, this.modifier, this.onCheckedChange, this.enabled, this.shape, this.trackColor, this.contentPadding, this.interactionSource, this.indication, this.thumbContent, $composer, $changed, this.forceFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer)p2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ui.slider.ToggleSwitchKt.ToggleSwitch_Yod850M(this.checked, this.modifier, this.onCheckedChange, this.enabled, this.shape, this.trackColor, this.contentPadding, this.interactionSource, this.indication, this.thumbContent, $composer, $changed, this.forceFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
