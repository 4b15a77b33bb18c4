/*
 * Narrows the fixed items list to the entries contained in the set passed to invoke, in list
 * order.
 */
package solreza.backend

import kotlin.jvm.internal.Lambda

class ParameterFilter(val items: List<Marker6>) : Lambda<List<Marker6>>(1),
    Function1<Set<Marker6>, List<Marker6>> {
    override fun invoke(parameterSet: Set<Marker6>): List<Marker6> {
        val result = mutableListOf<Marker6>()
        for (i in items) {
            // Repeated items are kept: [A, B, A] with {A} yields [A, A].
            if (parameterSet.contains(i)) {
                result.add(i)
            }
        }
        return result
    }
}
