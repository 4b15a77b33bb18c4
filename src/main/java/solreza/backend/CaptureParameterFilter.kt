/*
 * Filters a fixed list down to the entries present in a given set, keeping the list's order and
 * any duplicates.
 */
package solreza.backend

class CaptureParameterFilter(
    private val items: List<CaptureParameterValue>
) : (Set<CaptureParameterValue>) -> List<CaptureParameterValue> {
    override fun invoke(parameterSet: Set<CaptureParameterValue>): List<CaptureParameterValue> {
        val arrayList = ArrayList<CaptureParameterValue>()
        for (obj in items) {
            if (parameterSet.contains(obj)) {
                arrayList.add(obj)
            }
        }
        return arrayList
    }
}
