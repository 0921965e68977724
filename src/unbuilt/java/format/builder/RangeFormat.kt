/*
 * Turns a parsed intermediate into a RangeValue built from its start and end bounds.
 */
package format.builder

import app.schema.Format2
import app.values.RangeValue
import parser.Copyable

internal class RangeFormat(
    override val actualFormat: Format2,
) : BaseFormat() {

    override fun getIntermediateType(): Copyable {
        return RangeFormatType.emptyIntermediate
    }

    override fun toValue(intermediate: Copyable): Any {
        // This cast throws ClassCastException when the intermediate is not a MenuToggle.
        intermediate as MenuToggle
        return RangeValue(intermediate._startInclusive.toStartValue(), intermediate._endInclusive.toEndValue())
    }
}
