/*
 * Forwards a SurfaceView to AndroidExternalSurface_androidKt.d together with four captured values.
 * id does not select a branch here; it is an ordinary argument. The call order (version,
 * isMediaOverlay, id, isSecure, view) differs from the constructor order (id, version,
 * isMediaOverlay, isSecure).
 */
package androidx.compose.foundation;

import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    public final int id;
    public final boolean isMediaOverlay;
    public final boolean isSecure;
    public final long version;

    public c(int id, long version, boolean isMediaOverlay, boolean isSecure) {
        this.id = id;
        this.version = version;
        this.isMediaOverlay = isMediaOverlay;
        this.isSecure = isSecure;
    }

    @Override
    public final Object invoke(Object view) {
        boolean isSecure = this.isSecure;
        return AndroidExternalSurface_androidKt.d(this.version, this.isMediaOverlay, this.id, isSecure, (SurfaceView) view);
    }
}
