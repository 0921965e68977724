/*
 * A Function2 taking a Composer and an int, with two behaviours chosen by switching_field.
 * Selector 0 replays a call on a stored ComposableLambdaImpl, passing six captured values, p7, and
 * the incoming Composer and int. Any other selector calls MeScreen with one Function1 and six
 * Function0 values held in the same fields. Which types the fields must hold therefore depends on
 * the selector set at construction.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import presentation.screen.me.MeScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaFunction2
        implements Function2 {

    public final int switching_field;
        public final Function lambda;
        public final Object arg1;
        public final Object arg2;
        public final Object arg3;
        public final Object arg4;
        public final Object p4;
        public final Object p5;
        public final int p7;


        public ComposableLambdaFunction2(Function lambda, Object arg1, Object arg2, Object arg3, Object arg4, Object p4, Object p5, int p7, int switching) {
            super();
            this.switching_field = switching;
            this.lambda = lambda;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.p4 = p4;
            this.p5 = p5;
            this.p7 = p7;
        }


        @Override
        public final Object invoke(Object p0, Object p1) {
            switch (this.switching_field) {
                case 0: {
                    // Here p1 is unboxed with intValue(), so a null second argument throws
                    // NullPointerException.
                    return ComposableLambdaImpl.c((ComposableLambdaImpl) this.lambda, this.arg1, this.arg2,
                            this.arg3, this.arg4, this.p4, this.p5, this.p7, (Composer) p0, ((Integer) p1).intValue());
                }
                default:
                    // In this branch p1 is ignored. The flags come from p7 with its lowest bit
                    // set, passed through updateChangedFlags, so p7 = 6 becomes 7 first. The
                    // branch always returns Unit.INSTANCE.
                    MeScreenKt.MeScreen((Function1) this.lambda, (Function0) this.arg1, (Function0) this.arg2,
                            (Function0) this.arg3, (Function0) this.arg4, (Function0) this.p4,(Function0) this.p5, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.p7 | 1));
                    return Unit.INSTANCE;
            }
        }
    }
