/*
 * Runs operation on the holder and returns position unchanged, consuming no input.
 */
package parser

class ActionParser(val operation: Copyable<*>.() -> Unit) : Parser<Any?> {
    override fun parseWith(holder: Copyable<*>, input: CharSequence, position: Int): Any? {
        holder.operation()
        return position
    }
}
