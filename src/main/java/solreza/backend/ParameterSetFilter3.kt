/*
 * Returns the items that the given Marker6 set contains. It keeps their list order and any
 * duplicates.
 */
package solreza.backend

class ParameterSetFilter3<T : Any>(val items: List<T>) : (Set<Marker6>) -> List<T> {
    override fun invoke(parameterSet: Set<Marker6>): List<T> = mutableListOf<T>().apply {
        items.forEach {
            if (parameterSet.contains(it as Marker6)) {
                add(it)
            }
        }
    }
}
