/*
 * Orders ObjectMetaData by object handle, highest first, because it compares the second argument's
 * handle against the first's. For example, handles 5 and 9 sort as 9, 5.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Comparator;

public final class ObjectHandleComparator2 implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ObjectMetaData) second).getObjectHandle().getHandle(), ((ObjectMetaData) first).getObjectHandle().getHandle());
    }
}
