package parser

import fields.FieldSetter
import app.stats.DataStatistics

/**
 * The rule reports a fixed length to its base only when min and max agree, e.g. 2..2 gives 2 and
 * 1..3 gives null.
 */
class DigitsParser(val minLength: Int?, val maxLength: Int?, val setter: FieldSetter<Copyable, Int>, name: String, val negative: Boolean) : Rule(name, if (minLength == maxLength) minLength else null) {
    init {
        val fixedLength = if (minLength == maxLength) minLength else null
        // A fixed length is limited to 1..9 because nine decimal digits always fit in an Int.
        if (fixedLength != null && fixedLength !in 1..9) throw IllegalArgumentException("Invalid length for field $name: $fixedLength")
    }

    override fun parse(holder: Copyable, input: CharSequence, position: Int, stopPos: Int): ParseResult? {
        // 5: more digits than allowed, 4: fewer digits than required
        maxLength?.let { if (stopPos - position > it) return DataStatistics(it, 5, 0) }
        minLength?.let { if (stopPos - position < it) return DataStatistics(it, 4, 0) }
        var setPos = position
        var value = 0
        while (setPos < stopPos) {
            // Assumes every character in the range is an ASCII digit; the character code minus '0'
            // gives the digit value.
            val digit = input[setPos].code - 0x30
            // The next step would exceed the Int range, which can happen with a variable
            // length over nine digits.
            if (value > (Int.MAX_VALUE - digit) / 10) return NumberOverflow
            value = value * 10 + digit
            setPos++
        }
        // A non-null result from the setter is reported as a conflicting entry at offset 0.
        return setter.trySet(holder, if (negative) -value else value)?.let { OtherEntry(it, 0) }
    }
}
