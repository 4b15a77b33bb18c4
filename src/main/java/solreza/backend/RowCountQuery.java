/*
 * Queries RegisteredCameraTable selecting CameraColumns.idColumn and returns the int in the first
 * column of the first row.
 */
package solreza.backend;

import android.database.Cursor;

public final class RowCountQuery extends AbstractMarker {

  public final int count() {
    Sql.QueryBuilderOptions queryOptions = DbQueries.CursorUtil.select(CameraColumns.idColumn);
    Sql.QueryBuilder<RegisteredCameraTable> queryBuilder = new Sql.QueryBuilder<>(queryOptions, RegisteredCameraTable.class);
    try (Cursor cursor = queryBuilder.build().query()) {
      if (cursor != null && cursor.moveToNext()) {
        return cursor.getInt(0);
      }
      // The result is -1 when the cursor is null or has no row.
      return -1;
    }
  }
}
