package time

/**
 * The app's one time source (callers once named it AppClock, TimeProvider or clock in several
 * packages): wall-clock milliseconds since the epoch.
 */
object AppClock {
    /**
     * Wall-clock time, so it jumps when the device time is changed.
     */
    fun now(): Long = System.currentTimeMillis()
}
