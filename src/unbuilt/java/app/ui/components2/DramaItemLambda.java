/*
 * Holds the arguments of one DramaItem_3f6hBDE call and, when invoked with a Composer, calls it
 * again with them, returning Unit.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DramaItemLambda implements Function2 {
    public final String title;

    public final String subtitle;

    public final String imageUrl;

    public final String tag;

    public final long count;

    public final Modifier modifier;

    public final Function0 onClick;

    /**
     * Changed-flag word of the earlier call; invoke sets its lowest bit and runs it through
     * updateChangedFlags before reuse.
     */
    public final int changedFlags;

    /**
     * Bit mask of arguments that took their defaults, forwarded unchanged as the last argument.
     */
    public final int forceFlags;

    public DramaItemLambda(final String title, final String subtitle, final String imageUrl, final String tag, final long count, final Modifier modifier, final Function0 onClick, final int changedFlags, final int forceFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.tag = tag;
        this.count = count;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be a Composer and p2 an Integer; the Integer is unboxed but otherwise ignored,
        // so a wrong type fails with ClassCastException.
        final Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        DramaItemKt.DramaItem_3f6hBDE(this.title, this.subtitle, this.imageUrl, this.tag, this.count, this.modifier, this.onClick, (Composer)$composer, $changed, this.forceFlags);
        return Unit.INSTANCE;
    }
}
