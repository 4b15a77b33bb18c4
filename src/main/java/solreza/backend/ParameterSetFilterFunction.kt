/*
 * Keeps the stored values that appear in the given set, preserving list order and duplicates.
 */
package solreza.backend

class ParameterSetFilterFunction(val values: List<DeviceParameter>) : Function1<Set<DeviceParameter>, List<DeviceParameter>> {
    override fun invoke(parameterSet: Set<DeviceParameter>) = values.filter { it in parameterSet }
}
