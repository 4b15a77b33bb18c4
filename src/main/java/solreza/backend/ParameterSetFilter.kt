/*
 * Keeps the entries of the constructor list that are also in the given set, in list order with
 * duplicates kept. An empty set gives an empty list.
 */
package solreza.backend

internal class ParameterSetFilter(private val parameters: List<Marker6>) :
    (Set<Marker6>) -> List<Marker6> {

    override fun invoke(parameterSet: Set<Marker6>): List<Marker6> {
        val result = mutableListOf<Marker6>()
        parameters.forEach {
            if (parameterSet.contains(it)) {
                result += it
            }
        }
        return result
    }
}
