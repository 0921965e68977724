/*
 * Stores the arguments of one of three composable calls and replays it when invoked with a
 * Composer and a boxed Integer: id 0 calls BasicTooltipKt.a, id 1 calls BasicTooltip_androidKt.a,
 * and any other id calls AdSlotParams.SplashAdView. navigator and value are typed as
 * kotlin.Function so they can hold the Function2 slots of the tooltip calls or the Function0
 * callbacks of the ad view, and state holds either a BasicTooltipState or a Function1. Both
 * tooltip cases pass the caller's changed int through, while the default case ignores it.
 */
package androidx.compose.foundation;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import ads.AdSlotParams;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l implements Function2 {
    public final int id;
    public final Object instance;
    public final Function navigator;
    public final Object state;
    public final Function value;
    public final Modifier value$ui;
    public final boolean value$ui$1;
    public final boolean value$ui$2;
    public final int value$ui$3;
    public final int defaultFlags;

    /**
     * Always sets id 2, the only branch whose invoke casts instance to Activity.
     */
    public l(Activity instance, Modifier value$ui, boolean value$ui$1, boolean value$ui$2, Function0 navigator, Function0 value, Function1 state, int value$ui$3, int defaultFlags) {
        this.id = 2;
        this.instance = instance;
        this.value$ui = value$ui;
        this.value$ui$1 = value$ui$1;
        this.value$ui$2 = value$ui$2;
        this.navigator = navigator;
        this.value = value;
        this.state = state;
        this.value$ui$3 = value$ui$3;
        this.defaultFlags = defaultFlags;
    }

    /**
     * id must be 0 or 1, because any other value runs the default branch, which casts the stored
     * PopupPositionProvider to Activity and throws ClassCastException.
     */
    public l(PopupPositionProvider popupPositionProvider, Function2 navigator, BasicTooltipState basicTooltipState, Modifier modifier, boolean value$ui$1, boolean value$ui$2, Function2 value, int value$ui$3, int defaultFlags, int id) {
        this.id = id;
        this.instance = popupPositionProvider;
        this.navigator = navigator;
        this.state = basicTooltipState;
        this.value$ui = modifier;
        this.value$ui$1 = value$ui$1;
        this.value$ui$2 = value$ui$2;
        this.value = value;
        this.value$ui$3 = value$ui$3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.id) {
            case 0:
                return BasicTooltipKt.a((PopupPositionProvider) this.instance, (Function2) this.navigator, (BasicTooltipState) this.state, this.value$ui, this.value$ui$1, this.value$ui$2, (Function2) this.value, this.value$ui$3, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BasicTooltip_androidKt.a((PopupPositionProvider) this.instance, (Function2) this.navigator, (BasicTooltipState) this.state, this.value$ui, this.value$ui$1, this.value$ui$2, (Function2) this.value, this.value$ui$3, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                Activity activity = (Activity) this.instance;
                // this.navigator reaches SplashAdView before this.value and this.state, the same
                // order in which the first constructor takes its three callbacks.
                Function0 value = (Function0) this.navigator;
                Function0 navigator = (Function0) this.value;
                Function1 instance = (Function1) this.state;
                ((Integer) changed).intValue();
                // ORs in 1 so the lowest bit of the stored flags is always set, e.g. 2 becomes 3;
                // defaultFlags is passed untouched.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.value$ui$3 | 1);
                AdSlotParams.SplashAdView(activity, this.value$ui, this.value$ui$1, this.value$ui$2, value, navigator, instance, (Composer) composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
