/*
 * Maps ImportedFileEntry objects to rows of the wifi_station_last_sync_times table for the
 * ModelAdapter base class: it supplies the create and insert SQL, binds entries to statements and
 * ContentValues, reads rows back from a Cursor and builds id lookups. Fields pair with columns by
 * position: id with id, label with registeredCameraGuid, date with synchronizedAt, timeZone with
 * timezone and endDate with date. Dates are written as DateConverter.getDBValue values and read
 * through CursorDates.readDate with the converter the constructor looks up; a time zone travels as
 * its ID string.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;
import java.util.TimeZone;

import dbconverter.DateConverter;
import dbproperty.ColumnProperty;
import dbproperty.QueryProperty;
import dbquery.ConditionGroup;
import dbquery.QueryBuilder;
import dbquery.QueryBuilderOptions;
import dbquery.SqlMethod;
import dbsql.SqlQuoting;
import dbstatement.BaseDatabaseStatement;
import dbstatement.DatabaseStatement;
import dbstatement.DatabaseWrapper;
import dbstructure.Model;
import dbstructure.ModelAdapter;

public final class WifiStationLastSyncTimeTable extends ModelAdapter {
    /**
     * Date converter registered with the database holder, used here when reading rows; writes call
     * the static DateConverter.getDBValue instead.
     */
    public final DateConverter dateConverter;
    public final TimeZoneConverter timeZoneConverter;

    /**
     * Binds the four non-id columns from index i + 1; with i = 0 they fill placeholders 1 to 4 of
     * getInsertStatementQuery. Each null field, or a null converted date, is bound as SQL NULL.
     */
    public final void bindColumnValues(DatabaseStatement statement, ImportedFileEntry importedFileEntry, int i) {
        String str = importedFileEntry.label;
        BaseDatabaseStatement boundStatement = (BaseDatabaseStatement) statement;
        if (str != null) {
            boundStatement.bindString(i + 1, str);
        } else {
            boundStatement.bindNull(i + 1);
        }
        // A null date skips conversion and leaves valueOf null, which falls through to bindNull.
        Date date = importedFileEntry.date;
        // l stays null unless endDate is present, so a missing end date is bound as NULL below.
        Long l = null;
        Long valueOf = date != null ? DateConverter.getDBValue(date) : null;
        if (valueOf != null) {
            boundStatement.bindLong(i + 2, valueOf.longValue());
        } else {
            boundStatement.bindNull(i + 2);
        }
        TimeZone timeZone = importedFileEntry.timeZone;
        // The time zone is kept as its ID string, for example UTC, which loadFromCursor turns back
        // into a TimeZone with TimeZone.getTimeZone.
        String id = timeZone != null ? timeZone.getID() : null;
        if (id != null) {
            boundStatement.bindString(i + 3, id);
        } else {
            boundStatement.bindNull(i + 3);
        }
        Date date2 = importedFileEntry.endDate;
        if (date2 != null) {
            l = DateConverter.getDBValue(date2);
        }
        if (l != null) {
            boundStatement.bindLong(i + 4, l.longValue());
        } else {
            boundStatement.bindNull(i + 4);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Model obj) {
        ImportedFileEntry importedFileEntry = (ImportedFileEntry) obj;
        // Adds id ahead of the shared columns, so this form has all five, unlike
        // bindToInsertValues.
        contentValues.put(SyncHistoryColumns.idProperty.getCursorKey(), Long.valueOf(importedFileEntry.id));
        putColumnValues(contentValues, importedFileEntry);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Model obj, int i) {
        // Passes the caller's offset through to bindColumnValues.
        bindColumnValues(statement, (ImportedFileEntry) obj, i);
    }

    public final void bindToInsertValues(ContentValues contentValues, Model obj) {
        putColumnValues(contentValues, (ImportedFileEntry) obj);
    }

    /**
     * Binds all five placeholders of getCompiledStatementQuery at fixed positions, id at 1 and the
     * end date's value at 5.
     */
    public final void bindToStatement(DatabaseStatement statement, Model obj) {
        ImportedFileEntry importedFileEntry = (ImportedFileEntry) obj;
        long j = importedFileEntry.id;
        BaseDatabaseStatement boundStatement = (BaseDatabaseStatement) statement;
        boundStatement.bindLong(1, j);
        String str = importedFileEntry.label;
        if (str != null) {
            boundStatement.bindString(2, str);
        } else {
            boundStatement.bindNull(2);
        }
        Date date = importedFileEntry.date;
        Long l = null;
        Long valueOf = date != null ? DateConverter.getDBValue(date) : null;
        if (valueOf != null) {
            boundStatement.bindLong(3, valueOf.longValue());
        } else {
            boundStatement.bindNull(3);
        }
        TimeZone timeZone = importedFileEntry.timeZone;
        String id = timeZone != null ? timeZone.getID() : null;
        if (id != null) {
            boundStatement.bindString(4, id);
        } else {
            boundStatement.bindNull(4);
        }
        Date date2 = importedFileEntry.endDate;
        if (date2 != null) {
            l = DateConverter.getDBValue(date2);
        }
        if (l != null) {
            boundStatement.bindLong(5, l.longValue());
        } else {
            boundStatement.bindNull(5);
        }
    }

    @Override
    public final boolean exists(Model obj, DatabaseWrapper wrapper) {
        ImportedFileEntry importedFileEntry = (ImportedFileEntry) obj;
        // An id of 0 or less means no stored row, so the answer is false without a query;
        // otherwise a COUNT on the id decides.
        if (importedFileEntry.id > 0) {
            ConditionGroup conditionGroup = new ConditionGroup();
            conditionGroup.and(SyncHistoryColumns.idProperty.eq(importedFileEntry.id));
            return new QueryBuilder<>(new QueryBuilderOptions(new QueryProperty[]{SqlMethod.count()}), ImportedFileEntry.class).where(conditionGroup).count(wrapper) > 0;
        }
        return false;
    }

    @Override
    public final QueryProperty[] getAllColumnProperties() {
        // Order matches the compiled insert: id, registeredCameraGuid, synchronizedAt, timezone,
        // date.
        return new QueryProperty[]{SyncHistoryColumns.idProperty, SyncHistoryColumns.registeredCameraGuidProperty, SyncHistoryColumns.synchronizedAtProperty, SyncHistoryColumns.timezoneProperty, SyncHistoryColumns.dateProperty};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(Model obj) {
        return Long.valueOf(((ImportedFileEntry) obj).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Carries id explicitly, for writes that keep the entry's existing key.
        return "INSERT INTO `wifi_station_last_sync_times`(`id`,`registeredCameraGuid`,`synchronizedAt`,`timezone`,`date`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // registeredCameraGuid references the guid column of the table FlowManager names for
        // StoredEntity, and updating or deleting that row cascades here; the three time columns
        // are declared NOT NULL.
        return "CREATE TABLE IF NOT EXISTS `wifi_station_last_sync_times`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`registeredCameraGuid` TEXT,`synchronizedAt` INTEGER NOT NULL,`timezone` TEXT NOT NULL,`date` INTEGER NOT NULL, FOREIGN KEY(`registeredCameraGuid`) REFERENCES " + FlowManager.getTableName(StoredEntity.class) + "(`guid`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite assigns it.
        return "INSERT INTO `wifi_station_last_sync_times`(`registeredCameraGuid`,`synchronizedAt`,`timezone`,`date`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return ImportedFileEntry.class;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Model obj) {
        ImportedFileEntry importedFileEntry = (ImportedFileEntry) obj;
        ConditionGroup conditionGroup = new ConditionGroup();
        // The row is found by id alone.
        conditionGroup.and(SyncHistoryColumns.idProperty.eq(importedFileEntry.id));
        return conditionGroup;
    }

    @Override
    public final ColumnProperty getProperty(String str) {
        // Labels are backtick-quoted, so lookups go through SqlQuoting.quoteIfNeeded first; a null
        // result makes getClass throw NullPointerException.
        String columnName = SqlQuoting.quoteIfNeeded(str);
        columnName.getClass();
        switch (columnName) {
            case "`timezone`":
                return SyncHistoryColumns.timezoneProperty;
            case "`date`":
                return SyncHistoryColumns.dateProperty;
            case "`synchronizedAt`":
                return SyncHistoryColumns.synchronizedAtProperty;
            case "`id`":
                return SyncHistoryColumns.idProperty;
            case "`registeredCameraGuid`":
                return SyncHistoryColumns.registeredCameraGuidProperty;
            default:
                // Names outside this table's five columns raise an exception instead of returning
                // null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`wifi_station_last_sync_times`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Model obj) {
        ImportedFileEntry importedFileEntry = (ImportedFileEntry) obj;
        // Every column is read only when present in the cursor and not SQL NULL; otherwise id
        // becomes 0 and the other fields null.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            importedFileEntry.id = cursor.getLong(columnIndex);
        } else {
            importedFileEntry.id = 0L;
        }
        int columnIndex2 = cursor.getColumnIndex("registeredCameraGuid");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            importedFileEntry.label = cursor.getString(columnIndex2);
        } else {
            importedFileEntry.label = null;
        }
        int columnIndex3 = cursor.getColumnIndex("synchronizedAt");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            // Dates are decoded with this adapter's dateConverter through CursorDates.readDate,
            // while writes use the static getDBValue.
            importedFileEntry.date = CursorDates.readDate(cursor, columnIndex3, this.dateConverter);
        } else {
            importedFileEntry.date = null;
        }
        int columnIndex4 = cursor.getColumnIndex("timezone");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown
            // stored string reads back as GMT rather than null.
            importedFileEntry.timeZone = TimeZone.getTimeZone(cursor.getString(columnIndex4));
        } else {
            importedFileEntry.timeZone = null;
        }
        int columnIndex5 = cursor.getColumnIndex("date");
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            importedFileEntry.endDate = CursorDates.readDate(cursor, columnIndex5, this.dateConverter);
            // Returns early after the last column so the null fallback below runs only when date
            // is missing or NULL.
            return;
        }
        importedFileEntry.endDate = null;
    }

    @Override
    public final Model newInstance() {
        // Empty entry for loadFromCursor to fill.
        return new ImportedFileEntry();
    }

    @Override
    public final void updateAutoIncrement(Model obj, Number number) {
        ((ImportedFileEntry) obj).id = number.longValue();
    }

    /**
     * Writes the four non-id columns, putting an explicit NULL for each absent value so every key
     * is present either way; shared by bindToContentValues and bindToInsertValues.
     */
    public final void putColumnValues(ContentValues contentValues, ImportedFileEntry importedFileEntry) {
        String str = importedFileEntry.label;
        if (str != null) {
            contentValues.put(SyncHistoryColumns.registeredCameraGuidProperty.getCursorKey(), str);
        } else {
            contentValues.putNull(SyncHistoryColumns.registeredCameraGuidProperty.getCursorKey());
        }
        Date date = importedFileEntry.date;
        Long valueOf = date != null ? DateConverter.getDBValue(date) : null;
        if (valueOf != null) {
            contentValues.put(SyncHistoryColumns.synchronizedAtProperty.getCursorKey(), valueOf);
        } else {
            contentValues.putNull(SyncHistoryColumns.synchronizedAtProperty.getCursorKey());
        }
        TimeZone timeZone = importedFileEntry.timeZone;
        String id = timeZone != null ? timeZone.getID() : null;
        if (id != null) {
            contentValues.put(SyncHistoryColumns.timezoneProperty.getCursorKey(), id);
        } else {
            contentValues.putNull(SyncHistoryColumns.timezoneProperty.getCursorKey());
        }
        Date date2 = importedFileEntry.endDate;
        Long valueOf2 = date2 != null ? DateConverter.getDBValue(date2) : null;
        if (valueOf2 != null) {
            contentValues.put(SyncHistoryColumns.dateProperty.getCursorKey(), valueOf2);
        } else {
            contentValues.putNull(SyncHistoryColumns.dateProperty.getCursorKey());
        }
    }

    /**
     * Looks up the converters registered for Date and TimeZone in the generated holder; the casts
     * throw ClassCastException if a converter of another type is registered.
     */
    public WifiStationLastSyncTimeTable(GeneratedDatabaseHolder generatedDatabaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.dateConverter = (DateConverter) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
        this.timeZoneConverter = (TimeZoneConverter) generatedDatabaseHolder.getTypeConverterForClass(TimeZone.class);
    }
}
