package solreza.backend

import kotlin.jvm.internal.Lambda

// Keeps the entries of the list that are contained in the given parameter set, in list order
class ParameterSetFilter2(val filter: List<BackendTag2>):
        Lambda<List<BackendTag2>>(1), Function1<Set<BackendTag2>, List<BackendTag2>> {
    override fun invoke(parameterSet: Set<BackendTag2>): List<BackendTag2> {
        // A new list is built on every call; an empty filter or set yields an empty list.
        val result = ArrayList<BackendTag2>()

        for (tag in filter) {
            // Duplicates in the filter list are kept, once per occurrence.
            if (parameterSet.contains(tag)) {
                result += tag
            }
        }

        return result
    }
}
