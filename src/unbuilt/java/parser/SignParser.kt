/*
 * Reads a sign character: '-' or '+' is reported through the setter and moves one character on,
 * end of input returns the position as is, and any other character gives a Mismatch.
 */
package parser

class SignParser(val isNegativeSetter: (Copyable, Boolean) -> Unit, val whatThisExpects: String) : Parser {
    override fun parseWith(holder: Copyable, input: CharSequence, position: Int): Any? {
        if (position >= input.length) return position

        val ch = input[position]
        return when (ch) {
            '-' -> {
                isNegativeSetter(holder, true)
                position + 1
            }
            '+' -> {
                isNegativeSetter(holder, false)
                position + 1
            }
            else -> return Mismatch(position, ExpectedCharMessage(this, ch))
        }
    }

    override fun toString(): String = whatThisExpects
}
