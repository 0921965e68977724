/*
 * Receiving side of serializer registration, keyed by KClass: fixed serializers, polymorphic
 * subtype serializers under a base type, and Function1 factories for contextual, default and
 * provider entries.
 */
package serialization.registry;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface ModuleRegistrar {

    void registerContextual(KClass type, Function1 factory);

    void registerDefault(KClass type, Function1 factory);

    void registerPolymorphic(KClass baseType, KClass subType, KSerializer serializer);

    void registerProvider(KClass type, Function1 factory);

    void registerSerializer(KClass type, KSerializer serializer);
}
