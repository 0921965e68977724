/*
 * Draws every number from the calling thread's ThreadLocalRandom, so no generator is shared
 * between threads. Bounds are exclusive and origins inclusive, and origin must be below bound.
 */
package random

import rng.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {

    override fun nextInt(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }

    override fun nextLong(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }

    override fun nextLong(origin: Long, bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(origin, bound)
    }

    override val random: Random
        get() = ThreadLocalRandom.current()
}
