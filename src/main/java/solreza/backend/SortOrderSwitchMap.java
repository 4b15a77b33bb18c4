/*
 * Builds a static int table indexed by SortOrder ordinal, giving ASC case number 1 and DESC case
 * number 2. Any other slot stays 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.common.SortOrder;

public abstract class SortOrderSwitchMap {
    public static final int[] sortOrderSwitchMap;

    static {
        int[] map = new int[SortOrder.values().length];
        try {
            // If a named constant is absent when the class initializes, NoSuchFieldError is caught
            // and only that slot is left at 0.
            map[SortOrder.ASC.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[SortOrder.DESC.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // The local array is published to the static field only after both entries are written.
        sortOrderSwitchMap = map;
    }
}
