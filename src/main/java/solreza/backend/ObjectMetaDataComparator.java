/*
 * Orders ObjectMetaData objects by getLastUpdateAt() ascending, using Kotlin's compareValues,
 * which sorts null before any value.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Comparator;

public final class ObjectMetaDataComparator implements Comparator
{
    @Override
    public final int compare (final Object first, final Object second)
    {
        // Both arguments are cast, so any other type throws ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((ObjectMetaData) first).getLastUpdateAt (), ((ObjectMetaData) second).getLastUpdateAt ());
    }
}
