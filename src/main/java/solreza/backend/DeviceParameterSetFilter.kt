/*
 * Keeps the constructor list's order while dropping items absent from the set; items [A, B, C]
 * with set {C, A} give [A, C].
 */
package solreza.backend

class DeviceParameterSetFilter(private val items: List<DeviceParameter>) : (Set<DeviceParameter>) -> List<DeviceParameter> {

    override fun invoke(parameterSet: Set<DeviceParameter>): List<DeviceParameter> {
        val result = arrayListOf<DeviceParameter>()
        for (item in items) {
            if (parameterSet.contains(item)) {
                result.add(item)
            }
        }
        return result
    }
}
