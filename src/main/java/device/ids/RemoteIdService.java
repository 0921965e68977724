/*
 * asInterface adapts an IBinder into an object, which invokeRemote then takes; the remote call may
 * throw RemoteException.
 */
package device.ids;

import android.os.IBinder;
import android.os.RemoteException;

public interface RemoteIdService {

    Object asInterface(IBinder binder);

    Object invokeRemote(Object interfaceInstance) throws RemoteException;
}
