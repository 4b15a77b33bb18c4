/*
 * Returns the items found in the given set, keeping the order of items and any duplicates.
 */
package solreza.backend

class ParameterSetFilter4(val items: List<CaptureParameter>) : (Set<CaptureParameter>) -> List<CaptureParameter>{
    override fun invoke(parameterSet: Set<CaptureParameter>): List<CaptureParameter> = items.filter(parameterSet::contains)
}
