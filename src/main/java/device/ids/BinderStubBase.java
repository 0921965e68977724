/*
 * Abstract Binder base that also implements OpenIdInterface, leaving asBinder to subclasses.
 */
package device.ids;

import android.os.Binder;

public abstract class BinderStubBase extends Binder implements OpenIdInterface {

    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
