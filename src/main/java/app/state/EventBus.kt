/*
 * Exposes one shared flow of untyped events under two names, buffering 64 extra emissions.
 */
package app.state

import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val sharedEvents = events
}
