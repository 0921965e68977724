/*
 * OpenIdInterface whose asBinder returns the public binder field, which is null until assigned.
 */
package device.ids;

import android.os.IBinder;

public final class RemoteBinderProxy implements OpenIdInterface {

    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
