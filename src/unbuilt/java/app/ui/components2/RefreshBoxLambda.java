package app.ui.components2;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RefreshBoxLambda implements Function2 {
    public final boolean enabled;

    public final Function0 onRefresh;

    public final Modifier modifier;

    public final boolean refreshing;

    public final PullToRefreshState refreshState;

    public final float refreshThreshold;

    public final Function4 content;

    public final Function3 indicator;

    public final int changedFlags;

    public final int forceFlags;

    public RefreshBoxLambda(final boolean enabled, final Function0 onRefresh, final Modifier modifier, final boolean refreshing, final PullToRefreshState refreshState, final float refreshThreshold, final Function4 content, final Function3 indicator, final int changedFlags, final int forceFlags) {
        this.enabled = enabled;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.refreshing = refreshing;
        this.refreshState = refreshState;
        this.refreshThreshold = refreshThreshold;
        this.content = content;
        this.indicator = indicator;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | '\u0001');
        RefreshIndicatorKt.RefreshBox_eHTjO5g(this.enabled, this.onRefresh, this.modifier, this.refreshing, this.refreshState, this.refreshThreshold, this.content, this.indicator, (Composer) composer, n2, this.forceFlags);
        return Unit.INSTANCE;
    }
}
