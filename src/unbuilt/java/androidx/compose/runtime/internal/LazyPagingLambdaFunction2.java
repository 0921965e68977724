/*
 * A Function2 with two constructors, each of which fixes the selector, so the branch run by invoke
 * depends on which constructor was used. The ComposableLambdaImpl constructor sets selector 0, and
 * invoke then replays ComposableLambdaImpl.h with nine captured values, p7, and the incoming
 * Composer and int. The PagingState2 constructor sets selector 1, and invoke then calls
 * LazyPagingContent.LazyPagingScrollable. Both meanings share the same fields, so one field holds
 * different kinds of value depending on the constructor.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import pagination.LazyPagingContent;
import pagination.PagingState2;

public final class LazyPagingLambdaFunction2
        implements Function2 {

    public final int switching_field;
        public final Object arg1;
        public final Object arg12;
        public final Object arg2;
        public final Object arg10;
        public final Object lambda;
        public final Object arg3;
        public final Object arg4;
        public final Object arg5;
        public final Object arg6;
        public final int p7;


        /**
         * The parameter order differs from the field order: obj lands in arg1 and
         * nestedStateContent in arg10, and invoke reads them back in the positions
         * LazyPagingScrollable expects. Reordering these assignments without also changing invoke
         * would send values to the wrong parameters.
         */
        public LazyPagingLambdaFunction2(PagingState2 pagingState, Function2 header, Function2 footer, Function3 items, Function3 itemsPaged, Function2 separator, Function2 gap, Object obj, Function3 nestedStateContent, int i) {
            super();
            this.switching_field = 1;
            this.lambda = pagingState;
            this.arg12 = header;
            this.arg2 = footer;
            this.arg3 = items;
            this.arg4 = itemsPaged;
            this.arg5 = separator;
            this.arg6 = gap;
            this.arg1 = obj;
            this.arg10 = nestedStateContent;
            this.p7 = i;
        }

        /**
         * Here arg1 through arg10 are stored in the same order in which invoke passes them on to
         * ComposableLambdaImpl.h.
         */
        public LazyPagingLambdaFunction2(ComposableLambdaImpl lambda, Object arg1, Object arg12, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg10, int p7) {
            super();
            this.switching_field = 0;
            this.lambda = lambda;
            this.arg1 = arg1;
            this.arg12 = arg12;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg10 = arg10;
            this.p7 = p7;
        }

        
    @Override
    public final Object invoke(Object p0, Object p1) {
        // arg1 is read once up front because both branches use it: it is the second argument to h
        // and the eighth to LazyPagingScrollable.
        Object obj = this.arg1;
        switch (this.switching_field) {
            case 0:
                return ComposableLambdaImpl.h((ComposableLambdaImpl) this.lambda, obj, this.arg12, this.arg2, this.arg3, this.arg4,
                        this.arg5, this.arg6, this.arg10, this.p7, (Composer) p0, ((Integer) p1).intValue());
            default:
                // These casts recover the typed values stored by the PagingState2 constructor, and
                // p1 is ignored in this branch.
                PagingState2 state = (PagingState2) this.lambda;
                Function2 header = (Function2) this.arg12;
                Function2 footer = (Function2) this.arg2;
                Function3 items = (Function3) this.arg3;
                Function3 itemsPaged = (Function3) this.arg4;
                Function2 separator = (Function2) this.arg5;
                Function2 gap = (Function2) this.arg6;
                Function3 nestedStateContent = (Function3) this.arg10;
                // Bit 0 of p7 is set before updateChangedFlags, so p7 = 0 becomes 1 and p7 = 4
                // becomes 5.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.p7 | 1);
                LazyPagingContent.LazyPagingScrollable(state, header, footer, items, itemsPaged, separator, gap, obj,
                        nestedStateContent, (Composer) p0, $dirty);
                return Unit.INSTANCE;
        }
    }
}
