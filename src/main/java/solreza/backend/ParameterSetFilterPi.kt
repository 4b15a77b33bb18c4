/*
 * Keeps the items present in the given CameraParameterKey set, in list order. Each item is cast to
 * CameraParameterKey, so an item of another type throws ClassCastException.
 */
package solreza.backend

class ParameterSetFilterPi<T : Any>(val items: List<T>) : (Set<CameraParameterKey>) -> List<T> {
    override fun invoke(parameterSet: Set<CameraParameterKey>): List<T> = mutableListOf<T>().apply {
        items.forEach {
            if (parameterSet.contains(it as CameraParameterKey)) {
                add(it)
            }
        }
    }
}
