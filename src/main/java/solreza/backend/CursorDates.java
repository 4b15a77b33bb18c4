/*
 * Builds a Date from the long in a cursor column, read as epoch milliseconds.
 */
package solreza.backend;

import android.database.Cursor;

import java.util.Date;

public abstract class CursorDates {

  public static Date readDate(final Cursor cursor, final int i, final DbConverters.DateConverter converter) {
    return new Date(cursor.getLong(i));
  }
}
