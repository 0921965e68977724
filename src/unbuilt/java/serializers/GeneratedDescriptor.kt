/*
 * A serial descriptor that gives each element its own object-kind descriptor, named
 * serialName.elementName. Its equality, hashing and text form depend on the name and elements, not
 * on identity.
 */
package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
class GeneratedDescriptor(
    serialName: String,
    elementsCount: Int
) : PluginGeneratedSerialDescriptor(serialName, null, elementsCount) {

    override val kind: SerialKind = w8.i.h

    // One descriptor per element, built on first access
    private val childDescriptors by lazy {
        Array(elementsCount) { index ->
            buildSerialDescriptor("$serialName.${getElementName(index)}", StructureKind.OBJECT)
        }
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor = childDescriptors[index]

    override fun equals(other: Any?): Boolean =
        this === other ||
            other is SerialDescriptor &&
                other.kind == w8.i.h &&
                    this.serialName == other.serialName &&
                        y8.f1_2.b(this) == y8.f1_2.b(other)

    /**
     * For element names ["a"], the fold gives 1*31 + 97 = 128, which is added to
     * serialName.hashCode()*31.
     */
    override fun hashCode(): Int = serialName.hashCode() * 31 + elementNames.fold(1) { current, next ->
        current * 31 + next.hashCode()
    }
    /**
     * For example, elements a and b under "Name" print as Name(a, b).
     */
    override fun toString(): String = elementNames.joinToString(", ", prefix = "$serialName(", postfix = ")")
}
