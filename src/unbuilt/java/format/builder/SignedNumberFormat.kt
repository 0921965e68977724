/*
 * Converts a parsed intermediate into a SignedFormatter, applying one shared sign to all three
 * parts.
 */
package format.builder

import app.schema.Format2
import app.values.SignedFormatter
import parser.Copyable

internal class SignedNumberFormat(
    override val actualFormat: Format2,
) : BaseFormat() {

    override fun getIntermediateType(): Copyable =
        SignedFormatType.emptyIntermediate

    override fun toValue(intermediate: Copyable): Any {
        intermediate as TopBarUpdate

        // Only an explicit true counts as negative, and null counts as positive. For example,
        // isNegative true with major 5 and minor 30 gives -5 and -30, while null parts stay null.
        val sign = if (intermediate.isNegative == true) -1 else +1
        val major = intermediate.major?.toInt()?.times(sign)
        val minor = intermediate.minor?.toInt()?.times(sign)
        val fraction = intermediate.fraction?.toInt()?.times(sign)

        return SignedFormatter.of(major, minor, fraction)
    }
}
