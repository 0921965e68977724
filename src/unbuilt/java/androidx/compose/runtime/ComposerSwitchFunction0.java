/*
 * A Function0 whose invoke() hands the stored object to one of three static helpers chosen by an
 * integer selector. Selectors 0 and 1 expect a ComposerImpl, and any other value expects a
 * Recomposer. The helper's return value is passed back unchanged.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class ComposerSwitchFunction0
        implements Function0 {

    public final int switching_field;
    public final Object debugBuilder$delegate;


    public ComposerSwitchFunction0(Object obj, int i) {
        super();
        this.switching_field = i;
        this.debugBuilder$delegate = obj;
    }


    @Override
    public final Object invoke() {

        switch (this.switching_field) {
            case 0:
                return ComposerImpl.d((ComposerImpl) this.debugBuilder$delegate);
            case 1:
                return ComposerImpl.b((ComposerImpl) this.debugBuilder$delegate);
            default:
                return Recomposer.d((Recomposer) this.debugBuilder$delegate);
        }
    }
}
