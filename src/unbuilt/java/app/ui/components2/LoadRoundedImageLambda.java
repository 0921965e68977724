/*
 * Replays AdComponents.LoadRoundedImage_6a0pyJM with the image URL, modifier and corner radius
 * captured from an earlier call, once it is given a Composer.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadRoundedImageLambda implements Function2 {
    public final String imageUrl;

    public final Modifier modifier;

    public final float cornerRadius;

    /**
     * Changed flags from the earlier call; invoke sets bit 0 and runs them through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public final int forceFlags;

    public LoadRoundedImageLambda(final String imageUrl, final Modifier modifier, final float cornerRadius, final int changedFlags, final int forceFlags) {
        this.imageUrl = imageUrl;
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be a Composer and p2 an Integer, which is unboxed but ignored.
        final Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        AdComponents.LoadRoundedImage_6a0pyJM(this.imageUrl, this.modifier, this.cornerRadius, $composer, $changed, this.forceFlags);
        return Unit.INSTANCE;
    }
}
