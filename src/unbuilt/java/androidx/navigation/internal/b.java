/*
 * Lets one observer class serve two lifecycle listeners: the stored kind picks both the receiver
 * type and the static handler that gets each owner and event.
 */
package androidx.navigation.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

// Lifecycle observer that forwards events to one of several merged handlers, chosen by kind.
public final class b implements LifecycleEventObserver {
    public final int a;
    public final Object b;

    public b(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Kind 0 casts the target to the navigation controller and any other kind to the
        // saved-state registry, so a mismatched kind and target fails with a ClassCastException.
        switch (this.a) {
            case 0:
                NavControllerImpl.g((NavControllerImpl) this.b, lifecycleOwner, event);
                return;
            default:
                SavedStateRegistryImpl.a((SavedStateRegistryImpl) this.b, lifecycleOwner, event);
                return;
        }
    }
}
