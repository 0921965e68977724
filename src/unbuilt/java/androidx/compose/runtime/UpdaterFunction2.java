/*
 * A Function2 carries a Function1 block. When invoked with a target and a Unit, it passes all
 * three to Updater.a for selector 0 or to Updater.b for any other selector, and returns that
 * helper's result. The second argument is cast to Unit, so it must be Unit or null.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdaterFunction2
        implements Function2 {

    public final int switching_field;
        public final Function1 block;


        public UpdaterFunction2(Function1 function1, int i) {
            super();
            this.switching_field = i;
            this.block = function1;
        }


        @Override
        public final Object invoke(Object p0, Object p1) {
            switch (this.switching_field) {
                case 0:
                    return Updater.a(this.block, p0, (Unit) p1);
                default:
                    return Updater.b(this.block, p0, (Unit) p1);
            }
        }
    }
