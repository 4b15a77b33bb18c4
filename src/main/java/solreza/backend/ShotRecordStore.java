/*
 * Reads and updates ShotRecord rows through the query builder, with every method synchronized on
 * the store instance. getStoredCount runs the ShotRecordQueries column selection and returns the
 * first integer of the first row, or -1 when there is no row or cursor. getAll and getFirst skip
 * the list query only when that value is 0. setDate fills in the end date of the first record,
 * once.
 */
package solreza.backend;

import android.database.Cursor;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ShotRecordStore extends AbstractMarker {

    public static final BackendLogger logger = new BackendLogger(LocationUpdateManager.class);

    public final int getStoredCount() {
        final int result;
        // Java monitors are reentrant, so getAll, getFirst and setDate can call this while already
        // holding the lock.
        synchronized (this) {
            final dbquery.ColumnSelection columns = dbfunction.QueryFunctions.selectOf(ShotRecordQueries.selectColumn);
            final Cursor cursor = new dbquery.QueryBuilder<>(columns, ShotRecord.class).where().queryCursor();
            if (cursor != null) {
                try {
                    if (cursor.moveToNext()) {
                        result = cursor.getInt(0);
                    } else {
                        result = -1;
                    }
                } catch (final Throwable th) {
                    try {
                        cursor.close();
                    } catch (final Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            } else {
                // -1 is not 0, so after a null cursor the callers still treat the store as
                // non-empty and run the full query.
                result = -1;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public final List getAll() {
        synchronized (this) {
            if (getStoredCount() != 0) {
                // Rows come back in the order given by ShotRecordQueries.orderColumn with the
                // false flag. getFirst uses the same order to pick its record.
                return new dbquery.QueryBuilder<>(new dbquery.ColumnSelection(new dbproperty.ColumnDefinition[0]), ShotRecord.class).orderBy(ShotRecordQueries.orderColumn, false).queryList();
            }
            return new ArrayList();
        }
    }

    public final ShotRecord getFirst() {
        synchronized (this) {
            if (getStoredCount() != 0) {
                return (ShotRecord) new dbquery.QueryBuilder<>(new dbquery.ColumnSelection(new dbproperty.ColumnDefinition[0]), ShotRecord.class).orderBy(ShotRecordQueries.orderColumn, false).queryList().get(0);
            }
        }
        return null;
    }

    public final void setDate(final Date date) {
        synchronized (this) {
            final ShotRecord shotRecord = getFirst();
            if (shotRecord == null) {
                return;
            }
            // Only a record with no end date yet is updated. A later call with another date leaves
            // the first date in place.
            if (shotRecord.endDate == null) {
                shotRecord.endDate = date;
                shotRecord.update();
            }
        }
    }

}
