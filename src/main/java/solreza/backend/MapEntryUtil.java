/*
 * Adds to the given list a ParameterList that pairs the given object with the map entry's key. The
 * entry's value is never read.
 */
package solreza.backend;

import java.util.ArrayList;
import java.util.Map;

abstract public class MapEntryUtil {

    public static <KEY, VALUE> void addEntry(final Map.Entry<KEY, VALUE> entry,
                                             final Object obj,
                                             final ArrayList list) {
        final KEY key = entry.getKey();
        list.add(new ParameterTypes.ParameterList<>(obj, key));
    }
}
