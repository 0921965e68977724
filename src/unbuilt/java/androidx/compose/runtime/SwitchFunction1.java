/*
 * A one-argument Function1 binds a stored object and, on each invoke, forwards it together with
 * the call's argument to a helper selected by switching_field. Selectors 0 through 9 each pick a
 * fixed target, and any other value uses the SnapshotMutableStateImpl branch. Both the stored
 * object and the argument are cast to the types that branch expects, so a mismatch appears as a
 * ClassCastException at call time.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction1
        implements Function1 {

    public final int switching_field;
        public final Object $tmp0$delegate;


        public SwitchFunction1(Object obj, int i) {
            super();
            this.switching_field = i;
            this.$tmp0$delegate = obj;
        }


        @Override
        public final Object invoke(Object p0) {

            switch (this.switching_field) {
                case 0:
                    return NestedContentMap.a((MovableContentStateReference) this.$tmp0$delegate, (NestedMovableContent) p0);
                case 1:
                    return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((MutableScatterSet) this.$tmp0$delegate, p0);
                case 2:
                    // Case 2 passes both the stored object and the argument through uncast, so
                    // this branch itself accepts any types.
                    return ComposerImpl.c(this.$tmp0$delegate, p0);
                case 3:
                    return MovableContentState.a((MovableContentState) this.$tmp0$delegate, (MovableContentStateReference) p0);
                case 4:
                    return Recomposer.a((ControlledComposition) this.$tmp0$delegate, p0);
                case 5:
                    return Recomposer.g((Recomposer) this.$tmp0$delegate, (Throwable) p0);
                case 6:
                    // Cases 6 through 9 need the boxed type that matches each state kind, in order
                    // Double, Float, Integer and Long. An Integer given to case 6 fails the cast
                    // instead of being converted.
                    return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.$tmp0$delegate, (Double) p0);
                case 7:
                    return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.$tmp0$delegate, (Float) p0);
                case 8:
                    return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.$tmp0$delegate, (Integer) p0);
                case 9:
                    return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.$tmp0$delegate, (Long) p0);
                default:
                    return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.$tmp0$delegate, p0);
                }
        }
    }
