/*
 * Serializes a UIntArray as a list of Int elements. It reuses the library's primitive-array
 * serializer, with a UIntArrayBuilder that collects decoded values.
 */
package serializers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.UIntArrayBuilder

@Suppress("EXPERIMENTAL_API_USAGE", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object IntArraySerializer : PrimitiveArraySerializer<UInt, UIntArray, UIntArrayBuilder>(
    UInt.serializer()
) {
    override fun UIntArray.collectionSize(): Int = size

    override fun UIntArray.toBuilder(): UIntArrayBuilder = UIntArrayBuilder(this)

    override fun empty() = UIntArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UIntArrayBuilder) {
        // Bits are reinterpreted, not range-checked: 4294967295u is written as -1 and read back as
        // 4294967295u.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeInt().toUInt())
    }

    override fun writeContent(encoder: CompositeEncoder, content: UIntArray, size: Int) {
        // Only the first size elements are written.
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeInt(content[i].toInt())
        }
    }
}
