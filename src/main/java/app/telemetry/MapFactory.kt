/*
 * A zero-argument function object that returns a new, empty, string-keyed mutable map on every
 * call.
 */
package app.telemetry

object MapFactory : () -> MutableMap<String, Any?> {
    override fun invoke(): MutableMap<String, Any?> = mutableMapOf()
}
