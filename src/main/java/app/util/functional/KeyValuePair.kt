/*
 * Serializable pair; equality uses both values, and toString prints "(first, second)".
 */
package app.util.functional

import java.io.Serializable

data class KeyValuePair<A, B>(
    val first: A,
    val second: B
) : Serializable {

    override fun toString(): String = "($first, $second)"
}
