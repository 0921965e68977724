/*
 * Sealed load status whose only case here is the Idle singleton.
 */
package app.state

sealed class LoadStatus {
    object Idle : LoadStatus()
}
