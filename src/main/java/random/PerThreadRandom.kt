package random

import java.util.Random

/**
 * Every read of random goes through randomHolder.get(); no single Random instance is kept.
 */
class PerThreadRandom : RandomSourceBase() {
    val randomHolder = RandomHolder()
    override val random: Random
        get() = randomHolder.get()
}
