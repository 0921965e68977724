/*
 * Packs six three-argument callbacks behind one Function3: the constructor stores a target and a
 * kind, and invoke switches on the kind to cast the target and its three arguments to the types
 * that branch expects before forwarding them. A wrong pairing of kind, target or argument types
 * shows up as a ClassCastException at call time, not at construction.
 */
package androidx.navigation.serialization;

import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavType;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

import app.ui.components2.ScaffoldComponents;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

// Three-argument function that runs one of several merged bodies, chosen by kind.
public final class b implements Function3 {
    public final int a;
    public final Object b;

    public b(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        // Kinds 0 to 4 are matched exactly; any other value falls to the default, which treats the
        // target as a Function3 content slot.
        switch (this.a) {
            case 0:
                return RouteSerializerKt.d((RouteBuilder) this.b, (Integer) firstArg, (String) secondArg, (NavType) thirdArg);
            case 1:
                return CancellableContinuationImpl.a((Function1) this.b, (Throwable) firstArg, secondArg, (CoroutineContext) thirdArg);
            case 2:
                return MutexImpl.c((MutexImpl) this.b, (SelectInstance) firstArg, secondArg, thirdArg);
            case 3:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) this.b, (Throwable) firstArg, (Unit) secondArg, (CoroutineContext) thirdArg);
            case 4:
                IDJXDramaUnlockListener.CustomAdCallback callback = (IDJXDramaUnlockListener.CustomAdCallback) this.b;
                boolean booleanValue = (Boolean) firstArg;
                ((Integer) secondArg).intValue();
                Bundle bundle = (Bundle) thirdArg;
                // The reward result is built only from the boolean argument, and this branch
                // always returns Unit rather than a computed value.
                callback.onRewardVerify(new DJXRewardAdResult(booleanValue, null, 2, null));
                return Unit.INSTANCE;
            default:
                return ScaffoldComponents.contentSlot((Function3) this.b, (PaddingValues) firstArg, (Composer) secondArg, (Integer) thirdArg);
        }
    }
}
