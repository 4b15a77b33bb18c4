/*
 * Random source backed by ThreadLocalRandom.current() on every call, so each calling thread uses
 * its own generator.
 */
package random.local

import random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSourceBase() {

    /**
     * The upper bound is exclusive. For example, (1, 4) returns 1, 2 or 3, and from >= until
     * throws IllegalArgumentException.
     */
    override fun nextIntInRange(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
