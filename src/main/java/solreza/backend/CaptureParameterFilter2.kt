/*
 * Filters the fixed items list down to the entries found in the set passed to invoke, keeping list
 * order.
 */
package solreza.backend

import kotlin.jvm.internal.Lambda

class CaptureParameterFilter2(val items: List<BackendTag2>) : Lambda<List<BackendTag2>>(1),
    Function1<Set<BackendTag2>, List<BackendTag2>> {
    override fun invoke(parameterSet: Set<BackendTag2>): List<BackendTag2> {
        val result = mutableListOf<BackendTag2>()
        for (i in items) {
            // Duplicates in items survive: [A, B, A] with {A} gives [A, A], and an empty set gives
            // an empty list.
            if (parameterSet.contains(i)) {
                result.add(i)
            }
        }
        return result
    }
}
