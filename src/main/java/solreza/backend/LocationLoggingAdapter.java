/*
 * Maps GpsLocationEntry objects to the location_logging table for DBFlow: column binding for
 * ContentValues and prepared statements, cursor loading, an id-based existence check and the SQL
 * texts. The binding order must match the column lists in the query strings. The insert query
 * omits id, so bindInsertStatement fills positions offset+1 to offset+9, while the compiled query
 * has id first and bindToStatement shifts the rest by one. Null references are written as SQL
 * NULL, and primitive fields are always written. Dates pass through the DateConverter taken from
 * the database holder.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

import converter.DateConverter;
import database.DatabaseStatement;
import database.DatabaseWrapper;
import language.ConditionGroup;
import language.From;
import language.Method;
import language.Select;
import property.BaseProperty;
import property.IProperty;
import property.LongProperty;
import sql.QueryBuilder;
import structure.ModelAdapter;

public final class LocationLoggingAdapter extends ModelAdapter<GpsLocationEntry> {
    /**
     * Converts updateTime to and from its stored long form, both for binding and for loading.
     */
    public final DateConverter dateConverter;

    public LocationLoggingAdapter(GeneratedDatabaseHolder generatedDatabaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast assumes the converter registered for Date is a DateConverter.
        this.dateConverter = (DateConverter) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Writes every column except id, keyed by cursor key. updatetime is declared NOT NULL, so an
     * entry without a date is rejected by SQLite.
     */
    public final void bindInsertValues(ContentValues contentValues, GpsLocationEntry gpsLocationEntry) {
        Long l;
        Date date = gpsLocationEntry.updateTime;
        if (date != null) {
            this.dateConverter.getClass();
            // getClass() only throws when the converter is null; the conversion call itself is
            // static.
            l = DateConverter.getDBValue(date);
        } else {
            l = null;
        }
        if (l != null) {
            contentValues.put(GpsColumns.updateTimeColumn.getCursorKey(), l);
        } else {
            contentValues.putNull(GpsColumns.updateTimeColumn.getCursorKey());
        }
        if (gpsLocationEntry.latitudeRef != null) {
            contentValues.put(GpsColumns.latitudeRefColumn.getCursorKey(), gpsLocationEntry.latitudeRef);
        } else {
            contentValues.putNull(GpsColumns.latitudeRefColumn.getCursorKey());
        }
        // Primitive doubles are always written, so an unset coordinate is stored as 0.0 rather
        // than NULL.
        contentValues.put(GpsColumns.latitudeColumn.getCursorKey(), Double.valueOf(gpsLocationEntry.latitude));
        if (gpsLocationEntry.longitudeRef != null) {
            contentValues.put(GpsColumns.longitudeRefColumn.getCursorKey(), gpsLocationEntry.longitudeRef);
        } else {
            contentValues.putNull(GpsColumns.longitudeRefColumn.getCursorKey());
        }
        contentValues.put(GpsColumns.longitudeColumn.getCursorKey(), Double.valueOf(gpsLocationEntry.longitude));
        if (gpsLocationEntry.altitudeRef != null) {
            contentValues.put(GpsColumns.altitudeRefColumn.getCursorKey(), gpsLocationEntry.altitudeRef);
        } else {
            contentValues.putNull(GpsColumns.altitudeRefColumn.getCursorKey());
        }
        contentValues.put(GpsColumns.altitudeColumn.getCursorKey(), Double.valueOf(gpsLocationEntry.altitude));
        if (gpsLocationEntry.mapDatum != null) {
            contentValues.put(GpsColumns.mapDatumColumn.getCursorKey(), gpsLocationEntry.mapDatum);
        } else {
            contentValues.putNull(GpsColumns.mapDatumColumn.getCursorKey());
        }
        contentValues.put(GpsColumns.satellitesColumn.getCursorKey(), Integer.valueOf(gpsLocationEntry.satellites));
    }

    // Binds every column except the id, starting after the given offset.
    public final void bindInsertStatement(DatabaseStatement databaseStatement, GpsLocationEntry gpsLocationEntry, int i10) {
        Long l;
        Date date = gpsLocationEntry.updateTime;
        if (date != null) {
            this.dateConverter.getClass();
            l = DateConverter.getDBValue(date);
        } else {
            l = null;
        }
        if (l != null) {
            databaseStatement.bindLong(i10 + 1, l.longValue());
        } else {
            databaseStatement.bindNull(i10 + 1);
        }
        if (gpsLocationEntry.latitudeRef != null) {
            databaseStatement.bindString(i10 + 2, gpsLocationEntry.latitudeRef);
        } else {
            databaseStatement.bindNull(i10 + 2);
        }
        databaseStatement.bindDouble(i10 + 3, gpsLocationEntry.latitude);
        if (gpsLocationEntry.longitudeRef != null) {
            databaseStatement.bindString(i10 + 4, gpsLocationEntry.longitudeRef);
        } else {
            databaseStatement.bindNull(i10 + 4);
        }
        databaseStatement.bindDouble(i10 + 5, gpsLocationEntry.longitude);
        if (gpsLocationEntry.altitudeRef != null) {
            databaseStatement.bindString(i10 + 6, gpsLocationEntry.altitudeRef);
        } else {
            databaseStatement.bindNull(i10 + 6);
        }
        databaseStatement.bindDouble(i10 + 7, gpsLocationEntry.altitude);
        if (gpsLocationEntry.mapDatum != null) {
            databaseStatement.bindString(i10 + 8, gpsLocationEntry.mapDatum);
        } else {
            databaseStatement.bindNull(i10 + 8);
        }
        // The int satellite count is widened to a long for binding.
        databaseStatement.bindLong(i10 + 9, gpsLocationEntry.satellites);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, GpsLocationEntry gpsLocationEntry) {
        // Unlike bindToInsertValues, this also writes id, so the values cover every column.
        contentValues.put(GpsColumns.idColumn.getCursorKey(), Long.valueOf(gpsLocationEntry.id));
        bindInsertValues(contentValues, gpsLocationEntry);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, GpsLocationEntry gpsLocationEntry, int i10) {
        // Binds without id, leaving it to AUTOINCREMENT.
        bindInsertStatement(databaseStatement, gpsLocationEntry, i10);
    }

    public final void bindToInsertValues(ContentValues contentValues, GpsLocationEntry gpsLocationEntry) {
        bindInsertValues(contentValues, gpsLocationEntry);
    }

    /**
     * Fills all ten placeholders of the compiled query, with id at position 1.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, GpsLocationEntry gpsLocationEntry) {
        databaseStatement.bindLong(1, gpsLocationEntry.id);
        bindInsertStatement(databaseStatement, gpsLocationEntry, 1);
    }

    @Override
    public final boolean exists(GpsLocationEntry gpsLocationEntry, DatabaseWrapper databaseWrapper) {
        // An id of 0 or less counts as not stored and skips the query; otherwise it counts rows
        // with the same id.
        if (gpsLocationEntry.id > 0L) {
            IProperty[] properties = {Method.count()};
            Select select = new Select(properties);
            From<GpsLocationEntry> from = new From<>(select, GpsLocationEntry.class);
            ConditionGroup conditionGroup = new ConditionGroup();
            conditionGroup.and(GpsColumns.idColumn.eq(gpsLocationEntry.id));
            if (from.where(conditionGroup).count(databaseWrapper) > 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Listed in table column order, with id first.
        return new IProperty[]{GpsColumns.idColumn, GpsColumns.updateTimeColumn, GpsColumns.latitudeRefColumn, GpsColumns.latitudeColumn, GpsColumns.longitudeRefColumn, GpsColumns.longitudeColumn, GpsColumns.altitudeRefColumn, GpsColumns.altitudeColumn, GpsColumns.mapDatumColumn, GpsColumns.satellitesColumn};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the primary key whose generated value updateAutoIncrement writes back.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(GpsLocationEntry gpsLocationEntry) {
        return Long.valueOf(gpsLocationEntry.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, for writes where the caller supplies the key.
        return "INSERT INTO `location_logging`(`id`,`updatetime`,`latituderef`,`latitude`,`longituderef`,`longitude`,`altituderef`,`altitude`,`mapDatum`,`satellites`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // updatetime, latitude and longitude are NOT NULL; the ref columns, altitude, mapDatum and
        // satellites accept NULL.
        return "CREATE TABLE IF NOT EXISTS `location_logging`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`updatetime` INTEGER NOT NULL,`latituderef` TEXT,`latitude` REAL NOT NULL,`longituderef` TEXT,`longitude` REAL NOT NULL,`altituderef` TEXT,`altitude` REAL,`mapDatum` TEXT,`satellites` INTEGER);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id, so SQLite assigns the next AUTOINCREMENT value.
        return "INSERT INTO `location_logging`(`updatetime`,`latituderef`,`latitude`,`longituderef`,`longitude`,`altituderef`,`altitude`,`mapDatum`,`satellites`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return GpsLocationEntry.class;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(GpsLocationEntry gpsLocationEntry) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(GpsColumns.idColumn.eq(gpsLocationEntry.id));
        return conditionGroup;
    }

    @Override
    public final BaseProperty getProperty(String str) {
        BaseProperty columnProperty;
        LongProperty column = GpsColumns.idColumn;
        // The cases are backtick-quoted, case-sensitive names, so the input is normalized before
        // matching; an unknown name throws IllegalArgumentException.
        String quote = QueryBuilder.quoteIfNeeded(str);
        quote.getClass();
        switch (quote) {
            case "`latituderef`":
                columnProperty = GpsColumns.latitudeRefColumn;
                break;
            case "`satellites`":
                columnProperty = GpsColumns.satellitesColumn;
                break;
            case "`altituderef`":
                columnProperty = GpsColumns.altitudeRefColumn;
                break;
            case "`longituderef`":
                columnProperty = GpsColumns.longitudeRefColumn;
                break;
            case "`mapDatum`":
                columnProperty = GpsColumns.mapDatumColumn;
                break;
            case "`updatetime`":
                columnProperty = GpsColumns.updateTimeColumn;
                break;
            case "`longitude`":
                columnProperty = GpsColumns.longitudeColumn;
                break;
            case "`id`":
                columnProperty = GpsColumns.idColumn;
                break;
            case "`latitude`":
                columnProperty = GpsColumns.latitudeColumn;
                break;
            case "`altitude`":
                columnProperty = GpsColumns.altitudeColumn;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return columnProperty;
    }

    @Override
    public final String getTableName() {
        return "`location_logging`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, GpsLocationEntry gpsLocationEntry) {
        // Columns are looked up unquoted. A column missing from the cursor (-1) or NULL gives a
        // default: 0 for id and satellites, 0.0 for doubles and null for references, so partial
        // projections still load.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            gpsLocationEntry.id = 0L;
        } else {
            gpsLocationEntry.id = cursor.getLong(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex("updatetime");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            gpsLocationEntry.updateTime = null;
        } else {
            // The date is decoded with the same converter used when binding.
            gpsLocationEntry.updateTime = CursorDates.readDate(cursor, columnIndex2, this.dateConverter);
        }
        int columnIndex3 = cursor.getColumnIndex("latituderef");
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            gpsLocationEntry.latitudeRef = null;
        } else {
            gpsLocationEntry.latitudeRef = cursor.getString(columnIndex3);
        }
        int columnIndex4 = cursor.getColumnIndex("latitude");
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            gpsLocationEntry.latitude = 0.0d;
        } else {
            gpsLocationEntry.latitude = cursor.getDouble(columnIndex4);
        }
        int columnIndex5 = cursor.getColumnIndex("longituderef");
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            gpsLocationEntry.longitudeRef = null;
        } else {
            gpsLocationEntry.longitudeRef = cursor.getString(columnIndex5);
        }
        int columnIndex6 = cursor.getColumnIndex("longitude");
        if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
            gpsLocationEntry.longitude = 0.0d;
        } else {
            gpsLocationEntry.longitude = cursor.getDouble(columnIndex6);
        }
        int columnIndex7 = cursor.getColumnIndex("altituderef");
        if (columnIndex7 == -1 || cursor.isNull(columnIndex7)) {
            gpsLocationEntry.altitudeRef = null;
        } else {
            gpsLocationEntry.altitudeRef = cursor.getString(columnIndex7);
        }
        int columnIndex8 = cursor.getColumnIndex("altitude");
        if (columnIndex8 == -1 || cursor.isNull(columnIndex8)) {
            gpsLocationEntry.altitude = 0.0d;
        } else {
            gpsLocationEntry.altitude = cursor.getDouble(columnIndex8);
        }
        int columnIndex9 = cursor.getColumnIndex("mapDatum");
        if (columnIndex9 == -1 || cursor.isNull(columnIndex9)) {
            gpsLocationEntry.mapDatum = null;
        } else {
            gpsLocationEntry.mapDatum = cursor.getString(columnIndex9);
        }
        int columnIndex10 = cursor.getColumnIndex("satellites");
        if (columnIndex10 == -1 || cursor.isNull(columnIndex10)) {
            gpsLocationEntry.satellites = 0;
        } else {
            gpsLocationEntry.satellites = cursor.getInt(columnIndex10);
        }
    }

    @Override
    public final GpsLocationEntry newInstance() {
        return new GpsLocationEntry();
    }

    @Override
    public final void updateAutoIncrement(GpsLocationEntry gpsLocationEntry, Number number) {
        // Stores the row id that SQLite generated, so later updates and exists() can find the row.
        gpsLocationEntry.id = number.longValue();
    }
}
