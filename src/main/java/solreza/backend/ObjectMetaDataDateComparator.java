package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Comparator;

/**
 * Raw Comparator over ObjectMetaData; any other element type fails with ClassCastException.
 */
public final class ObjectMetaDataDateComparator implements Comparator {

  // Newest first: compares the second item's update time against the first's.
  @Override
  public final int compare(Object obj, Object obj2) {
    return kotlin.comparisons.ComparisonsKt.compareValues(((ObjectMetaData) obj2).getLastUpdateAt(), ((ObjectMetaData) obj).getLastUpdateAt());
  }
}
