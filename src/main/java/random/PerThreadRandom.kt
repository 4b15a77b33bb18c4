/*
 * Returns, on each getRandom call, the Random provided by its own RandomHolder.
 */
package random

import java.util.Random

class PerThreadRandom : RandomSourceBase() {
    val randomHolder = RandomHolder()
    override fun getRandom(): Random = randomHolder.get()
}
