/*
 * Orders ObjectMetaData by last update time using Kotlin's compareValues, which sorts null values
 * before non-null ones. Any element that is not ObjectMetaData makes the cast throw.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Comparator;

public final class ObjectMetaDataComparator2 implements Comparator {
    @Override
    public final int compare(Object objectMetaData1, Object objectMetaData2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ObjectMetaData) objectMetaData1).getLastUpdateAt(), ((ObjectMetaData) objectMetaData2).getLastUpdateAt());
    }
}
