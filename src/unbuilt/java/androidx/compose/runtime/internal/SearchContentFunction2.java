/*
 * A Function2 taking a Composer and an int, where switching_field selects between replaying a
 * ComposableLambdaImpl call (selector 0) and calling SearchContent (any other value). The
 * constructor takes the selector as its last parameter. The object fields are reused between the
 * two branches, and for SearchContent they hold two lists followed by alternating Function0 and
 * Function1 callbacks.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.search.component.SearchContentKt;

public final class SearchContentFunction2
        implements Function2 {

    public final int switching_field;
        public final Object lambda;
        public final Object list;
        public final Object arg3;
        public final Object arg4;
        public final Object arg2;
        public final Object arg5;
        public final int p7;


        public SearchContentFunction2(Object lambda, Object list, Object arg3, Object arg4, Object arg2, Object arg5, int p7, int switching) {
            super();
            this.switching_field = switching;
            this.lambda = lambda;
            this.list = list;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg2 = arg2;
            this.arg5 = arg5;
            this.p7 = p7;
        }


        @Override
        public final Object invoke(Object p0, Object p1) {
            switch (this.switching_field) {
                case 0:
                    // arg2 is passed after arg4, following the constructor's parameter order
                    // rather than the field names. p1 is unboxed, so it must be a non-null
                    // Integer.
                    return ComposableLambdaImpl.g((ComposableLambdaImpl) this.lambda, this.list, this.arg3, this.arg4, this.arg2, this.arg5, this.p7, (Composer) p0, ((Integer) p1).intValue());
                default:
                    // p1 is ignored here, and the flags come from p7 with bit 0 set, so 4 becomes
                    // 5 before updateChangedFlags. The result is always Unit.INSTANCE.
                    SearchContentKt.SearchContent((List) this.lambda, (List) this.list, (Function0) this.arg3, (Function1) this.arg4, (Function0) this.arg2,
                            (Function1) this.arg5, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.p7 | 1));
                    return Unit.INSTANCE;
            }
        }
    }
