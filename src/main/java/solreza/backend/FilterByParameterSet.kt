/*
 * Given a set, returns a new list of the items it contains, in item order with duplicates kept;
 * each item must be a Marker6.
 */
package solreza.backend

class FilterByParameterSet(val items : List<*>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as Set<Any?>
        val destination = ArrayList<Any?>()
        for (element: Any? in items) {
            if (p1.contains(element as Marker6)) {
                destination.add(element)
            }
        }
        return destination
    }
}
