/*
 * Returns the constructor items found in the given set, keeping list order and duplicates; for
 * example, items [A, B, A] and set {A} give [A, A].
 */
package solreza.backend

class CameraParameterSetFilter(private val items: List<CameraParameter>) : (Set<CameraParameter>) -> List<CameraParameter> {

    override fun invoke(parameterSet: Set<CameraParameter>): List<CameraParameter> {
        val result = arrayListOf<CameraParameter>()
        for (item in items) {
            if (parameterSet.contains(item)) {
                result.add(item)
            }
        }
        return result
    }
}
