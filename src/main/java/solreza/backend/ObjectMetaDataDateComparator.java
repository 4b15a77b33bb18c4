package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Comparator;

/**
 * Raw Comparator over ObjectMetaData; any other element type fails with ClassCastException.
 */
public final class ObjectMetaDataDateComparator implements Comparator {

  // Newest first: compares the second item's update time against the first's.
  @Override
  public final int compare(Object first, Object second) {
    return kotlin.comparisons.ComparisonsKt.compareValues(((ObjectMetaData) second).getLastUpdateAt(), ((ObjectMetaData) first).getLastUpdateAt());
  }
}
