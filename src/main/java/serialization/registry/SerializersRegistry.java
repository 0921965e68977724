/*
 * Abstract registry that builds KSerializers per KClass and type arguments, copies its entries
 * into a ModuleRegistrar, and wraps values as a SerializationStrategy.
 */
package serialization.registry;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.SerializationStrategy;

public abstract class SerializersRegistry {

    /**
     * Covers types without type arguments by passing an empty list.
     */
    public static KSerializer serializerOf(SerializersRegistry registry, KClass type) {
        return registry.createSerializer(type, CollectionsKt.emptyList());
    }

    public abstract KSerializer createSerializer(KClass type, List typeArgs);

    public abstract void registerInto(ModuleRegistrar contract);

    public abstract SerializationStrategy wrapValue(KClass type, Object value);
}
