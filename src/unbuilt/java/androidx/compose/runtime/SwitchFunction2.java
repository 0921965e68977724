/*
 * A two-argument Function2 binds one stored object and routes each call to a helper picked by
 * switching_field. Cases 0 and 1 take a Set and a Snapshot, and any other selector expects a
 * RememberManager with an Integer and an uncast value.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

public final class SwitchFunction2
        implements Function2 {

    public final int switching_field;
        public final Object $tmp0$delegate;


        public SwitchFunction2(Object obj, int i) {
            super();
            this.switching_field = i;
            this.$tmp0$delegate = obj;
        }


        @Override
        public final Object invoke(Object t1, Object t2) {

            switch (this.switching_field) {
                case 0:
                    return Recomposer$recompositionRunner$2.a((Recomposer) this.$tmp0$delegate, (Set) t1, (Snapshot) t2);
                case 1:
                    return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((Channel) this.$tmp0$delegate, (Set) t1, (Snapshot) t2);
                // The default branch covers selector 2 and every other value, and t1 must be an
                // Integer or the cast fails.
                default:
                    return ComposerKt.a((RememberManager) this.$tmp0$delegate, (Integer) t1, t2);
            }
        }
    }
