/*
 * Abstract factory producing a KSerializer from a list of type arguments.
 */
package serialization.registry;

import java.util.List;

import kotlinx.serialization.KSerializer;

public abstract class SerializerFactory {

    public abstract KSerializer createSerializer(List typeArgs);
}
