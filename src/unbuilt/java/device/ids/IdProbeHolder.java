/*
 * Keeps one shared kind-1 IdProbe, created during class initialization.
 */
package device.ids;

public abstract class IdProbeHolder {

    public static final IdProbe probe;

    static {
        IdProbeHolder.class.getSimpleName().concat("#");
        probe = new IdProbe(1);
    }

}
