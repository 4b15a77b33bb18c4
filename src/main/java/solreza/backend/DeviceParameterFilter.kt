/*
 * Keeps, in list order, only the items found in the given set; items [A, B, C] with set {C, A}
 * give [A, C].
 */
package solreza.backend

class DeviceParameterFilter(
    private val items: List<DeviceParameterValue>
) : (Set<DeviceParameterValue>) -> List<DeviceParameterValue> {
    override fun invoke(parameterSet: Set<DeviceParameterValue>): List<DeviceParameterValue> {
        val arrayList = ArrayList<DeviceParameterValue>()
        for (obj in items) {
            if (parameterSet.contains(obj)) {
                arrayList.add(obj)
            }
        }
        return arrayList
    }
}
