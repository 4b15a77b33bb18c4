/*
 * Orders ObjectMetaData entries by ascending object handle value, using Kotlin's compareValues,
 * which ranks null before any non-null value.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Comparator;

public final class ObjectHandleComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object1) {
        ObjectMetaData objectMetaData1 = (ObjectMetaData)object;
        ObjectMetaData objectMetaData2 = (ObjectMetaData)object1;
        // Both arguments must be ObjectMetaData, or the casts throw ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(objectMetaData1.getObjectHandle().getHandle(), objectMetaData2.getObjectHandle().getHandle());
    }
}
