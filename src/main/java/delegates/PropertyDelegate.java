/*
 * Extends Kotlin's read-only property delegate with a setValue method, so implementations also
 * take writes.
 */
package delegates;

import kotlin.reflect.KProperty;

public interface PropertyDelegate extends kotlin.properties.ReadOnlyProperty<Object, Object> {

    Object getValue(Object thisRef, KProperty<?> property);

    void setValue(Object thisRef, KProperty<?> property, Object value);
}
