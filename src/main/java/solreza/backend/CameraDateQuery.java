/*
 * Looks up how many enabled cache entries exist for one language and the latest activation time
 * among them. It returns that time as a Date, or null when no entry matches.
 */
package solreza.backend;

import android.database.Cursor;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.Date;

public final class CameraDateQuery extends AbstractMarker {
  private static final BackendLogger LOGGER = new BackendLogger(CameraDateQuery.class);

  public static Date queryDate(final String language) {
    Queries.ColumnExpression countColumn = Queries.ColumnExpression.count(CacheEntryTable.idProperty);
    Columns.ColumnDefinition activatedAtColumn = CacheEntryTable.activatedAtProperty;
    // Column 0 is the row count and column 1 is the MAX of activatedAt, which matches the indices
    // read from the cursor below.
    var columns = new Columns.ColumnDefinition[]{countColumn, new Queries.ColumnExpression("MAX", new Columns.ColumnDefinition[]{activatedAtColumn})};
    final var select = new Queries.QueryBuilderOptions(columns);
    final var query = new Queries.QueryBuilder<CacheEntry>(select, CacheEntry.class);
    final var conditions = new ArrayList<Queries.Condition>();
    // Both conditions are passed together, so an entry counts only if it has this language and is
    // also enabled.
    conditions.add(CacheEntryTable.languageProperty.equalTo(language));
    conditions.add(CacheEntryTable.isEnableProperty.equalTo(true));
    // Try-with-resources closes the cursor even when the method returns from inside the block.
    try (final Cursor cursor = query.where(conditions.toArray(new Queries.Condition[0])).execute()) {
      Date date = null;
      // A zero count means there is no matching entry
      if (cursor != null && cursor.moveToNext() && cursor.getInt(0) != 0) {
        // The time is read as a long so the full millisecond value is kept.
        date = new Date(cursor.getLong(1));
      }
      // Null here means either the cursor was null or no matching enabled entry was found.
      return date;
    }
  }
}
