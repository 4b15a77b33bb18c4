/*
 * Synchronized DBFlow queries over GpsLocationEntry and DateRange rows. Readers return the first
 * id, all entries, or the entry at an exact update time. deleteExpired removes location entries
 * and date ranges dated before a cutoff. Every method locks the instance, so calls on one store
 * never overlap.
 */
package solreza.backend;

import android.database.Cursor;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import QueryLanguage.BaseOperator;
import QueryLanguage.ConditionOperator;
import QueryLanguage.QueryBuilder;
import QueryLanguage.SelectClause;
import QueryLanguage.SqlQuery;
import QueryProperty.ColumnDefinition;
import QuerySupport.CursorUtil;

public final class ExpiringRecordStore extends AbstractMarker {
    private static final BackendLogger logger = new BackendLogger(LocationUpdateManager.class);

    public ExpiringRecordStore() {
    }

    /**
     * Reads the id column of the first row; an empty table or a null cursor leaves -1.
     * Try-with-resources closes the cursor.
     */
    public final synchronized int getLatestVersion() {
        int i = -1;
        try (Cursor query = new QueryBuilder(CursorUtil.select(GpsColumns.idColumn), GpsLocationEntry.class).select().query()) {
            if (query != null && query.moveToNext()) {
                i = query.getInt(0);
            }
        }
        return i;
    }

    public final synchronized void deleteExpired() {
        // entries older than seven days
        Date date = new Date(new Date().getTime() - 604800000);
        List queryList = new QueryBuilder(new SelectClause(new ColumnDefinition[0]), GpsLocationEntry.class).where(GpsColumns.updateTimeColumn.lessThan(date)).queryList();
        for (int i = 0; i < queryList.size(); i++) {
            ((GpsLocationEntry) queryList.get(i)).delete();
        }
        // A DateRange is deleted only when its loggingOffDate is before the cutoff and also not
        // null; the IS NOT NULL condition is added by hand to the conditions list.
        SqlQuery where2 = new QueryBuilder(new SelectClause(new ColumnDefinition[0]), DateRange.class).where(CameraInfoProperties.loggingOffDateProperty.lessThan(date));
        BaseOperator notNull = new ConditionOperator(CameraInfoProperties.loggingOffDateProperty.asExpression());
        notNull.operation = String.format(" %1s ", "IS NOT NULL");
        where2.conditions.add(notNull);
        List queryList2 = where2.queryList();
        for (int i2 = 0; i2 < queryList2.size(); i2++) {
            ((DateRange) queryList2.get(i2)).delete();
        }
    }

    public final synchronized List getAllEntries() {
        // Only a first id of 0 returns an empty list early; an empty table gives -1 and still runs
        // the full query.
        if (getLatestVersion() == 0) {
            return new ArrayList();
        }
        return new QueryBuilder(new SelectClause(new ColumnDefinition[0]), GpsLocationEntry.class).queryList();
    }

    public final synchronized GpsLocationEntry findByDate(Date date) {
        SqlQuery where = new QueryBuilder(CursorUtil.select(GpsColumns.idColumn), GpsLocationEntry.class).where(GpsColumns.updateTimeColumn.equalTo(date));
        // Counting first means that when nothing matches, null is returned instead of indexing an
        // empty list.
        if (where.count(FlowManager.b(where.table).b()) == 0) {
            return null;
        }
        SqlQuery where2 = new QueryBuilder(new SelectClause(new ColumnDefinition[0]), GpsLocationEntry.class).where(GpsColumns.updateTimeColumn.equalTo(date));
        where2.orderBy(GpsColumns.updateTimeColumn, false);
        return (GpsLocationEntry) where2.queryList().get(0);
    }
}
