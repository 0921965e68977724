/*
 * A single Function1 whose behaviour is chosen by the type code fixed at construction. Code 0
 * casts its argument to Boolean and has no other effect. Code 1 gives a grid item the full line
 * span. Code 2 adds five JSON element descriptors to a serial descriptor builder. Any other code
 * formats a map entry as text. Each branch casts its argument first, so an argument of the wrong
 * type throws ClassCastException.
 */
package app.presentation.djx

import a9.JsonStringEscaper
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlinx.serialization.json.b
import v9.ElementDescriptorFactory
import w8.SerialDescriptorBuilder
import serialization.DescriptorElementWrapper

class SwitchFunction1(@JvmField val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(type) {
            0 ->{
                p1 as Boolean
                // Returns Unit once the cast succeeds, whatever the Boolean's value.
                return Unit
            }
            1 ->{
                return GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            }
            2 ->{
                val builder = p1 as SerialDescriptorBuilder
                // Elements are added in the order of these calls, and each name is paired with its
                // own wrapped descriptor.
                SerialDescriptorBuilder.addElement(builder, "JsonPrimitive", DescriptorElementWrapper(ElementDescriptorFactory(18)))
                SerialDescriptorBuilder.addElement(builder, "JsonNull", DescriptorElementWrapper(ElementDescriptorFactory(19)))
                SerialDescriptorBuilder.addElement(builder, "JsonLiteral", DescriptorElementWrapper(ElementDescriptorFactory(20)))
                SerialDescriptorBuilder.addElement(builder, "JsonObject", DescriptorElementWrapper(ElementDescriptorFactory(21)))
                SerialDescriptorBuilder.addElement(builder, "JsonArray", DescriptorElementWrapper(ElementDescriptorFactory(22)))
                return Unit
            }
            else ->{
                // Renders one map entry as a quoted key, a colon and the value
                val (key, value) = p1 as Map.Entry<String, b>
                val builder = StringBuilder()
                JsonStringEscaper.appendQuoted(key, builder)
                // The value is added through its toString and is not escaped here.
                return builder.append(':').append(value).toString()
            }
        }
    }
}
